package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * View binding class for msg_item_gift_content layout.
 */
public final class MsgItemGiftContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView giftBadge;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView giftIcon;

    /**
     * giftContainer is the root view itself, the same object that getRoot returns, not a separate
     * child.
     */
    @NonNull
    public final FrameLayout giftContainer;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView textLabel;

    private MsgItemGiftContentBinding(@NonNull FrameLayout root, @NonNull TextView giftBadge,
            @NonNull LinearLayout contentLayout, @NonNull ImageView giftIcon,
            @NonNull FrameLayout giftContainer, @NonNull TextView giftName,
            @NonNull TextView textLabel) {
        this.root = root;
        this.giftBadge = giftBadge;
        this.contentLayout = contentLayout;
        this.giftIcon = giftIcon;
        this.giftContainer = giftContainer;
        this.giftName = giftName;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MsgItemGiftContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.msg_item_gift_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgItemGiftContentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the latest lookup, so the exception names the first child whose lookup
        // returned null.
        id = R.id.im_gift_b;
        TextView giftBadge = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (giftBadge != null) {
            id = R.id.im_gift_content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.im_gift_icon;
                ImageView giftIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (giftIcon != null) {
                    // This is a cast of the root, not a lookup, so it never updates id and can
                    // never be the missing view reported. It throws ClassCastException if the root
                    // is not a FrameLayout.
                    FrameLayout giftContainer = (FrameLayout) rootView;
                    id = R.id.im_gift_name;
                    TextView giftName = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (giftName != null) {
                        id = R.id.im_gift_text_label;
                        TextView textLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (textLabel != null) {
                            // root and giftContainer receive the same object.
                            return new MsgItemGiftContentBinding((FrameLayout) rootView, giftBadge, contentLayout, giftIcon, giftContainer, giftName, textLabel);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
