/*
 * Holds typed references to the child views of the dialog_gift_new layout, so callers can reach
 * them without doing their own lookups. Control enters through inflate, which builds the view tree
 * and hands its root to bind; bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each required child by ID in a fixed order. It either builds one instance holding all
 * of them or throws, naming the first ID it could not find. The root must be a LinearLayout, and
 * the container field refers to that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import com.common.other.gift.WaveView;
import com.common.other.view.MarqueeAutoTextView;
import com.common.other.view.PagePointNew;

import net.lucode.hackware.magicindicator.MagicIndicator;

import yx.glo.pala.R;
import yx.glo.pala.widget.rv.GiftPageRecyclerView;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final, so a binding keeps pointing at the views of the one tree it was built from, and a freshly
 * inflated tree needs a new binding.
 */
public final class DialogGiftNewBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView coinImg;

    @NonNull
    public final LinearLayout dialogGiftCoinBtn;

    @NonNull
    public final ImageView dialogGiftCoinIcon;

    @NonNull
    public final TextView dialogGiftCoinNum;

    @NonNull
    public final LinearLayout dialogGiftLayout;

    @NonNull
    public final LinearLayout dialogGiftNumLayout;

    @NonNull
    public final TextView dialogGiftNumMore;

    @NonNull
    public final RecyclerView dialogGiftNumRv;

    @NonNull
    public final PagePointNew dialogGiftPoint;

    @NonNull
    public final WaveView dialogGiftRipple;

    @NonNull
    public final GiftPageRecyclerView dialogGiftRv;

    @NonNull
    public final ImageView dialogGiftScoreBtn;

    @NonNull
    public final TextView dialogGiftScoreNum;

    @NonNull
    public final ImageView dialogGiftSendAll;

    @NonNull
    public final LinearLayout dialogGiftSendLayout;

    @NonNull
    public final RecyclerView dialogGiftSendList;

    @NonNull
    public final TextView dialogGiftSendTitle;

    @NonNull
    public final MagicIndicator dialogGiftTab;

    @NonNull
    public final ImageView dialogGiftTabVip;

    @NonNull
    public final RelativeLayout dialogGiftTopLayout;

    /**
     * Not a child lookup: bind casts the root view itself into this field, so container and
     * getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout frameLuckyGiftTip;

    @NonNull
    public final LinearLayout giftTipsRightLayout;

    /**
     * Bound from R.id.gift_tips_right_t, so searching the layout for this field's name will not
     * find it.
     */
    @NonNull
    public final TextView giftTipsRightText;

    /**
     * Bound from R.id.iv_goto.
     */
    @NonNull
    public final ImageView gotoIcon;

    @NonNull
    public final MarqueeAutoTextView selGiftTips;

    @NonNull
    public final ImageView topTipsImg;

    @NonNull
    public final RelativeLayout topTipsLayout;

    /**
     * Looked up from R.id.coin_num, a different ID from dialogGiftCoinNum's
     * R.id.dialog_gift_coin_num, so the two fields hold distinct views.
     */
    @NonNull
    public final TextView coinNum;

    @NonNull
    public final LinearLayout dialogGiftBgLayout;

    @NonNull
    public final TextView dialogGiftScoreText;

    @NonNull
    public final TextView topTipsText;

    /**
     * Only stores its arguments, and its parameter order must match the argument order of the
     * single call in bind. Many parameters share a type (ImageView, TextView, LinearLayout), so
     * swapping two of them would still compile and silently bind a field to the wrong view.
     */
    private DialogGiftNewBinding(@NonNull LinearLayout root, @NonNull ImageView coinImg,
            @NonNull LinearLayout dialogGiftCoinBtn, @NonNull ImageView dialogGiftCoinIcon,
            @NonNull TextView dialogGiftCoinNum, @NonNull LinearLayout dialogGiftLayout,
            @NonNull LinearLayout dialogGiftNumLayout, @NonNull TextView dialogGiftNumMore,
            @NonNull RecyclerView dialogGiftNumRv, @NonNull PagePointNew dialogGiftPoint,
            @NonNull WaveView dialogGiftRipple, @NonNull GiftPageRecyclerView dialogGiftRv,
            @NonNull ImageView dialogGiftScoreBtn, @NonNull TextView dialogGiftScoreNum,
            @NonNull ImageView dialogGiftSendAll, @NonNull LinearLayout dialogGiftSendLayout,
            @NonNull RecyclerView dialogGiftSendList, @NonNull TextView dialogGiftSendTitle,
            @NonNull MagicIndicator dialogGiftTab, @NonNull ImageView dialogGiftTabVip,
            @NonNull RelativeLayout dialogGiftTopLayout, @NonNull LinearLayout container,
            @NonNull FrameLayout frameLuckyGiftTip, @NonNull LinearLayout giftTipsRightLayout,
            @NonNull TextView giftTipsRightText, @NonNull ImageView gotoIcon,
            @NonNull MarqueeAutoTextView selGiftTips, @NonNull ImageView topTipsImg,
            @NonNull RelativeLayout topTipsLayout, @NonNull TextView coinNum,
            @NonNull LinearLayout dialogGiftBgLayout, @NonNull TextView dialogGiftScoreText,
            @NonNull TextView topTipsText) {
        this.root = root;
        this.coinImg = coinImg;
        this.dialogGiftCoinBtn = dialogGiftCoinBtn;
        this.dialogGiftCoinIcon = dialogGiftCoinIcon;
        this.dialogGiftCoinNum = dialogGiftCoinNum;
        this.dialogGiftLayout = dialogGiftLayout;
        this.dialogGiftNumLayout = dialogGiftNumLayout;
        this.dialogGiftNumMore = dialogGiftNumMore;
        this.dialogGiftNumRv = dialogGiftNumRv;
        this.dialogGiftPoint = dialogGiftPoint;
        this.dialogGiftRipple = dialogGiftRipple;
        this.dialogGiftRv = dialogGiftRv;
        this.dialogGiftScoreBtn = dialogGiftScoreBtn;
        this.dialogGiftScoreNum = dialogGiftScoreNum;
        this.dialogGiftSendAll = dialogGiftSendAll;
        this.dialogGiftSendLayout = dialogGiftSendLayout;
        this.dialogGiftSendList = dialogGiftSendList;
        this.dialogGiftSendTitle = dialogGiftSendTitle;
        this.dialogGiftTab = dialogGiftTab;
        this.dialogGiftTabVip = dialogGiftTabVip;
        this.dialogGiftTopLayout = dialogGiftTopLayout;
        this.container = container;
        this.frameLuckyGiftTip = frameLuckyGiftTip;
        this.giftTipsRightLayout = giftTipsRightLayout;
        this.giftTipsRightText = giftTipsRightText;
        this.gotoIcon = gotoIcon;
        this.selGiftTips = selGiftTips;
        this.topTipsImg = topTipsImg;
        this.topTipsLayout = topTipsLayout;
        this.coinNum = coinNum;
        this.dialogGiftBgLayout = dialogGiftBgLayout;
        this.dialogGiftScoreText = dialogGiftScoreText;
        this.topTipsText = topTipsText;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a parent and is left
     * unattached; the caller must add it to a window or parent itself.
     */
    @NonNull
    public static DialogGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root has already been appended as parent's last child by
     * the time this returns.
     */
    @NonNull
    public static DialogGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false so the inflater returns the layout root itself rather than parent; a
        // non-null parent still supplies the layout params the root is given.
        View root = inflater.inflate(R.layout.dialog_gift_new, parent, false);
        // Attaching here rather than through the inflater keeps the value handed to bind the
        // layout root. Had the inflater been told to attach, it would return parent, and the
        // LinearLayout cast in bind would then apply to parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftNewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw. id
        // is written before every lookup, so after a break it holds the ID that failed. Example:
        // if coin_img is found but dialog_gift_coin_btn is not, id equals
        // R.id.dialog_gift_coin_btn when control reaches the throw.
        missingId: {
            id = R.id.coin_img;
            ImageView coinImg = ViewFinder.findChildViewById(rootView, id);
            if (coinImg == null) {
                break missingId;
            }

            id = R.id.dialog_gift_coin_btn;
            LinearLayout dialogGiftCoinBtn = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftCoinBtn == null) {
                break missingId;
            }

            id = R.id.dialog_gift_coin_icon;
            ImageView dialogGiftCoinIcon = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftCoinIcon == null) {
                break missingId;
            }

            id = R.id.dialog_gift_coin_num;
            TextView dialogGiftCoinNum = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftCoinNum == null) {
                break missingId;
            }

            id = R.id.dialog_gift_layout;
            LinearLayout dialogGiftLayout = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftLayout == null) {
                break missingId;
            }

            id = R.id.dialog_gift_num_layout;
            LinearLayout dialogGiftNumLayout = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftNumLayout == null) {
                break missingId;
            }

            id = R.id.dialog_gift_num_more;
            TextView dialogGiftNumMore = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftNumMore == null) {
                break missingId;
            }

            id = R.id.dialog_gift_num_rv;
            RecyclerView dialogGiftNumRv = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftNumRv == null) {
                break missingId;
            }

            id = R.id.dialog_gift_point;
            PagePointNew dialogGiftPoint = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftPoint == null) {
                break missingId;
            }

            id = R.id.dialog_gift_ripple;
            WaveView dialogGiftRipple = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftRipple == null) {
                break missingId;
            }

            id = R.id.dialog_gift_rv;
            GiftPageRecyclerView dialogGiftRv = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftRv == null) {
                break missingId;
            }

            id = R.id.dialog_gift_score_btn;
            ImageView dialogGiftScoreBtn = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftScoreBtn == null) {
                break missingId;
            }

            id = R.id.dialog_gift_score_num;
            TextView dialogGiftScoreNum = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftScoreNum == null) {
                break missingId;
            }

            id = R.id.dialog_gift_send_all;
            ImageView dialogGiftSendAll = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftSendAll == null) {
                break missingId;
            }

            id = R.id.dialog_gift_send_layout;
            LinearLayout dialogGiftSendLayout = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftSendLayout == null) {
                break missingId;
            }

            id = R.id.dialog_gift_send_list;
            RecyclerView dialogGiftSendList = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftSendList == null) {
                break missingId;
            }

            id = R.id.dialog_gift_send_title;
            TextView dialogGiftSendTitle = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftSendTitle == null) {
                break missingId;
            }

            id = R.id.dialog_gift_tab;
            MagicIndicator dialogGiftTab = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftTab == null) {
                break missingId;
            }

            id = R.id.dialog_gift_tab_vip;
            ImageView dialogGiftTabVip = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftTabVip == null) {
                break missingId;
            }

            id = R.id.dialog_gift_top_layout;
            RelativeLayout dialogGiftTopLayout = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftTopLayout == null) {
                break missingId;
            }

            // Takes the root itself rather than a child. A root that is not a LinearLayout fails
            // here with ClassCastException, but only after the twenty earlier lookups have
            // succeeded, so a missing child among those is reported first.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.frame_lucky_gift_tip;
            FrameLayout frameLuckyGiftTip = ViewFinder.findChildViewById(rootView, id);
            if (frameLuckyGiftTip == null) {
                break missingId;
            }

            id = R.id.gift_tips_right_layout;
            LinearLayout giftTipsRightLayout = ViewFinder.findChildViewById(rootView, id);
            if (giftTipsRightLayout == null) {
                break missingId;
            }

            id = R.id.gift_tips_right_t;
            TextView giftTipsRightText = ViewFinder.findChildViewById(rootView, id);
            if (giftTipsRightText == null) {
                break missingId;
            }

            id = R.id.iv_goto;
            ImageView gotoIcon = ViewFinder.findChildViewById(rootView, id);
            if (gotoIcon == null) {
                break missingId;
            }

            id = R.id.sel_gift_tips;
            MarqueeAutoTextView selGiftTips = ViewFinder.findChildViewById(rootView, id);
            if (selGiftTips == null) {
                break missingId;
            }

            id = R.id.top_tips_img;
            ImageView topTipsImg = ViewFinder.findChildViewById(rootView, id);
            if (topTipsImg == null) {
                break missingId;
            }

            id = R.id.top_tips_layout;
            RelativeLayout topTipsLayout = ViewFinder.findChildViewById(rootView, id);
            if (topTipsLayout == null) {
                break missingId;
            }

            id = R.id.coin_num;
            TextView coinNum = ViewFinder.findChildViewById(rootView, id);
            if (coinNum == null) {
                break missingId;
            }

            id = R.id.dialog_gift_bg_layout;
            LinearLayout dialogGiftBgLayout = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftBgLayout == null) {
                break missingId;
            }

            id = R.id.dialog_gift_score_text;
            TextView dialogGiftScoreText = ViewFinder.findChildViewById(rootView, id);
            if (dialogGiftScoreText == null) {
                break missingId;
            }

            id = R.id.top_tips_text;
            TextView topTipsText = ViewFinder.findChildViewById(rootView, id);
            if (topTipsText == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups returned non-null, so every @NonNull field
            // is filled. The root is cast again here and is passed both as root and as container.
            return new DialogGiftNewBinding((LinearLayout) rootView, coinImg, dialogGiftCoinBtn,
                    dialogGiftCoinIcon, dialogGiftCoinNum, dialogGiftLayout, dialogGiftNumLayout,
                    dialogGiftNumMore, dialogGiftNumRv, dialogGiftPoint, dialogGiftRipple,
                    dialogGiftRv, dialogGiftScoreBtn, dialogGiftScoreNum, dialogGiftSendAll,
                    dialogGiftSendLayout, dialogGiftSendList, dialogGiftSendTitle, dialogGiftTab,
                    dialogGiftTabVip, dialogGiftTopLayout, container, frameLuckyGiftTip,
                    giftTipsRightLayout, giftTipsRightText, gotoIcon, selGiftTips, topTipsImg,
                    topTipsLayout, coinNum, dialogGiftBgLayout, dialogGiftScoreText, topTipsText);
        }
        // Turns the failed ID into its full resource name, in the package:type/entry form ending
        // in something like id/dialog_gift_coin_btn, so the message names the view instead of a
        // bare integer. getResourceName throws Resources.NotFoundException if the ID has no name
        // in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate and bind declare none; a caller that must survive
        // a layout lacking one of these IDs has to catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
