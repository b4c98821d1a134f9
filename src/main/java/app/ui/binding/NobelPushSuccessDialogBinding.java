/*
 * Binds the three required views of the dialog_nobel_custom_push_dynamic_success_layout dialog,
 * whose root is a ConstraintLayout. Either inflate overload ends in bind. bind looks up iv_close,
 * tv_btn and view_bg in that order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class NobelPushSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final BoldTextView buttonText;

    /**
     * Held as a plain View because bind does no cast for view_bg, so any view class under that id
     * is accepted.
     */
    @NonNull
    public final View background;

    private NobelPushSuccessDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull BoldTextView buttonText,
            @NonNull View background) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.buttonText = buttonText;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NobelPushSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for callers with no parent: a null parent means the root gets no layout
        // parameters from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NobelPushSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_nobel_custom_push_dynamic_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NobelPushSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeButton = (ImageView) ViewFinder.findChildView(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            BoldTextView buttonText = (BoldTextView) ViewFinder.findChildView(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View background = ViewFinder.findChildView(rootView, id);
            if (background == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups have succeeded.
            return new NobelPushSuccessDialogBinding((ConstraintLayout) rootView, closeButton, buttonText, background);
        }
        // id still holds the lookup that failed, so the message names that view's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
