/*
 * Holds typed references to six child views of one inflated dialog layout, so callers reach them
 * without their own lookups. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order. It builds the object only once all six are found; otherwise it throws, naming
 * the first id that was absent. The root must be a FrameLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class AvchatBoyReceiveEndedBinding implements ViewBinding {

    @NonNull
    public final BoldTextView dialogAction;
    @NonNull
    public final ImageView dialogClose;
    @NonNull
    public final ConstraintLayout dialogContent;
    @NonNull
    public final ImageView dialogEndedIcon;
    @NonNull
    public final TextView dialogEndedTips;
    @NonNull
    public final TextView dialogViewInformation;
    /**
     * Private and exposed through getRoot, which the ViewBinding interface requires; typed as
     * FrameLayout so callers get the concrete root type without a cast.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AvchatBoyReceiveEndedBinding(@NonNull FrameLayout root,
            @NonNull BoldTextView dialogAction,
            @NonNull ImageView dialogClose,
            @NonNull ConstraintLayout dialogContent,
            @NonNull ImageView dialogEndedIcon,
            @NonNull TextView dialogEndedTips,
            @NonNull TextView dialogViewInformation) {
        this.root = root;
        this.dialogAction = dialogAction;
        this.dialogClose = dialogClose;
        this.dialogContent = dialogContent;
        this.dialogEndedIcon = dialogEndedIcon;
        this.dialogEndedTips = dialogEndedTips;
        this.dialogViewInformation = dialogViewInformation;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvchatBoyReceiveEndedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvchatBoyReceiveEndedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive layout params from parent without
        // attaching; attachment happens below only when asked, and then parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_avchat_boy_receive_ended, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvchatBoyReceiveEndedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves id equal to the id that
        // came back null. Example: dialogAction and dialogClose are found but dialogContent is
        // not, so id holds R.id.dialogContent and the remaining three lookups never run.
        missingId: {
            id = R.id.dialogAction;
            BoldTextView dialogAction = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogAction == null) {
                break missingId;
            }

            id = R.id.dialogClose;
            ImageView dialogClose = (ImageView) ViewFinder.find(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.dialogContent;
            ConstraintLayout dialogContent = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialogEndedIcon;
            ImageView dialogEndedIcon = (ImageView) ViewFinder.find(rootView, id);
            if (dialogEndedIcon == null) {
                break missingId;
            }

            id = R.id.dialogEndedTips;
            TextView dialogEndedTips = (TextView) ViewFinder.find(rootView, id);
            if (dialogEndedTips == null) {
                break missingId;
            }

            id = R.id.dialogViewInformation;
            TextView dialogViewInformation = (TextView) ViewFinder.find(rootView, id);
            if (dialogViewInformation == null) {
                break missingId;
            }

            return new AvchatBoyReceiveEndedBinding((FrameLayout) rootView, dialogAction,
                    dialogClose, dialogContent, dialogEndedIcon, dialogEndedTips,
                    dialogViewInformation);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
