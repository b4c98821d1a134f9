/*
 * Binds the im_msg_warn_layout layout, a LinearLayout root holding a warning icon and a warning
 * text, to typed fields. The single inflate overload inflates the layout under an optional parent
 * and then calls bind. bind finds the icon and then the text, and constructs the binding only when
 * both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * View binding class for im_msg_warn_layout layout.
 */
public final class ImMsgWarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView warnIcon;

    @NonNull
    public final TextView warnText;

    private ImMsgWarnBinding(@NonNull LinearLayout root, @NonNull ImageView warnIcon,
            @NonNull TextView warnText) {
        this.root = root;
        this.warnIcon = warnIcon;
        this.warnText = warnText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate overload here, so callers must always pass a parent argument, even
     * if it is null with attachToParent false.
     */
    @NonNull
    public static ImMsgWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params; it is added to the parent on the next
        // step, and only if asked.
        View root = inflater.inflate(R.layout.im_msg_warn_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImMsgWarnBinding bind(@NonNull View rootView) {
        int id;
        // The icon is checked first, so if both views are missing, the message names
        // im_msg_warn_iv.
        id = R.id.im_msg_warn_iv;
        ImageView warnIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (warnIcon != null) {
            id = R.id.im_msg_warn_text;
            TextView warnText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (warnText != null) {
                // Casting the root to LinearLayout means the layout's top-level element has to be
                // a LinearLayout.
                return new ImMsgWarnBinding((LinearLayout) rootView, warnIcon, warnText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
