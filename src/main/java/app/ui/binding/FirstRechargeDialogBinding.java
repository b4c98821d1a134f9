/*
 * Gives typed, non-null references to the views of the first-recharge dialog layout, so callers
 * never search the view tree by id. inflate builds R.layout.dialog_first_recharge_layout_new,
 * attaches it to the parent if asked, and hands the root to bind. bind finds each required child
 * in a fixed order, wraps the ln1 child in a LayoutFirstrItemBinding, and passes everything to the
 * private constructor. If any lookup yields null, bind stops at that id and throws a
 * NullPointerException naming the resource. An instance holds nothing but these references, each
 * set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.other.view.MediumTextView;

import binding.ViewFinder;

import yx.glo.pala.R;

/**
 * Every field is final and set only in the private constructor, so an instance comes only from
 * inflate or bind, which pass the constructor a non-null view for every field.
 */
public final class FirstRechargeDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton1;

    @NonNull
    public final ImageView closeButton2;

    @NonNull
    public final ImageView closeButton3;

    /**
     * Refers to the same object as rootView: bind casts the root once for rootView and again for
     * this field, so both names reach one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView descImage1;

    @NonNull
    public final ImageView descImage2;

    @NonNull
    public final ImageView descImage3;

    @NonNull
    public final ImageView firstRechargeBackground;

    @NonNull
    public final MediumTextView buyButton1;

    @NonNull
    public final MediumTextView buyButton2;

    @NonNull
    public final MediumTextView buyButton3;

    /**
     * Nested binding for the included layout with id ln1; that layout's own children are reached
     * through it, not through this class's fields.
     */
    @NonNull
    public final LayoutFirstrItemBinding includedLayout;

    @NonNull
    public final TextView tipsDesc1;

    @NonNull
    public final TextView tipsDesc2;

    @NonNull
    public final TextView tipsDesc3;

    @NonNull
    public final TextView tipsItem1;

    @NonNull
    public final TextView tipsItem2;

    @NonNull
    public final TextView tipsItem3;

    @NonNull
    public final TextView tipsItem4;

    @NonNull
    public final TextView tipsItem5;

    @NonNull
    public final MediumTextView title1;

    @NonNull
    public final MediumTextView title2;

    @NonNull
    public final MediumTextView title3;

    /**
     * The parameters come in a different order from the field declarations, and many share a type.
     * A swapped argument in bind would still compile and bind the wrong view, so keep the call in
     * bind aligned with this list.
     */
    private FirstRechargeDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView firstRechargeBackground, @NonNull MediumTextView buyButton1,
            @NonNull MediumTextView buyButton2, @NonNull MediumTextView buyButton3,
            @NonNull ImageView closeButton1, @NonNull ImageView closeButton2,
            @NonNull ImageView closeButton3, @NonNull ImageView descImage1,
            @NonNull ImageView descImage2, @NonNull ImageView descImage3,
            @NonNull TextView tipsDesc1, @NonNull TextView tipsDesc2, @NonNull TextView tipsDesc3,
            @NonNull TextView tipsItem1, @NonNull TextView tipsItem2,
            @NonNull TextView tipsItem3, @NonNull TextView tipsItem4,
            @NonNull TextView tipsItem5, @NonNull MediumTextView title1,
            @NonNull MediumTextView title2, @NonNull MediumTextView title3,
            @NonNull LayoutFirstrItemBinding includedLayout, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.firstRechargeBackground = firstRechargeBackground;
        this.buyButton1 = buyButton1;
        this.buyButton2 = buyButton2;
        this.buyButton3 = buyButton3;
        this.closeButton1 = closeButton1;
        this.closeButton2 = closeButton2;
        this.closeButton3 = closeButton3;
        this.descImage1 = descImage1;
        this.descImage2 = descImage2;
        this.descImage3 = descImage3;
        this.tipsDesc1 = tipsDesc1;
        this.tipsDesc2 = tipsDesc2;
        this.tipsDesc3 = tipsDesc3;
        this.tipsItem1 = tipsItem1;
        this.tipsItem2 = tipsItem2;
        this.tipsItem3 = tipsItem3;
        this.tipsItem4 = tipsItem4;
        this.tipsItem5 = tipsItem5;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.includedLayout = includedLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirstRechargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater use the parent's
        // layout parameters while still returning the layout's own root, which bind needs to cast.
        // A null parent inflates the root without those parameters.
        View root = inflater.inflate(R.layout.dialog_first_recharge_layout_new, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FirstRechargeDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break out of the labeled block
        // the code below can name the view that was missing.
        int id;
        // Each lookup breaks out of this block on a null result, and reaching the return at the
        // end means all required views were found. Lookups stop at the first miss, so only one
        // missing id is reported. For example, if firstr_bg and firstr_buy1 exist but firstr_buy2
        // does not, id is R.id.firstr_buy2 at the break.
        missingId: {
            id = R.id.firstr_bg;
            // The cast assumes the view under this id is an ImageView; a view of another class
            // throws ClassCastException rather than the missing-view error.
            ImageView firstRechargeBackground = (ImageView) ViewFinder.findChildView(rootView, id);
            if (firstRechargeBackground == null) {
                break missingId;
            }

            id = R.id.firstr_buy1;
            MediumTextView buyButton1 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (buyButton1 == null) {
                break missingId;
            }

            id = R.id.firstr_buy2;
            MediumTextView buyButton2 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (buyButton2 == null) {
                break missingId;
            }

            id = R.id.firstr_buy3;
            MediumTextView buyButton3 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (buyButton3 == null) {
                break missingId;
            }

            id = R.id.firstr_close1;
            ImageView closeButton1 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (closeButton1 == null) {
                break missingId;
            }

            id = R.id.firstr_close2;
            ImageView closeButton2 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (closeButton2 == null) {
                break missingId;
            }

            id = R.id.firstr_close3;
            ImageView closeButton3 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (closeButton3 == null) {
                break missingId;
            }

            id = R.id.firstr_desc1;
            ImageView descImage1 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (descImage1 == null) {
                break missingId;
            }

            id = R.id.firstr_desc2;
            ImageView descImage2 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (descImage2 == null) {
                break missingId;
            }

            id = R.id.firstr_desc3;
            ImageView descImage3 = (ImageView) ViewFinder.findChildView(rootView, id);
            if (descImage3 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_desc1;
            TextView tipsDesc1 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsDesc1 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_desc2;
            TextView tipsDesc2 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsDesc2 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_desc3;
            TextView tipsDesc3 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsDesc3 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_item1;
            TextView tipsItem1 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsItem1 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_item2;
            TextView tipsItem2 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsItem2 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_item3;
            TextView tipsItem3 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsItem3 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_item4;
            TextView tipsItem4 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsItem4 == null) {
                break missingId;
            }

            id = R.id.firstr_tips_item5;
            TextView tipsItem5 = (TextView) ViewFinder.findChildView(rootView, id);
            if (tipsItem5 == null) {
                break missingId;
            }

            id = R.id.firstr_title1;
            MediumTextView title1 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.firstr_title2;
            MediumTextView title2 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.firstr_title3;
            MediumTextView title3 = (MediumTextView) ViewFinder.findChildView(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.ln1;
            // Taken as a plain View because it is the root of an included layout. It is then
            // handed to LayoutFirstrItemBinding.bind to build the nested binding.
            View includedLayout = ViewFinder.findChildView(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            LayoutFirstrItemBinding binding_includedLayout = LayoutFirstrItemBinding.bind(includedLayout);

            // The root itself serves as the container, so this cast, like the one in the
            // constructor call, requires rootView to be a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            return new FirstRechargeDialogBinding((RelativeLayout) rootView, firstRechargeBackground, buyButton1, buyButton2, buyButton3, closeButton1, closeButton2, closeButton3, descImage1, descImage2, descImage3, tipsDesc1, tipsDesc2, tipsDesc3, tipsItem1, tipsItem2, tipsItem3, tipsItem4, tipsItem5, title1, title2, title3, binding_includedLayout, container);
        }
        // getResourceName turns the numeric id left by the break into its resource name, so the
        // exception message names the entry that lacks the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
