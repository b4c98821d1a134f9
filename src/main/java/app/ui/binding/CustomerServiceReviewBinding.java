/*
 * Holds typed references to the views of the customer-service review layout. Callers reach the
 * submit button, the feedback field, the five star images and the text views without repeated id
 * lookups. inflate creates the layout from R.layout.nim_message_item_customer_service_review and
 * passes the new root to bind. bind looks up each required id in a fixed order and builds the
 * instance only when every lookup succeeds. All fields are final and set once in the private
 * constructor, so an instance always reflects the view tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

public final class CustomerServiceReviewBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the incoming view to
     * ConstraintLayout, so a root of another class fails with ClassCastException rather than
     * binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ConstraintLayout conLayout;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final LinearLayout linTip;

    @NonNull
    public final LinearLayout ratingLayout;

    /**
     * Not found by id. bind assigns the root view itself here, so contentLayout and getRoot() hold
     * the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Each of the five star images has its own field and its own id lookup in bind. A layout
     * lacking any one of them fails binding as a whole.
     */
    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    @NonNull
    public final ImageView star4;

    @NonNull
    public final ImageView star5;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final MediumTextView tvTitle;

    private CustomerServiceReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSubmit, @NonNull ConstraintLayout conLayout,
            @NonNull EditText etFeedback, @NonNull LinearLayout linTip,
            @NonNull LinearLayout ratingLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
            @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTips, @NonNull MediumTextView tvTitle) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.conLayout = conLayout;
        this.etFeedback = etFeedback;
        this.linTip = linTip;
        this.ratingLayout = ratingLayout;
        this.contentLayout = contentLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.tvSubtitle = tvSubtitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores the id before looking it up. When a lookup returns null, the break out of
     * the labeled block leaves id naming exactly the missing view. Lookups run in declaration
     * order, so the first absent view is the one reported. A view of the wrong class under an id
     * fails its cast with ClassCastException instead.
     */
    @NonNull
    public static CustomerServiceReviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            TextView btnSubmit = (TextView) ViewFinder.find(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.con_layout;
            ConstraintLayout conLayout = (ConstraintLayout) ViewFinder.find(rootView, id);
            if (conLayout == null) {
                break missingId;
            }

            id = R.id.et_feedback;
            EditText etFeedback = (EditText) ViewFinder.find(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.lin_tip;
            LinearLayout linTip = (LinearLayout) ViewFinder.find(rootView, id);
            if (linTip == null) {
                break missingId;
            }

            id = R.id.rating_layout;
            LinearLayout ratingLayout = (LinearLayout) ViewFinder.find(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            // This cast happens midway through the lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, after rating_layout was found but before any star is
            // checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.star_1;
            ImageView star1 = (ImageView) ViewFinder.find(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star_2;
            ImageView star2 = (ImageView) ViewFinder.find(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star_3;
            ImageView star3 = (ImageView) ViewFinder.find(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star_4;
            ImageView star4 = (ImageView) ViewFinder.find(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star_5;
            ImageView star5 = (ImageView) ViewFinder.find(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewFinder.find(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewFinder.find(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumTextView tvTitle = (MediumTextView) ViewFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CustomerServiceReviewBinding((ConstraintLayout) rootView, btnSubmit,
                    conLayout, etFeedback, linTip, ratingLayout, contentLayout, star1, star2, star3,
                    star4, star5, tvSubtitle, tvTips, tvTitle);
        }
        // Reached only through a break. getResourceName turns the int id left by the failing step
        // into its resource name, so a missing tv_tips is reported by that name rather than as a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is always inflated with attachToParent false, so bind receives the layout's own
     * root and not parent. parent is still passed so the inflated root's layout params can be
     * generated from it. When attachToParent is true the root is added with parent.addView, so
     * parent must then be non-null or a NullPointerException follows.
     */
    @NonNull
    public static CustomerServiceReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nim_message_item_customer_service_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
