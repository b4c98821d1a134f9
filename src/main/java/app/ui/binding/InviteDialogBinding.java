/*
 * Gives typed access to the views of the dialog_guide_new_invite_upmike layout, whose root is a
 * RelativeLayout. bind checks four children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. It also takes the root itself as
 * dialogContainer, so that field and getRoot return the same object. inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class InviteDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final MediumTextView content;

    /**
     * Not found by id: bind assigns the root view here, so this is the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout dialogContainer;

    @NonNull
    public final ImageView dialogProfile;

    @NonNull
    public final MediumTextView sure;

    /**
     * Private; bind is the only caller and passes only non-null views, in parameter order.
     */
    private InviteDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView close,
            @NonNull MediumTextView content, @NonNull RelativeLayout dialogContainer,
            @NonNull ImageView dialogProfile, @NonNull MediumTextView sure) {
        this.root = root;
        this.close = close;
        this.content = content;
        this.dialogContainer = dialogContainer;
        this.dialogProfile = dialogProfile;
        this.sure = sure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Reports the first missing view in the order close, content, dialogProfile, sure.
     */
    @NonNull
    public static InviteDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block, skipping the return so the code below can
        // report the id that was last assigned.
        missingId: {
            id = R.id.dialog_close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_close);
            if (close == null) {
                break missingId;
            }
            id = R.id.dialog_content;
            MediumTextView content = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_content);
            if (content == null) {
                break missingId;
            }
            // The root is cast here, after close and content have been checked but before
            // dialogProfile. A root of the wrong type therefore throws ClassCastException only
            // when the first two views exist.
            RelativeLayout dialogContainer = (RelativeLayout) rootView;
            id = R.id.dialog_profile;
            ImageView dialogProfile = (ImageView) ViewFinder.findChildViewById(rootView, R.id.dialog_profile);
            if (dialogProfile == null) {
                break missingId;
            }
            id = R.id.dialog_sure;
            MediumTextView sure = (MediumTextView) ViewFinder.findChildViewById(rootView, R.id.dialog_sure);
            if (sure == null) {
                break missingId;
            }
            // Reached only when all four lookups returned views; the root is cast a second time
            // for the root field.
            return new InviteDialogBinding((RelativeLayout) rootView, close, content,
                    dialogContainer, dialogProfile, sure
            );
        }
        // getResourceName gives a package:type/entry string, so a missing dialog_sure yields a
        // message ending in id/dialog_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload with no parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the new root rather than the parent;
        // attaching is done below only when asked for.
        View root = inflater.inflate(R.layout.dialog_guide_new_invite_upmike, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
