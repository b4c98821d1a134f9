/*
 * Gives typed access to the views of the nim_message_item_unknown layout, whose RelativeLayout
 * root also serves as the contentLayout field. bind first casts the root and then looks up three
 * children in order, throwing a NullPointerException that names the first one missing. inflate
 * builds the layout, optionally adds it to a parent, and binds the new root. An instance is
 * created only through bind, so each public field is non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class UnsupportedMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Not found by id: bind assigns the root view here, so contentLayout and getRoot refer to the
     * same object.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView unsupportedDesc;

    @NonNull
    public final ImageView unsupportedImage;

    @NonNull
    public final TextView unsupportedTitle;

    /**
     * Private; bind is the only caller and passes the root twice, once as root and once as
     * contentLayout.
     */
    private UnsupportedMessageBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout contentLayout, @NonNull TextView unsupportedDesc,
            @NonNull ImageView unsupportedImage, @NonNull TextView unsupportedTitle) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.unsupportedDesc = unsupportedDesc;
        this.unsupportedImage = unsupportedImage;
        this.unsupportedTitle = unsupportedTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UnsupportedMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // This cast comes before any lookup, so a root of the wrong type throws
            // ClassCastException even when all three children exist.
            RelativeLayout contentLayout = (RelativeLayout) rootView;
            id = R.id.message_item_unsupport_desc;
            // If this lookup fails, the image and title are never looked up, and the message below
            // names message_item_unsupport_desc.
            TextView unsupportedDesc = (TextView) ViewFinder.findChildViewById(rootView, R.id.message_item_unsupport_desc);
            if (unsupportedDesc == null) {
                break missingId;
            }
            id = R.id.message_item_unsupport_image;
            ImageView unsupportedImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.message_item_unsupport_image);
            if (unsupportedImage == null) {
                break missingId;
            }
            id = R.id.message_item_unsupport_title;
            TextView unsupportedTitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.message_item_unsupport_title);
            if (unsupportedTitle == null) {
                break missingId;
            }
            // Reached only when all three lookups returned views.
            return new UnsupportedMessageBinding((RelativeLayout) rootView, contentLayout,
                    unsupportedDesc, unsupportedImage, unsupportedTitle);
        }
        // id holds the id of the failed lookup; getResourceName turns it into a package:type/entry
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UnsupportedMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the item's own root, which bind requires.
        View root = inflater.inflate(R.layout.nim_message_item_unknown, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
