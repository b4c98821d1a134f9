/*
 * Binds each Gift into a gift-panel cell: a combo badge picked by client language, a text or image
 * corner badge, and a price or remaining-time line, plus a quantity tag and lock icon for backpack
 * items. When an item reports isSel, convert applies selection styling. Combo gifts play a
 * one-shot Lottie spin and move the shared RippleView over the cell. Other selected gifts get a 58
 * dp pulsing cell with the send label, and unselected cells return to 52 dp with the name shown. A
 * selected bind also notifies the ItemSelectListener, and refreshItemSilently makes the next bind
 * that has an icon skip all of this.
 */
package yx.glo.pala.common.gift.view;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.ImageLoader;
import app.util.AppLogger;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.other.gift.RippleView;

import java.util.List;


import client.ClientInfo;

import api.ApiUrls;

import app.density.DensityUtils;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.http.BackpackGetResponse;

public class GiftItemAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {


    /**
     * Cleared by refreshItemSilently and set back to true by the next convert call that has a
     * non-empty icon URL, whatever its position; while false, that bind skips selection styling
     * and the listener.
     */
    private boolean selectionEnabled = true;
    /**
     * Value 1 selects the dark-on-light text colors and the im_gift_sel background; any other
     * value keeps the layout's colors and uses gift_sel.
     */
    private int displayStyle;
    /**
     * One RippleView shared by all cells; a selected combo bind positions and shows it, and any
     * unselected bind with an icon hides it.
     */
    private RippleView rippleView;
    /**
     * Recomputed from displayStyle on each bind, before the selected non-combo branch reads it.
     */
    private int selectedBgRes;

    public GiftItemAdapter(List<Gift> data, RippleView rippleView, int style) {
        super(R.layout.dialog_gift_item, data);
        this.displayStyle = style;
        this.rippleView = rippleView;
    }

