/*
 * Binds the views of the dialog_chat_evaluation layout into one immutable holder of ten typed
 * child references, and the layout's root must be a RelativeLayout. Callers can inflate the layout
 * through either inflate overload, or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each child by ID in a fixed order and fails fast if any child is absent.
 * The binding keeps no state besides these references, so callers read the public fields and
 * getRoot to wire up listeners and content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;
import com.common.other.view.RatingBar;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CounterEditTextView;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class ChatEvaluationDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which meets the ViewBinding contract with the
     * narrower RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButtonView ratingButton;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponNum;

    @NonNull
    public final CounterEditTextView ratingInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView informText;

    @NonNull
    public final MediumTextView titleText;

    /**
     * Private so that every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ChatEvaluationDialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomButtonView ratingButton, @NonNull LinearLayout couponLayout, @NonNull TextView couponNum, @NonNull CounterEditTextView ratingInput, @NonNull ImageView closeIcon, @NonNull RatingBar ratingBar, @NonNull RecyclerView contentList, @NonNull TextView contentText, @NonNull TextView informText, @NonNull MediumTextView titleText) {
        this.rootView = rootView;
        this.ratingButton = ratingButton;
        this.couponLayout = couponLayout;
        this.couponNum = couponNum;
        this.ratingInput = ratingInput;
        this.closeIcon = closeIcon;
        this.ratingBar = ratingBar;
        this.contentList = contentList;
        this.contentText = contentText;
        this.informText = informText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for, so the
        // root's layout attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatEvaluationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching
        // stays false here because inflate would otherwise return the parent instead of the new
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.dialog_chat_evaluation, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatEvaluationDialogBinding bind(@NonNull View rootView) {
        // Holds the resource ID of the lookup in progress, so that after a break the error message
        // names exactly that view.
        int id;
        // The lookups run in the order below, and the first null ends the block, so later views
        // are never looked up. For example, if rating_bar is absent, id is R.id.rating_bar at the
        // break and the exception names it, even if later views are missing too.
        missingId: {
            id = R.id.dialog_rating_bt;
            // The cast assumes the layout puts this ID on a CustomButtonView. A view of another
            // class raises ClassCastException here instead of the missing-view error.
            CustomButtonView ratingButton = (CustomButtonView) ViewFinder.findView(rootView, R.id.dialog_rating_bt);
            if (ratingButton == null) {
                break missingId;
            }

            id = R.id.dialog_rating_coupon;
            LinearLayout couponLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.dialog_rating_coupon);
            if (couponLayout == null) {
                break missingId;
            }

            id = R.id.dialog_rating_coupon_num;
            TextView couponNum = (TextView) ViewFinder.findView(rootView, R.id.dialog_rating_coupon_num);
            if (couponNum == null) {
                break missingId;
            }

            id = R.id.dialog_rating_input;
            CounterEditTextView ratingInput = (CounterEditTextView) ViewFinder.findView(rootView, R.id.dialog_rating_input);
            if (ratingInput == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView closeIcon = (ImageView) ViewFinder.findView(rootView, R.id.iv_cancel);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            RatingBar ratingBar = (RatingBar) ViewFinder.findView(rootView, R.id.rating_bar);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rclv_content;
            RecyclerView contentList = (RecyclerView) ViewFinder.findView(rootView, R.id.rclv_content);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = (TextView) ViewFinder.findView(rootView, R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_inform;
            TextView informText = (TextView) ViewFinder.findView(rootView, R.id.tv_inform);
            if (informText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumTextView titleText = (MediumTextView) ViewFinder.findView(rootView, R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The root cast requires the
            // layout's top element to be a RelativeLayout.
            return new ChatEvaluationDialogBinding((RelativeLayout) rootView, ratingButton, couponLayout, couponNum, ratingInput, closeIcon, ratingBar, contentList, contentText, informText, titleText);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller that wants to handle a missing view must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
