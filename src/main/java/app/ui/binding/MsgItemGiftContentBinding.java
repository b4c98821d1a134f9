/*
 * Binds the msg_item_gift_content layout, whose FrameLayout root contains a gift card with an icon
 * container, an icon image and three texts for name, action and coin amount. The inflate overload
 * inflates the layout and passes the root to bind. bind looks up the six children in a fixed order
 * and constructs the binding only when each one is present. If one is missing, it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;
import yx.glo.pala.R;

/**
 * View binding class for msg_item_gift_content layout.
 */
public final class MsgItemGiftContentBinding implements ViewBinding {
    /**
     * The root and iconLayout are both FrameLayouts but are different views; giftLayout sits
     * between them.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * The gift card itself; its parent is a LinearLayout, so its params are LinearLayout params.
     */
    @NonNull
    public final LinearLayout giftLayout;

    /**
     * iconLayout and imGiftIcon sit in one RelativeLayout and are aligned to opposite sides.
     */
    @NonNull
    public final FrameLayout iconLayout;

    @NonNull
    public final ImageView imGiftIcon;

    /**
     * giftNameText, actionText and coinText are separate views, so each text is set on its own
     * field.
     */
    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView coinText;

    private MsgItemGiftContentBinding(@NonNull FrameLayout root, @NonNull LinearLayout giftLayout,
            @NonNull FrameLayout iconLayout, @NonNull ImageView imGiftIcon,
            @NonNull TextView giftNameText, @NonNull TextView actionText,
            @NonNull TextView coinText) {
        this.root = root;
        this.giftLayout = giftLayout;
        this.iconLayout = iconLayout;
        this.imGiftIcon = imGiftIcon;
        this.giftNameText = giftNameText;
        this.actionText = actionText;
        this.coinText = coinText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate overload, so the parent argument is always required, although it
     * may be null when attachToParent is false.
     */
    @NonNull
    public static MsgItemGiftContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root; layout params come from
        // the parent when one is given.
        View root = inflater.inflate(R.layout.msg_item_gift_content, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgItemGiftContentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups start at the outer gift card and move inward to the icon and then to the texts;
        // with several views missing, the earliest one in this order is reported.
        id = R.id.im_gift_layout;
        LinearLayout giftLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (giftLayout != null) {
            id = R.id.im_gift_icon_layout;
            FrameLayout iconLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (iconLayout != null) {
                id = R.id.im_gift_icon;
                ImageView imGiftIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
                if (imGiftIcon != null) {
                    id = R.id.im_gift_name;
                    TextView giftNameText = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (giftNameText != null) {
                        id = R.id.im_gift_action;
                        TextView actionText = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (actionText != null) {
                            id = R.id.im_gift_coin;
                            TextView coinText = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (coinText != null) {
                                // Built only after all six lookups succeed; the root must be a
                                // FrameLayout for this cast to pass.
                                return new MsgItemGiftContentBinding((FrameLayout) rootView, giftLayout, iconLayout, imGiftIcon, giftNameText, actionText, coinText);
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name, so a failure at im_gift_coin reports that id
        // and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
