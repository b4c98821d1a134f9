/*
 * Binds each RelatedMatchBean to one of three row layouts chosen by its item type: 0 is a
 * recommendation card, 1 is a grid card with cover, price, status tip and video button, and 2 is a
 * "more" row. On a type 1 card, a tap on the cover goes to openRelatedTarget. That method enters
 * the user's room when the paring value is 1 or 2 and a room id exists; otherwise it opens a chat
 * and logs a click. The video button goes to callVideo, which refuses busy users and otherwise
 * starts a video call. Type 2 rows open RelationActivity, and type 0 rows repeat the room-or-chat
 * logic in a listener on the whole row.
 */
package yx.glo.pala.component.my.relation;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ImageLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import constant.SpKeys;

import event.VideoCallEvent;

import analytics.Analytics;

import image.PictureLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import pala.component.msg.session.SessionUtils;

import navigation.RoomNavigator;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import app.density.DensityUtils;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.RelatedMatchResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;

public class RelatedItemAdapter extends BaseMultiItemQuickAdapter<RelatedMatchResponse.RelatedMatchBean, BaseViewHolder> {
    public RelatedItemAdapter(List<RelatedMatchResponse.RelatedMatchBean> data) {
        super(data);
        // Each addItemType call maps a value returned by getItemType to the layout that convert
        // later fills; RelationActivity sets every item it loads to type 1.
        addItemType(0, R.layout.home_related_recommend);
        addItemType(2, R.layout.home_related_item_more);
        addItemType(1, R.layout.home_related_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RelatedMatchResponse.RelatedMatchBean item) {
        // Only the type 0 branch assigns this, and both of its paths point it at the same
        // parting_start_lot_text view.
        TextView treatmentTipTx;
        int type = item.getItemType();
        if (type != 0) {
            if (type == 1) {
                LottieAnimationView treatmentCoinIcon = (LottieAnimationView) helper.getView(R.id.lottie_video_btn);
                ImageView avatarTx = (ImageView) helper.getView(R.id.iv_area);
                ImageView crownTx = (ImageView) helper.getView(R.id.sdv_webp);
                View treatmentTipLayout = helper.getView(R.id.parting_layout);
                TextView treatmentTipTx1 = (TextView) helper.getView(R.id.parting_start_lot_text);
                LottieAnimationView treatmentIcon = (LottieAnimationView) helper.getView(R.id.parting_start_lot);
                // Views are recycled, so both looping animations are set and restarted on every
                // bind rather than once per view.
                treatmentCoinIcon.setAnimation(R.raw.go_to_video_lottie);
                treatmentCoinIcon.setRepeatCount(LottieDrawable.INFINITE);
                treatmentCoinIcon.playAnimation();
                treatmentIcon.setAnimation(R.raw.parting_lot_white);
                treatmentIcon.setRepeatCount(LottieDrawable.INFINITE);
                treatmentIcon.playAnimation();
                // Paring 1 shows the pairing tip, paring 2 shows the live tip, and any other value
                // hides the layout and stops its loop.
                if (item.getParing() == 1) {
                    // With no context the tip text is left untouched, so a recycled row keeps
                    // whatever text it last showed.
                    if (this.mContext != null) {
                        treatmentTipTx1.setText(this.mContext.getResources().getString(R.string.parting_tips));
                    }
                    treatmentTipLayout.setVisibility(View.VISIBLE);
                    treatmentIcon.playAnimation();
                } else if (item.getParing() == 2) {
                    if (this.mContext != null) {
                        treatmentTipTx1.setText(this.mContext.getResources().getString(R.string.living_tips));
                    }
                    treatmentTipLayout.setVisibility(View.VISIBLE);
                    treatmentIcon.playAnimation();
                } else {
                    treatmentTipLayout.setVisibility(View.GONE);
                    if (treatmentIcon.isAnimating()) {
                        treatmentIcon.cancelAnimation();
                    }
                }
                // A null title is shown as an empty label.
                helper.setText(R.id.tv_user_intro, "" + (item.getTitle() == null ? "" : item.getTitle()));
                helper.setText(R.id.nick_name, item.getNick_name());
                helper.setText(R.id.discover_item_age, "" + item.getUser_age());
                AppUtils.setSexAge((TextView) helper.getView(R.id.discover_item_age), item.getSex(), item.getUser_age());
                // A null or empty image area hides the view. The else branch shows the view and
                // loads the image.
                if (TextUtils.isEmpty(item.getImg_area())) {
                    avatarTx.setVisibility(View.GONE);
                } else {
                    avatarTx.setVisibility(View.VISIBLE);
                    new PictureLoader().load(avatarTx, item.getImg_area());
                }
                helper.setText(R.id.tv_price, item.getPrice());
                // This runs after the paring check and overrides it: a non-empty online tip shows
                // the layout with that text even when paring is 0, and an empty one hides it even
                // when paring is 1 or 2.
                if (!TextUtils.isEmpty(item.getOnline_tips())) {
                    helper.getView(R.id.parting_layout).setVisibility(View.VISIBLE);
                    helper.setText(R.id.parting_start_lot_text, item.getOnline_tips());
                } else {
                    helper.getView(R.id.parting_layout).setVisibility(View.GONE);
                }
                // The cover gets 4dp rounded corners, with a placeholder while it loads.
                new PictureLoader().loadRounded(crownTx, item.getApp_face(), DensityUtils.dpToPx(4.0f), 0.0f, R.drawable.ic_placeholder_party);
                // Listeners are reassigned on every bind so the lambdas capture this item, not one
                // left over from a recycled holder.
                crownTx.setOnClickListener(v -> openRelatedTarget(item, helper, v));
                treatmentCoinIcon.setOnClickListener(v -> callVideo(item, v));
            } else if (type == 2) {
                // A "more" row has no data to show; tapping anywhere on it opens the full list
                // screen.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelationActivity.start(v.getContext());
                    }
                });
            }
        } else {
            // Type 0 recommendation card: circular avatar, name, sex and age, and title.
            ImageLoader.loadCircle((ImageView) helper.getView(R.id.iv_appface), item.getApp_face(), R.drawable.ic_placeholder_circle_bg);
            helper.setText(R.id.related_tv_user_name, item.getNick_name());
            AppUtils.setSexAge((TextView) helper.getView(R.id.related_age), item.getSex(), item.getUser_age());
            ((TextView) helper.getView(R.id.relation_tips)).setText("" + item.getTitle());
            View treatmentTipLayout2 = helper.getView(R.id.parting_layout);
            TextView treatmentTipTx2 = (TextView) helper.getView(R.id.parting_start_lot_text);
            LottieAnimationView treatmentIcon2 = (LottieAnimationView) helper.getView(R.id.parting_start_lot);
            ImageView treatmentCoinIcon2 = (ImageView) helper.getView(R.id.iv_online);
            // Online value 1 shows the tip layout with its looping animation and the online icon;
            // any other value hides both and stops the loop.
            if (item.getOnline() == 1) {
                treatmentTipTx = treatmentTipTx2;
                treatmentTipLayout2.setVisibility(View.VISIBLE);
                treatmentIcon2.setAnimation(R.raw.parting_lot_white);
                treatmentIcon2.setRepeatCount(LottieDrawable.INFINITE);
                treatmentIcon2.playAnimation();
                treatmentCoinIcon2.setVisibility(View.VISIBLE);
            } else {
                treatmentTipTx = treatmentTipTx2;
                treatmentTipLayout2.setVisibility(View.GONE);
                if (treatmentIcon2.isAnimating()) {
                    treatmentIcon2.cancelAnimation();
                }
                treatmentCoinIcon2.setVisibility(View.GONE);
            }
            // The paring check runs second and decides the final visibility of the tip layout. For
            // example, an offline user with paring 2 still shows the live tip, and an online user
            // with paring 0 ends with the layout hidden.
            if (item.getParing() == 1) {
                treatmentTipLayout2.setVisibility(View.VISIBLE);
                treatmentTipTx.setText(this.mContext.getResources().getString(R.string.parting_tips));
            } else if (item.getParing() == 2) {
                treatmentTipLayout2.setVisibility(View.VISIBLE);
                treatmentTipTx.setText(this.mContext.getResources().getString(R.string.living_tips));
            } else {
                treatmentTipLayout2.setVisibility(View.GONE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same decision as openRelatedTarget, applied to the whole row. The room
                    // is entered only when paring is 1 or 2 and a room id is present; every other
                    // case opens a chat keyed by the uid as a string.
                    if (item.getParing() == 1 || item.getParing() == 2) {
                        if (!TextUtils.isEmpty(item.getRoom_id())) {
                            HallMasterData hallMasterData = new HallMasterData();
                            hallMasterData.setRoomid(item.getRoom_id());
                            // Only the room id is filled in, and the row's context is passed to
                            // RoomNavigator wrapped in a WeakReference.
                            RoomNavigator.enterRoom(new WeakReference(helper.itemView.getContext()), hallMasterData, false);
                            return;
                        }
                        SessionUtils.startChat(RelatedItemAdapter.this.mContext, "" + item.getUid(), null, item.getNick_name());
                        // The click event is tagged with the signed-in user's sex, not the clicked
                        // user's; the room-entry path logs nothing.
                        Analytics.logEvent(SpKeys.RELATED_CLICK, "" + UserLoginInfo.getInstance().getSex());
                        return;
                    }
                    SessionUtils.startChat(RelatedItemAdapter.this.mContext, "" + item.getUid(), null, item.getNick_name());
                    Analytics.logEvent(SpKeys.RELATED_CLICK, "" + UserLoginInfo.getInstance().getSex());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    // Opens the user's room while pairing or live, otherwise the user's own entry
    private void openRelatedTarget(final RelatedMatchResponse.RelatedMatchBean item, final BaseViewHolder helper, View v) {
        // A paring user with an empty room id falls through to the same chat-and-log path as
        // everyone else.
        if (item.getParing() == 1 || item.getParing() == 2) {
            if (!TextUtils.isEmpty(item.getRoom_id())) {
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(item.getRoom_id());
                RoomNavigator.enterRoom(new WeakReference(helper.itemView.getContext()), hallMasterData, false);
                return;
            }
            SessionUtils.startChat(this.mContext, "" + item.getUid(), null, item.getNick_name());
            Analytics.logEvent(SpKeys.RELATED_CLICK, "" + UserLoginInfo.getInstance().getSex());
            return;
        }
        SessionUtils.startChat(this.mContext, "" + item.getUid(), null, item.getNick_name());
        Analytics.logEvent(SpKeys.RELATED_CLICK, "" + UserLoginInfo.getInstance().getSex());
    }

    /**
     * Online type 2 shows a busy toast and stops there. Any other value starts a video call from
     * the current activity, passing the user's price, then posts a VideoCallEvent.
     */
    private static void callVideo(RelatedMatchResponse.RelatedMatchBean item, View v) {
        if (item.getOnline_type() == 2) {
            AppUtils.showToast(AppUtils.getString(R.string.discover_busy));
            return;
        }
        AgoraAVChatManager.getInstance().startCall(ActivityStack.currentActivity(), "" + item.getUid(), AgoraAVChatType.VIDEO, item.getPrice(), null, null);
        Analytics.postEvent(new VideoCallEvent());
    }
}
