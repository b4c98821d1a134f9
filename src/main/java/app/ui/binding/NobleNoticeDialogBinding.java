/*
 * Holds typed references to the views of the dialog_noble_notice layout, which is rooted at a
 * LinearLayout. Either inflate overload builds the tree and hands its root to bind. bind finds
 * each required view by id in a fixed order and passes them all to the private constructor, or
 * throws naming the first id that is absent. The binding stores only final view references and no
 * other state.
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

import com.mt.sdk.res.view.BoldTextView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

/**
 * Implements ViewBinding. Instances come only from bind, since the constructor is private.
 */
public final class NobleNoticeDialogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, narrowed to LinearLayout. bind casts the given root to this
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * CustomButtonView is an app widget class. bind casts to it, so the layout must keep that
     * class at dialogNoticeBt.
     */
    @NonNull
    public final CustomButtonView dialogNoticeBt;

    @NonNull
    public final BoldTextView dialogNoticeContent;

    @NonNull
    public final ImageView dialogNoticeIcon;

    @NonNull
    public final LinearLayout dialogNoticePrivileges;

    @NonNull
    public final TextView dialogNoticePrivilegesTitle;

    @NonNull
    public final BoldTextView dialogNoticeProgressCurrent;

    @NonNull
    public final BoldTextView dialogNoticeProgressOld;

    @NonNull
    public final ImageView dialogNoticeProgressOldImg;

    @NonNull
    public final TextView dialogNoticeProgressTitle;

    @NonNull
    public final BoldTextView dialogNoticeProgressTotal;

    @NonNull
    public final BoldTextView dialogNoticeTitle;

    @NonNull
    public final ImageView dialogVipChatClose;

    /**
     * Looked up by R.id.ln1 as a LinearLayout. Changing the element type there makes the cast in
     * bind throw.
     */
    @NonNull
    public final LinearLayout ln1;

    /**
     * Only bind calls this constructor, with every view already checked for null. Several
     * parameters share the BoldTextView, ImageView or TextView type, so the argument order in bind
     * must match this list or views land in the wrong fields without a compile error.
     */
    private NobleNoticeDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView dialogNoticeBt,
            @NonNull BoldTextView dialogNoticeContent, @NonNull ImageView dialogNoticeIcon,
            @NonNull LinearLayout dialogNoticePrivileges, @NonNull TextView dialogNoticePrivilegesTitle,
            @NonNull BoldTextView dialogNoticeProgressCurrent, @NonNull BoldTextView dialogNoticeProgressOld,
            @NonNull ImageView dialogNoticeProgressOldImg, @NonNull TextView dialogNoticeProgressTitle,
            @NonNull BoldTextView dialogNoticeProgressTotal, @NonNull BoldTextView dialogNoticeTitle,
            @NonNull ImageView dialogVipChatClose, @NonNull LinearLayout ln1) {
        this.rootView = rootView;
        this.dialogNoticeBt = dialogNoticeBt;
        this.dialogNoticeContent = dialogNoticeContent;
        this.dialogNoticeIcon = dialogNoticeIcon;
        this.dialogNoticePrivileges = dialogNoticePrivileges;
        this.dialogNoticePrivilegesTitle = dialogNoticePrivilegesTitle;
        this.dialogNoticeProgressCurrent = dialogNoticeProgressCurrent;
        this.dialogNoticeProgressOld = dialogNoticeProgressOld;
        this.dialogNoticeProgressOldImg = dialogNoticeProgressOldImg;
        this.dialogNoticeProgressTitle = dialogNoticeProgressTitle;
        this.dialogNoticeProgressTotal = dialogNoticeProgressTotal;
        this.dialogNoticeTitle = dialogNoticeTitle;
        this.dialogVipChatClose = dialogVipChatClose;
        this.ln1 = ln1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload delegates with a null parent and no attach. The inflater then has no parent to
     * build layout params from, and the result is a detached root.
     */
    @NonNull
    public static NobleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static NobleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. Attaching, when requested, is
        // done by the addView call below.
        View root = inflater.inflate(R.layout.dialog_noble_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, because it is cast for the root field. Lookups stop at the
     * first null result.
     */
    @NonNull
    public static NobleNoticeDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed check breaks out of this labeled block to the error code below. Success
        // leaves through the return inside the block.
        missingId: {
            // id is updated before each lookup so that the error names the right view. For
            // example, if dialogNoticeBt and dialogNoticeContent are found but dialogNoticeIcon is
            // not, id holds R.id.dialogNoticeIcon when the break happens.
            id = R.id.dialogNoticeBt;
            CustomButtonView dialogNoticeBt = (CustomButtonView) ViewFinder.find(rootView, R.id.dialogNoticeBt);
            if (dialogNoticeBt == null) {
                break missingId;
            }

            id = R.id.dialogNoticeContent;
            BoldTextView dialogNoticeContent = (BoldTextView) ViewFinder.find(rootView, R.id.dialogNoticeContent);
            if (dialogNoticeContent == null) {
                break missingId;
            }

            id = R.id.dialogNoticeIcon;
            ImageView dialogNoticeIcon = (ImageView) ViewFinder.find(rootView, R.id.dialogNoticeIcon);
            if (dialogNoticeIcon == null) {
                break missingId;
            }

            id = R.id.dialogNoticePrivileges;
            LinearLayout dialogNoticePrivileges = (LinearLayout) ViewFinder.find(rootView, R.id.dialogNoticePrivileges);
            if (dialogNoticePrivileges == null) {
                break missingId;
            }

            id = R.id.dialogNoticePrivilegesTitle;
            TextView dialogNoticePrivilegesTitle = (TextView) ViewFinder.find(rootView, R.id.dialogNoticePrivilegesTitle);
            if (dialogNoticePrivilegesTitle == null) {
                break missingId;
            }

            id = R.id.dialogNoticeProgressCurrent;
            BoldTextView dialogNoticeProgressCurrent = (BoldTextView) ViewFinder.find(rootView, R.id.dialogNoticeProgressCurrent);
            if (dialogNoticeProgressCurrent == null) {
                break missingId;
            }

            id = R.id.dialogNoticeProgressOld;
            BoldTextView dialogNoticeProgressOld = (BoldTextView) ViewFinder.find(rootView, R.id.dialogNoticeProgressOld);
            if (dialogNoticeProgressOld == null) {
                break missingId;
            }

            id = R.id.dialogNoticeProgressOldImg;
            ImageView dialogNoticeProgressOldImg = (ImageView) ViewFinder.find(rootView, R.id.dialogNoticeProgressOldImg);
            if (dialogNoticeProgressOldImg == null) {
                break missingId;
            }

            id = R.id.dialogNoticeProgressTitle;
            TextView dialogNoticeProgressTitle = (TextView) ViewFinder.find(rootView, R.id.dialogNoticeProgressTitle);
            if (dialogNoticeProgressTitle == null) {
                break missingId;
            }

            id = R.id.dialogNoticeProgressTotal;
            BoldTextView dialogNoticeProgressTotal = (BoldTextView) ViewFinder.find(rootView, R.id.dialogNoticeProgressTotal);
            if (dialogNoticeProgressTotal == null) {
                break missingId;
            }

            id = R.id.dialogNoticeTitle;
            BoldTextView dialogNoticeTitle = (BoldTextView) ViewFinder.find(rootView, R.id.dialogNoticeTitle);
            if (dialogNoticeTitle == null) {
                break missingId;
            }

            // The id name dialogVipChatClose differs in pattern from the dialogNotice ids. Any
            // rename in the layout must match this reference.
            id = R.id.dialogVipChatClose;
            ImageView dialogVipChatClose = (ImageView) ViewFinder.find(rootView, R.id.dialogVipChatClose);
            if (dialogVipChatClose == null) {
                break missingId;
            }

            id = R.id.ln1;
            LinearLayout ln1 = (LinearLayout) ViewFinder.find(rootView, R.id.ln1);
            if (ln1 == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. The arguments follow the constructor's order.
            return new NobleNoticeDialogBinding((LinearLayout) rootView, dialogNoticeBt,
                    dialogNoticeContent, dialogNoticeIcon, dialogNoticePrivileges,
                    dialogNoticePrivilegesTitle, dialogNoticeProgressCurrent, dialogNoticeProgressOld,
                    dialogNoticeProgressOldImg, dialogNoticeProgressTitle, dialogNoticeProgressTotal,
                    dialogNoticeTitle, dialogVipChatClose, ln1);
        }
        // Converts the numeric id to its "package:type/entry" name for the message. An unknown id
        // would throw Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