    /**
     * Shrinks iv from 104% to 100% about its center over 500 ms, a single settle effect for the
     * selection background.
     */
    private void playSelectAnimation(View iv, View tv) {
        ScaleAnimation animation = new ScaleAnimation(
                1.04f, 1.0f,
                1.04f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500L);
        iv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Pulses the view between 104% and 100% scale about its center, 1000 ms each way, until
     * clearAnimation is called by the unselected branch or the next selected bind.
     */
    private void startRepeatingAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(
                1.04f, 1.0f,
                1.04f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // To get the animation looping repeatedly, use Animation.INFINITE value.
        view.startAnimation(animation);
    }


    /**
     * Order matters: badges and text are set first, then the backpack branch may overwrite the
     * tag's text, background and visibility, and selection state is applied only if an icon URL
     * was resolved.
     */
    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        FrameLayout giftSelBgIv = helper.getView(R.id.gift_sel_bg);
        FrameLayout itemLayoutIv = helper.getView(R.id.dialog_gift_item_layout);
        TextView sendTv = helper.getView(R.id.send_text);
        TextView nameTv = helper.getView(R.id.dialog_gift_item_name);
        LottieAnimationView comboL = helper.getView(R.id.combo_lot);
        ConstraintLayout comboSelLayout = helper.getView(R.id.combo_sel);
        ImageView coinImg = helper.getView(R.id.coin_img);
        ImageView comboT = helper.getView(R.id.combo_t);
        ConstraintLayout coinL = helper.getView(R.id.coin_layout);
        TextView tag = helper.getView(R.id.dialog_gift_item_tag);
        ImageView icon_unlock = helper.getView(R.id.dialog_gift_item_icon_unlock);
        ImageView unitIcon = helper.getView(R.id.dialog_gift_item_unit_icon);

        // Picks the combo badge drawable for the client language; unlisted languages and es both
        // fall through to icon_combo.
        String language = ClientInfo.getInstance().getLanguage();
        switch (language) {
            case "zh-CN":
            case "zh-TW":
                comboT.setImageResource(R.drawable.icon_combo_cn);
                break;
            case "hi":
                comboT.setImageResource(R.drawable.icon_combo_in);
                break;
            case "ar":
                comboT.setImageResource(R.drawable.icon_combo_ar);
                break;
            case "ms":
                comboT.setImageResource(R.drawable.icon_combo_ms);
                break;
            case "es":
                comboT.setImageResource(R.drawable.icon_combo);
                break;
            case "vi":
                comboT.setImageResource(R.drawable.icon_combo_vi);
                break;
            default:
                comboT.setImageResource(R.drawable.icon_combo);
                break;
        }
        //优先显示文字角标
        if (!TextUtils.isEmpty(item.getUnit_name())) {
            unitIcon.setVisibility(View.GONE);
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getUnit_name());
            // Bg values 1 to 4 map to tag backgrounds; any other value hides the tag even though
            // unit_name is set.
            if ("1".equals(item.getBg())) {
                tag.setBackgroundResource(R.drawable.room_gift_tag1);
            } else if ("2".equals(item.getBg())) {
                tag.setBackgroundResource(R.drawable.room_gift_tag2);
            } else if ("3".equals(item.getBg())) {
                tag.setBackgroundResource(R.drawable.room_gift_tag3);
            } else if ("4".equals(item.getBg())) {
                tag.setBackgroundResource(R.drawable.room_gift_tag4);
            } else {
                tag.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(item.getUnit_icon())) {
            // The image badge is used only when unit_name is empty.
            tag.setVisibility(View.GONE);
            unitIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(unitIcon, item.getUnit_icon());
        } else {
            tag.setVisibility(View.GONE);
            unitIcon.setVisibility(View.GONE);
        }

        //礼物名字
        helper.setText(R.id.dialog_gift_item_name, item.getName());
        TextView coinView = helper.getView(R.id.dialog_gift_item_desc);

        if (displayStyle == 1) {
            helper.setTextColor(R.id.dialog_gift_item_name, mContext.getResources().getColor(R.color.black_light_333333));
            coinView.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));
            selectedBgRes = R.drawable.im_gift_sel;
        } else {
            selectedBgRes = R.drawable.gift_sel;
        }
        String iconUrl;
        // Backpack items take their icon from getPic and show their count as a tag, e.g. getNum 3
        // gives ×3; the tag background and color set here replace any unit_name styling above.
        if (item instanceof BackpackGetResponse.BackpackGet) {
            iconUrl = ((BackpackGetResponse.BackpackGet) item).getPic();
            if (displayStyle == 1) {
                tag.setBackgroundResource(R.drawable.room_gift_tag1_orange);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                tag.setBackgroundResource(R.drawable.room_gift_tag1_white);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            }

            // Cleared first so that the lock check below is the only path that shows it.
            icon_unlock.setVisibility(View.GONE);

            //背包礼物
            if (item.getLock() == 1) {//锁住的礼物
                // A locked item shows the unlock icon only when getIspay is not 1.
                if (item.getIspay() != 1) {
                    icon_unlock.setVisibility(View.VISIBLE);
                }
                // A non-empty remaining-time string takes the price line's place: the coin image
                // and count tag are hidden and the time text is shown.
                if (!TextUtils.isEmpty(item.getLeave_time_short())) {
                    coinL.setVisibility(View.VISIBLE);
                    coinImg.setVisibility(View.GONE);
                    tag.setVisibility(View.GONE);
                    tag.setText(String.valueOf("×" + ((BackpackGetResponse.BackpackGet) item).getNum()));
                    coinView.setText(item.getLeave_time_short());
                } else {
                    tag.setVisibility(View.VISIBLE);
                    coinImg.setVisibility(View.VISIBLE);
                    // getEffect_android 1 selects the silver coin; any other value selects the
                    // regular coin.
                    if (item.getEffect_android() == 1) {
                        coinImg.setImageResource(R.drawable.ic_common_coin_silver);
                    } else {
                        coinImg.setImageResource(R.drawable.ic_common_coin);
                    }
                    tag.setText(String.valueOf("×" + ((BackpackGetResponse.BackpackGet) item).getNum()));
                    // A zero price hides the whole price row, e.g. getCoin 0 leaves only the
                    // ×count tag visible.
                    if (item.getCoin() != 0) {
                        coinL.setVisibility(View.VISIBLE);
                        coinView.setText("" + item.getCoin());
                    } else {
                        coinL.setVisibility(View.GONE);
                    }
                }
            } else {//未锁住的礼物
                tag.setVisibility(View.VISIBLE);
                coinImg.setVisibility(View.VISIBLE);
                if (item.getEffect_android() == 1) {
                    coinImg.setImageResource(R.drawable.ic_common_coin_silver);
                } else {
                    coinImg.setImageResource(R.drawable.ic_common_coin);
                }

                icon_unlock.setVisibility(View.GONE);
                tag.setText(String.valueOf("×" + ((BackpackGetResponse.BackpackGet) item).getNum()));

                // Same remaining-time rule as for locked items, except that the count tag stays
                // visible here.
                if (!TextUtils.isEmpty(item.getLeave_time_short())) {
                    coinL.setVisibility(View.VISIBLE);
                    coinImg.setVisibility(View.GONE);
                    coinView.setText(item.getLeave_time_short());
                } else {
                    if (item.getCoin() != 0) {
                        coinL.setVisibility(View.VISIBLE);
                        coinView.setText("" + item.getCoin());
                    } else {
                        coinL.setVisibility(View.GONE);
                    }
                }
            }
        } else {//普通礼物
            // Normal gifts build the icon URL from a positive gift id, e.g. id 15 gives
            // getGiftIconUrl("15"); an id of 0 or less falls back to getGiftUrl.
            iconUrl = item.getGiftid() > 0 ? ApiUrls.getGiftIconUrl("" + item.getGiftid()) : item.getGiftUrl();
            // Effects 0 and 1 both show the price. Any other value clears the text.
            if (item.getEffect() == 0) {
                coinView.setText(String.valueOf(item.getCoin()));
            } else if (item.getEffect() == 1) {
                coinView.setText(String.valueOf(item.getCoin()));
            } else {
                coinView.setText("");
            }
        }

        // With an empty icon URL nothing below runs, so the cell keeps whatever selection styling
        // it had and selectionEnabled is not reset.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageView imageView = helper.getView(R.id.dialog_gift_item_icon);
            ImageLoader.load(imageView, iconUrl, R.color.transparent);
            if (selectionEnabled) {
                if (item.isSel()) {
                    // Fires on every bind of a selected cell, so the same position can be reported
                    // repeatedly as the list rebinds.
                    if (selectListener != null) {
                        selectListener.onItemSelected(helper.getLayoutPosition(), helper.getAdapter());
                    }
                    AppLogger.getInstance().log("测试礼物面板", "position:" + helper.getLayoutPosition() + "  GiftItemAdapter-选中");
                    // Combo gifts swap the static selection background for the Lottie overlay and
                    // the ripple.
                    if (item.isCombo()) {
                        AppLogger.getInstance().log("测试礼物面板", "position:" + helper.getLayoutPosition() + "  GiftItemAdapter-选中-显示combo");
                        giftSelBgIv.clearAnimation();
                        giftSelBgIv.setVisibility(View.GONE);
                        comboSelLayout.setVisibility(View.VISIBLE);
                        // The ripple is moved to the cell's x minus 12.8 dp and y minus 5.8 dp,
                        // using the cell's coordinates within its parent.
                        rippleView.setX(helper.itemView.getX() - DensityUtils.dp(12.8f));
                        rippleView.setY(helper.itemView.getY() - DensityUtils.dp(5.8f));
                        rippleView.startAnimator();
                        rippleView.setVisibility(View.VISIBLE);
                        // Cancelling and resetting the composition restarts rotate_lot from the
                        // beginning; a repeat count of 0 plays it once.
                        comboL.cancelAnimation();
                        comboL.setAnimation(R.raw.rotate_lot);
                        comboL.setRepeatCount(0);

                        comboL.playAnimation();
                        // Old listeners are removed so that repeated binds of a recycled cell do
                        // not stack callbacks.
                        comboL.removeAllAnimatorListeners();
                        comboL.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                giftSelBgIv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // When the spin ends, the cell falls back to the plain selection
                                // background and hides the combo overlay.
                                giftSelBgIv.setVisibility(View.VISIBLE);
                                comboSelLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                giftSelBgIv.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        AppLogger.getInstance().log("测试礼物面板", "position:" + helper.getLayoutPosition() + "  GiftItemAdapter-选中-隐藏combo");
                        // Non-combo selection shows the selection background and the send label
                        // instead of the name, and enlarges the cell to 58 dp.
                        giftSelBgIv.setVisibility(View.VISIBLE);
                        comboSelLayout.setVisibility(View.GONE);
                        giftSelBgIv.setBackgroundResource(selectedBgRes);

                        sendTv.setVisibility(View.VISIBLE);
                        nameTv.setVisibility(View.GONE);
                        itemLayoutIv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp(58f), DensityUtils.dp(58f)));
                        playSelectAnimation(giftSelBgIv, itemLayoutIv);
                        // Clearing first removes any pulse left from an earlier bind before the
                        // new infinite pulse starts.
                        itemLayoutIv.clearAnimation();
                        startRepeatingAnimation(itemLayoutIv);
                    }
                } else {
                    AppLogger.getInstance().log("测试礼物面板", "position:" + helper.getLayoutPosition() + "  GiftItemAdapter-未选中");
                    // Unselected cells drop the background, stop the pulse and Lottie spin, show
                    // the name again and shrink back to 52 dp.
                    giftSelBgIv.setVisibility(View.VISIBLE);
                    comboSelLayout.setVisibility(View.GONE);
                    rippleView.setVisibility(View.GONE);
                    itemLayoutIv.clearAnimation();
                    giftSelBgIv.setBackground(null);

                    sendTv.setVisibility(View.GONE);
                    nameTv.setVisibility(View.VISIBLE);
                    itemLayoutIv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp(52f), DensityUtils.dp(52f)));
                    comboL.cancelAnimation();
                }
            } else {
                // Consumes the flag set by refreshItemSilently, so only this one bind skips
                // selection handling.
                selectionEnabled = true;
            }
        }
    }

    private ItemSelectListener selectListener;

    public void setOnItemSelectListener(ItemSelectListener listener) {
        // Only one listener is kept; a later call replaces it.
        this.selectListener = listener;
    }

    // Rebinds the item once without applying the selection state
    public void refreshItemSilently(int position) {
        // The flag is read when the list actually rebinds the position, not during this call.
        selectionEnabled = false;
        notifyItemChanged(position);
    }

    /**
     * Receives the layout position and this adapter each time a selected cell with an icon is
     * bound.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position, BaseQuickAdapter adapter);
    }


}
