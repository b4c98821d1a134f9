/*
 * Binds a daily-dialog layout rooted at a LinearLayout and exposes twenty of its child views as
 * final, non-null fields. Days 2 to 7 each have a Line view and a T text view, while day 1 has
 * only a T text view. Both inflate overloads lead to bind, which looks up every id in a fixed
 * order, casts each result and builds the binding only when all are present; the first absent id
 * ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mt.sdk.res.view.BoldTextView;

import binding.ViewFinder;
import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;

public final class SignNewBinding implements ViewBinding {

    /**
     * CustomButtonView comes from the app's own widget package; the cast in bind requires the
     * layout to declare exactly that class, or a subclass of it, under this id.
     */
    @NonNull
    public final CustomButtonView dialogDailyBt;
    @NonNull
    public final CustomButtonView dialogDailyBtVip;
    @NonNull
    public final ImageView dialogDailyClose;
    @NonNull
    public final BoldTextView dialogDailyContent;
    @NonNull
    public final BoldTextView dialogDailyDay1T;
    /**
     * The Line fields are plain View, so bind stores them without a cast and callers only get View
     * methods.
     */
    @NonNull
    public final View dialogDailyDay2Line;
    @NonNull
    public final BoldTextView dialogDailyDay2T;
    @NonNull
    public final View dialogDailyDay3Line;
    @NonNull
    public final BoldTextView dialogDailyDay3T;
    @NonNull
    public final View dialogDailyDay4Line;
    @NonNull
    public final BoldTextView dialogDailyDay4T;
    @NonNull
    public final View dialogDailyDay5Line;
    @NonNull
    public final BoldTextView dialogDailyDay5T;
    @NonNull
    public final View dialogDailyDay6Line;
    @NonNull
    public final BoldTextView dialogDailyDay6T;
    @NonNull
    public final View dialogDailyDay7Line;
    @NonNull
    public final BoldTextView dialogDailyDay7T;
    @NonNull
    public final BoldTextView dialogDailyRewardTitleVip;
    /**
     * Stored like the other children; bind checks only that it exists and is an ImageView.
     */
    @NonNull
    public final ImageView iv1;
    /**
     * bind attaches no adapter or layout manager, so the caller must set both before rows can
     * show.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Private root, returned by getRoot; bind casts rootView to LinearLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Private, so instances come only from bind after every lookup succeeded; parameter order
     * mirrors the order bind passes arguments.
     */
    private SignNewBinding(@NonNull LinearLayout root,
            @NonNull CustomButtonView dialogDailyBt,
            @NonNull CustomButtonView dialogDailyBtVip,
            @NonNull ImageView dialogDailyClose,
            @NonNull BoldTextView dialogDailyContent,
            @NonNull BoldTextView dialogDailyDay1T,
            @NonNull View dialogDailyDay2Line,
            @NonNull BoldTextView dialogDailyDay2T,
            @NonNull View dialogDailyDay3Line,
            @NonNull BoldTextView dialogDailyDay3T,
            @NonNull View dialogDailyDay4Line,
            @NonNull BoldTextView dialogDailyDay4T,
            @NonNull View dialogDailyDay5Line,
            @NonNull BoldTextView dialogDailyDay5T,
            @NonNull View dialogDailyDay6Line,
            @NonNull BoldTextView dialogDailyDay6T,
            @NonNull View dialogDailyDay7Line,
            @NonNull BoldTextView dialogDailyDay7T,
            @NonNull BoldTextView dialogDailyRewardTitleVip,
            @NonNull ImageView iv1,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.dialogDailyBt = dialogDailyBt;
        this.dialogDailyBtVip = dialogDailyBtVip;
        this.dialogDailyClose = dialogDailyClose;
        this.dialogDailyContent = dialogDailyContent;
        this.dialogDailyDay1T = dialogDailyDay1T;
        this.dialogDailyDay2Line = dialogDailyDay2Line;
        this.dialogDailyDay2T = dialogDailyDay2T;
        this.dialogDailyDay3Line = dialogDailyDay3Line;
        this.dialogDailyDay3T = dialogDailyDay3T;
        this.dialogDailyDay4Line = dialogDailyDay4Line;
        this.dialogDailyDay4T = dialogDailyDay4T;
        this.dialogDailyDay5Line = dialogDailyDay5Line;
        this.dialogDailyDay5T = dialogDailyDay5T;
        this.dialogDailyDay6Line = dialogDailyDay6Line;
        this.dialogDailyDay6T = dialogDailyDay6T;
        this.dialogDailyDay7Line = dialogDailyDay7Line;
        this.dialogDailyDay7T = dialogDailyDay7T;
        this.dialogDailyRewardTitleVip = dialogDailyRewardTitleVip;
        this.iv1 = iv1;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params without attaching; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_sign_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Every step assigns id before its lookup, so a break leaves id at the view that was not
        // found. Example: if dialogDailyDay3Line returns null, id holds R.id.dialogDailyDay3Line
        // and the eleven lookups after it never run.
        missingId: {
            id = R.id.dialogDailyBt;
            CustomButtonView dialogDailyBt = (CustomButtonView) ViewFinder.find(rootView, id);
            if (dialogDailyBt == null) {
                break missingId;
            }

            id = R.id.dialogDailyBtVip;
            CustomButtonView dialogDailyBtVip = (CustomButtonView) ViewFinder.find(rootView, id);
            if (dialogDailyBtVip == null) {
                break missingId;
            }

            id = R.id.dialogDailyClose;
            ImageView dialogDailyClose = (ImageView) ViewFinder.find(rootView, id);
            if (dialogDailyClose == null) {
                break missingId;
            }

            id = R.id.dialogDailyContent;
            BoldTextView dialogDailyContent = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyContent == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay1T;
            BoldTextView dialogDailyDay1T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay1T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay2Line;
            // No cast because the field is View; the same holds for each later Line lookup.
            View dialogDailyDay2Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay2Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay2T;
            BoldTextView dialogDailyDay2T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay2T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay3Line;
            View dialogDailyDay3Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay3Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay3T;
            BoldTextView dialogDailyDay3T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay3T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay4Line;
            View dialogDailyDay4Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay4Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay4T;
            BoldTextView dialogDailyDay4T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay4T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay5Line;
            View dialogDailyDay5Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay5Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay5T;
            BoldTextView dialogDailyDay5T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay5T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay6Line;
            View dialogDailyDay6Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay6Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay6T;
            BoldTextView dialogDailyDay6T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay6T == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay7Line;
            View dialogDailyDay7Line = ViewFinder.find(rootView, id);
            if (dialogDailyDay7Line == null) {
                break missingId;
            }

            id = R.id.dialogDailyDay7T;
            BoldTextView dialogDailyDay7T = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyDay7T == null) {
                break missingId;
            }

            // Looked up after all seven day views, so if it and any day view are both absent, the
            // day view's id is the one reported.
            id = R.id.dialogDailyRewardTitleVip;
            BoldTextView dialogDailyRewardTitleVip = (BoldTextView) ViewFinder.find(rootView, id);
            if (dialogDailyRewardTitleVip == null) {
                break missingId;
            }

            id = R.id.iv1;
            ImageView iv1 = (ImageView) ViewFinder.find(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.find(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly. Many arguments are BoldTextView
            // or View, so swapping two of them still compiles but binds the wrong views.
            return new SignNewBinding((LinearLayout) rootView, dialogDailyBt, dialogDailyBtVip,
                    dialogDailyClose, dialogDailyContent, dialogDailyDay1T, dialogDailyDay2Line,
                    dialogDailyDay2T, dialogDailyDay3Line, dialogDailyDay3T, dialogDailyDay4Line,
                    dialogDailyDay4T, dialogDailyDay5Line, dialogDailyDay5T, dialogDailyDay6Line,
                    dialogDailyDay6T, dialogDailyDay7Line, dialogDailyDay7T,
                    dialogDailyRewardTitleVip, iv1, recyclerView);
        }
        // Reached only by a break; getResourceName converts the numeric id into its resource name,
        // which ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
