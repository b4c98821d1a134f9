/*
 * Binds the dialog_vip_subscribe_success_notice layout, rooted in a RelativeLayout, to eight typed
 * children spanning a button, text, a list and containers. Both inflate overloads end in bind.
 * bind looks up each child by ID in a fixed order and throws naming the first missing ID, so a
 * returned binding never holds a null reference. Nothing else is stored.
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

import com.mt.sdk.res.view.BoldTextView;

import yx.glo.pala.R;
import yx.glo.pala.widget.view.CustomButtonView;
import binding.ViewFinder;

public final class VipSubscribeSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButtonView dialogButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final RecyclerView dailyList;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as BoldTextView, and bind casts to that class, so the layout must use it under
     * itemDailyPrice.
     */
    @NonNull
    public final BoldTextView priceText;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Looked up under the ID ln1.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so instances come only from bind after all eight lookups succeed.
     */
    private VipSubscribeSuccessDialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomButtonView dialogButton, @NonNull ImageView closeIcon, @NonNull TextView contentText, @NonNull RecyclerView dailyList, @NonNull TextView titleText, @NonNull BoldTextView priceText, @NonNull LinearLayout priceLayout, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.dialogButton = dialogButton;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
        this.dailyList = dailyList;
        this.titleText = titleText;
        this.priceText = priceText;
        this.priceLayout = priceLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipSubscribeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipSubscribeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the new root rather than the parent; the parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_vip_subscribe_success_notice, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipSubscribeSuccessDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it holds the ID of the view that was not
        // found.
        int id;
        // Lookups follow the order below and stop at the first null. If dialogDailyRv and ln1 are
        // both absent, the message names dialogDailyRv because it is reached first.
        missingId: {
            id = R.id.dialog_bt;
            CustomButtonView dialogButton = (CustomButtonView) ViewFinder.findView(rootView, R.id.dialog_bt);
            if (dialogButton == null) {
                break missingId;
            }

            id = R.id.dialog_close;
            ImageView closeIcon = (ImageView) ViewFinder.findView(rootView, R.id.dialog_close);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.dialog_content;
            TextView contentText = (TextView) ViewFinder.findView(rootView, R.id.dialog_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.dialogDailyRv;
            RecyclerView dailyList = (RecyclerView) ViewFinder.findView(rootView, R.id.dialogDailyRv);
            if (dailyList == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView titleText = (TextView) ViewFinder.findView(rootView, R.id.dialog_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.itemDailyPrice;
            BoldTextView priceText = (BoldTextView) ViewFinder.findView(rootView, R.id.itemDailyPrice);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.itemDailyPriceLayout;
            LinearLayout priceLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.itemDailyPriceLayout);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.ln1;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.ln1);
            if (contentLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root must be a RelativeLayout for the
            // cast.
            return new VipSubscribeSuccessDialogBinding((RelativeLayout) rootView, dialogButton, closeIcon, contentText, dailyList, titleText, priceText, priceLayout, contentLayout);
        }
        // getResourceName turns the failing numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
