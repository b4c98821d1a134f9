/*
 * Binds a dialog layout rooted at a ConstraintLayout and exposes twenty of its child views as
 * final, non-null fields, so the code that fills the dialog needs no lookups of its own. inflate
 * builds the view tree from the layout resource and passes the root to bind. bind resolves each id
 * in a fixed sequence, casts each result to its declared type and constructs the binding only once
 * all twenty are found. The first id that yields null aborts with a NullPointerException naming
 * that id, so a partly bound instance never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.FontTextView;
import com.common.other.view.HonorProgressBar;

import binding.ViewFinder;
import yx.glo.pala.R;

public final class HonorModelGiftBinding implements ViewBinding {

    /**
     * Root of the inflated tree, private and exposed through getRoot; bind casts rootView to
     * ConstraintLayout to fill it, so any other root type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * Typed as plain View, so bind stores the lookup result without a cast and callers get only
     * View methods unless they cast themselves.
     */
    @NonNull
    public final View dialogHonorModelBar;
    /**
     * Looked up directly from rootView like every other field, not through any other field here,
     * so holding this container does not tie the two views after it to it in code.
     */
    @NonNull
    public final ConstraintLayout dialogHonorModelGiftEmpty;
    @NonNull
    public final ImageView dialogHonorModelGiftEmptyImg;
    @NonNull
    public final TextView dialogHonorModelGiftEmptyText;
    @NonNull
    public final ImageView dialogHonorModelGiftModel;
    @NonNull
    public final ImageView dialogHonorModelGiftModelCancel;
    @NonNull
    public final ImageView dialogHonorModelGiftModelImg;
    @NonNull
    public final ConstraintLayout dialogHonorModelGiftModelImgLayout;
    @NonNull
    public final FontTextView dialogHonorModelGiftModelImgText;
    /**
     * Custom progress view type; the cast in bind throws ClassCastException if the layout declares
     * a different class under this id, rather than the NullPointerException used for absent ids.
     */
    @NonNull
    public final HonorProgressBar dialogHonorModelGiftModelProgress;
    @NonNull
    public final TextView dialogHonorModelGiftModelWay;
    @NonNull
    public final TextView dialogHonorModelGiftModelWayTitle;
    /**
     * Only the reference is stored; bind sets no adapter or layout manager, so the caller must
     * supply both before any rows can appear.
     */
    @NonNull
    public final RecyclerView dialogHonorModelGiftMsgRec;
    @NonNull
    public final TextView dialogHonorModelGiftMsgTitle;
    @NonNull
    public final ConstraintLayout dialogHonorModelGiftTop;
    @NonNull
    public final ConstraintLayout dialogHonorModelGiftTop1;
    /**
     * Another plain View field, stored without a cast, like dialogHonorModelBar.
     */
    @NonNull
    public final View dialogHonorModelScrollbar;
    /**
     * Guidelines are held like any other child, so a layout lacking this id or line1 fails bind
     * even though guidelines are not drawn.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final TextView honorModelGiftNum;
    @NonNull
    public final Guideline line1;

    /**
     * Private, and the parameters follow the order in which bind passes them. Adding a view means
     * changing the field, this signature and the call in bind together.
     */
    private HonorModelGiftBinding(@NonNull ConstraintLayout root,
            @NonNull View dialogHonorModelBar,
            @NonNull ConstraintLayout dialogHonorModelGiftEmpty,
            @NonNull ImageView dialogHonorModelGiftEmptyImg,
            @NonNull TextView dialogHonorModelGiftEmptyText,
            @NonNull ImageView dialogHonorModelGiftModel,
            @NonNull ImageView dialogHonorModelGiftModelCancel,
            @NonNull ImageView dialogHonorModelGiftModelImg,
            @NonNull ConstraintLayout dialogHonorModelGiftModelImgLayout,
            @NonNull FontTextView dialogHonorModelGiftModelImgText,
            @NonNull HonorProgressBar dialogHonorModelGiftModelProgress,
            @NonNull TextView dialogHonorModelGiftModelWay,
            @NonNull TextView dialogHonorModelGiftModelWayTitle,
            @NonNull RecyclerView dialogHonorModelGiftMsgRec,
            @NonNull TextView dialogHonorModelGiftMsgTitle,
            @NonNull ConstraintLayout dialogHonorModelGiftTop,
            @NonNull ConstraintLayout dialogHonorModelGiftTop1,
            @NonNull View dialogHonorModelScrollbar,
            @NonNull Guideline guideline1,
            @NonNull TextView honorModelGiftNum,
            @NonNull Guideline line1) {
        this.root = root;
        this.dialogHonorModelBar = dialogHonorModelBar;
        this.dialogHonorModelGiftEmpty = dialogHonorModelGiftEmpty;
        this.dialogHonorModelGiftEmptyImg = dialogHonorModelGiftEmptyImg;
        this.dialogHonorModelGiftEmptyText = dialogHonorModelGiftEmptyText;
        this.dialogHonorModelGiftModel = dialogHonorModelGiftModel;
        this.dialogHonorModelGiftModelCancel = dialogHonorModelGiftModelCancel;
        this.dialogHonorModelGiftModelImg = dialogHonorModelGiftModelImg;
        this.dialogHonorModelGiftModelImgLayout = dialogHonorModelGiftModelImgLayout;
        this.dialogHonorModelGiftModelImgText = dialogHonorModelGiftModelImgText;
        this.dialogHonorModelGiftModelProgress = dialogHonorModelGiftModelProgress;
        this.dialogHonorModelGiftModelWay = dialogHonorModelGiftModelWay;
        this.dialogHonorModelGiftModelWayTitle = dialogHonorModelGiftModelWayTitle;
        this.dialogHonorModelGiftMsgRec = dialogHonorModelGiftMsgRec;
        this.dialogHonorModelGiftMsgTitle = dialogHonorModelGiftMsgTitle;
        this.dialogHonorModelGiftTop = dialogHonorModelGiftTop;
        this.dialogHonorModelGiftTop1 = dialogHonorModelGiftTop1;
        this.dialogHonorModelScrollbar = dialogHonorModelScrollbar;
        this.guideline1 = guideline1;
        this.honorModelGiftNum = honorModelGiftNum;
        this.line1 = line1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HonorModelGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets parent supply layout params without attaching; the manual addView below
        // attaches only on request and needs a non-null parent then. This class offers only this
        // three-argument form, so callers without a parent pass null and false.
        View root = inflater.inflate(R.layout.dialog_honor_model_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorModelGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each of the twenty steps writes its id before looking it up, so after a break id names
        // the failed view. Example: if the first four lookups succeed and
        // dialog_honor_model_gift_model returns null, id holds that id and the remaining fifteen
        // lookups are skipped.
        missingId: {
            id = R.id.dialog_honor_model_bar;
            // No cast here because the field's type is View.
            View dialogHonorModelBar = ViewFinder.find(rootView, id);
            if (dialogHonorModelBar == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_empty;
            ConstraintLayout dialogHonorModelGiftEmpty = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftEmpty == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_empty_img;
            ImageView dialogHonorModelGiftEmptyImg = (ImageView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftEmptyImg == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_empty_text;
            TextView dialogHonorModelGiftEmptyText = (TextView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftEmptyText == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model;
            ImageView dialogHonorModelGiftModel = (ImageView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModel == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_cancel;
            ImageView dialogHonorModelGiftModelCancel = (ImageView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelCancel == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_img;
            ImageView dialogHonorModelGiftModelImg = (ImageView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelImg == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_img_layout;
            ConstraintLayout dialogHonorModelGiftModelImgLayout = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelImgLayout == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_img_text;
            FontTextView dialogHonorModelGiftModelImgText = (FontTextView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelImgText == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_progress;
            HonorProgressBar dialogHonorModelGiftModelProgress = (HonorProgressBar) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelProgress == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_way;
            TextView dialogHonorModelGiftModelWay = (TextView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelWay == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_model_way_title;
            TextView dialogHonorModelGiftModelWayTitle = (TextView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftModelWayTitle == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_msg_rec;
            RecyclerView dialogHonorModelGiftMsgRec = (RecyclerView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftMsgRec == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_msg_title;
            TextView dialogHonorModelGiftMsgTitle = (TextView) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftMsgTitle == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_gift_top;
            ConstraintLayout dialogHonorModelGiftTop = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftTop == null) {
                break missingId;
            }

            // top and top1 are separate ids and are checked separately; finding one says nothing
            // about the other.
            id = R.id.dialog_honor_model_gift_top1;
            ConstraintLayout dialogHonorModelGiftTop1 = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (dialogHonorModelGiftTop1 == null) {
                break missingId;
            }

            id = R.id.dialog_honor_model_scrollbar;
            View dialogHonorModelScrollbar = ViewFinder.find(rootView, id);
            if (dialogHonorModelScrollbar == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = (Guideline) ViewFinder.find(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.honor_model_gift_num;
            TextView honorModelGiftNum = (TextView) ViewFinder.find(rootView, id);
            if (honorModelGiftNum == null) {
                break missingId;
            }

            id = R.id.line1;
            Guideline line1 = (Guideline) ViewFinder.find(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Many arguments share a type
            // (TextView, ImageView, ConstraintLayout, Guideline), so a swapped pair still compiles
            // but puts views into the wrong fields.
            return new HonorModelGiftBinding((ConstraintLayout) rootView, dialogHonorModelBar,
                    dialogHonorModelGiftEmpty, dialogHonorModelGiftEmptyImg,
                    dialogHonorModelGiftEmptyText, dialogHonorModelGiftModel,
                    dialogHonorModelGiftModelCancel, dialogHonorModelGiftModelImg,
                    dialogHonorModelGiftModelImgLayout, dialogHonorModelGiftModelImgText,
                    dialogHonorModelGiftModelProgress, dialogHonorModelGiftModelWay,
                    dialogHonorModelGiftModelWayTitle, dialogHonorModelGiftMsgRec,
                    dialogHonorModelGiftMsgTitle, dialogHonorModelGiftTop,
                    dialogHonorModelGiftTop1, dialogHonorModelScrollbar, guideline1,
                    honorModelGiftNum, line1);
        }
        // Reached only by a break; getResourceName converts the stored numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
