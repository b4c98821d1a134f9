/*
 * Binds the dialog_live_limit layout, rooted in a LinearLayout, to two CustomButtonView buttons
 * and two ImageView children. Both inflate overloads end in bind, which looks up the four children
 * by ID in order and throws on the first missing one. A returned binding therefore always holds
 * non-null references. No state is kept besides those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class LiveLimitDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView leftButton;

    @NonNull
    public final CustomButtonView rightButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView limitImage;

    /**
     * Private, so only bind creates instances, after all four lookups succeed.
     */
    private LiveLimitDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView leftButton, @NonNull CustomButtonView rightButton, @NonNull ImageView closeIcon, @NonNull ImageView limitImage) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.closeIcon = closeIcon;
        this.limitImage = limitImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, which leaves the caller to place the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLimitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so that the inflater returns the new root rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.dialog_live_limit, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLimitDialogBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup for the error message.
        int id;
        // The checks run left button, right button, close, then image, and the first null breaks
        // out. If both the close icon and the image are missing, only dialogLiveLimitClose is
        // reported.
        missingId: {
            id = R.id.dialogLiveLimitBtLeft;
            CustomButtonView leftButton = (CustomButtonView) ViewFinder.findView(rootView, R.id.dialogLiveLimitBtLeft);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.dialogLiveLimitBtRight;
            CustomButtonView rightButton = (CustomButtonView) ViewFinder.findView(rootView, R.id.dialogLiveLimitBtRight);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.dialogLiveLimitClose;
            ImageView closeIcon = (ImageView) ViewFinder.findView(rootView, R.id.dialogLiveLimitClose);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.dialogLiveLimitImg;
            ImageView limitImage = (ImageView) ViewFinder.findView(rootView, R.id.dialogLiveLimitImg);
            if (limitImage == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a LinearLayout.
            return new LiveLimitDialogBinding((LinearLayout) rootView, leftButton, rightButton, closeIcon, limitImage);
        }
        // Resolves the failing ID to its resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
