/*
 * Controls the top bar of a call: the peer's name, photo, flag and price, the running call time,
 * and the close button that ends the call. onStateChanged shows the bar only in the VIDEO state.
 * onTimeTick takes the elapsed connect time in milliseconds, updates the clock and fires events at
 * set seconds. A close click goes through hangup, which may show a confirm dialog or block the
 * hangup before closeCall ends the call. Shared call data is read throughout from the call manager
 * singleton.
 */
package app.avchat.ui;

import android.text.TextUtils;
import android.view.View;

import app.analytics.events.VideoChatEvents;
import app.dialogs.ConfirmDialog2;
import app.events2.LiveDataStore;
import app.jump.JumpHelper;
import com.mt.logan.LogUtils;
import app.time.TimeUtils;
import app.ui.binding.AgoraAvchatLayoutBinding;
import app.util.AppUtils;
import app.util.AvLog;
import app.util.ImageLoader;

import call.analytics.CallState;

import yx.glo.pala.R;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.component.guide.avchat.AvRetentionHelper;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.UserTipsResponse;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState;
import yx.glo.pala.utils.others.TimeIntervalUtils;

/**
 * 说明：顶部部分信息处理
 */
public class AvChatHangupController {

    /**
     * Set by setTipsData and read only in onTimeTick, and only for users whose sex is 2.
     */
    private UserTipsResponse.UserTipsData tipsData;
    private AgoraAvchatLayoutBinding binding;

    public AvChatHangupController(AgoraAvchatLayoutBinding binding) {
        this.binding = binding;

        binding.chatCloseIcon.setOnClickListener(this::onHangupClick);
        // Tapping the top bar opens the peer's profile; a null peer id opens profile 0.
        binding.callingTopLayout.setOnClickListener(v -> {
            String recordId = AgoraAVChatManager.getInstance().getPeerUid();
            int uid = recordId != null ? Integer.valueOf(recordId) : 0;
            JumpHelper.openUserInfo(binding.callingTopLayout.getContext(), uid, "");
        });
    }

    private void onHangupClick(View v) {
        hangup();
    }


    //设置临时标签数据的显示
    private void updateCountdown(long tickUntilFinish) {
        // The argument is the elapsed connect time passed from onTimeTick, so 61500 ms gives
        // second 61.
        int second = (int) (tickUntilFinish / 1000);
        // A price change time of 0 or less falls back to second 61. With no configured time, a
        // tick at 61500 ms swaps in the second price and, when the second mask flag is 1, posts
        // the mask removal event.
        if (second == (AgoraAVChatManager.getInstance().getPriceChangeTime() <= 0 ? 61 : AgoraAVChatManager.getInstance().getPriceChangeTime())) {
            if (!TextUtils.isEmpty(AgoraAVChatManager.getInstance().getSecondPrice()))
                binding.avTopPriceText.setText(AgoraAVChatManager.getInstance().getSecondPrice());
            if (AgoraAVChatManager.getInstance().getSecondMask() == 1) {//移除加密
                LiveDataStore.getInstance().getSingleEvent("removeVideoMask", Integer.class).post(1);
            }
        }
        if (AgoraAVChatManager.getInstance().getMsgTimeList() != null) {
            // Each message whose delay equals the current second is posted as a single event, so
            // several entries with the same delay are all posted.
            for (ImCheckResponse.MsgTimeData listBean : AgoraAVChatManager.getInstance().getMsgTimeList()) {
                if (listBean.getDelay() == second) {
                    //广播提示语下方消息的展示
                    LiveDataStore.getInstance().getSingleEvent("videoBoxTips", String.class).post(listBean.getMsg());
                }
            }
        }
        LogUtils.debug("测试时间ssss",second);
    }


    private void setControlsVisibility(int visibility) {
        binding.callingTopLayout.setVisibility(visibility);
        binding.chatCloseIcon.setVisibility(visibility);
        binding.callingTopTime.setVisibility(visibility);
        binding.avChatWifiState.setVisibility(visibility);
        // The price layout is toggled only for users whose sex is 1; for others it keeps whatever
        // visibility it had.
        if (UserLoginInfo.getInstance().getSex() == 1 && !TextUtils.isEmpty(AgoraAVChatManager.getInstance().getPrice() + ""))
            binding.avTopPriceLayout.setVisibility(visibility);
    }

    public void bindUserInfo(String name, String picture, String country) {
        binding.callingTopNickname.setText(name);
        new app.model.ImageLoader().loadUrlWithThumb(binding.callingTopPhoto, picture, null, R.drawable.default_circle_bg);
        if (!TextUtils.isEmpty(country)) {
            binding.callingTopFlag.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultPlaceholder(binding.callingTopFlag, country);
        } else {
            binding.callingTopFlag.setVisibility(View.GONE);
        }
        // The price text is set here from the call manager, and updateCountdown may later replace
        // it with the second price.
        binding.avTopPriceText.setText(AgoraAVChatManager.getInstance().getPrice() + "");
    }


    public void hangup() {
        //通话<30s & 点击顶部挂断 展示弹窗
        if (AgoraAVChatManager.getInstance().getCoins() == 1 && AgoraAVChatManager.getInstance().getConnectTime() < 30 * 1000) {
            // Reached when coins equal 1 and the call has been connected for under 30 s (30000
            // ms). Cancel and outside touch are disabled, so only the two buttons close the
            // dialog.
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(binding.getRoot().getContext());
            confirmDialog.setMessage(AppUtils.getString(R.string.avchat_hangup_30s_tips));
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton(AppUtils.getString(R.string.ok3), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    AvLog.log("agoMatch", "hangup-->click top(dialog) close");
                    closeCall();
                }
            });
            confirmDialog.show();
        } else {
            //通话<6s 挂断的次数限制，达到上限时toast提醒
            if (UserLoginInfo.getInstance().getSex() == 1 && AgoraAVChatManager.getInstance().getConnectTime() < 6 * 1000) {
                // When intervalTimeExpend returns true, the stored flag is cleared. Otherwise a
                // stored flag of 1 blocks this hangup with a toast and nothing else happens.
                if (TimeIntervalUtils.Companion.getInstance().intervalTimeExpend(TimeIntervalUtils.TypeEnum.EnumToday6sHungUp, false, true)) {
                    UserLoginInfo.getInstance().getSpUtils().put("only6s_5times", 0);
                } else {
                    if (((int) UserLoginInfo.getInstance().getSpUtils().get("only6s_5times", 0)) == 1) {
                        AppUtils.showToast(AppUtils.getString(R.string.warn_6s_5time));
                        return;
                    }
                }
            }
            // Reached for users whose sex is not 1, for calls connected 6 s or more, or when the 6
            // s limit did not block the hangup.
            AvLog.log("agoMatch", "hangup-->click top close");
            closeCall();
        }
    }

    /** Ends the call from the top close button, with or without the confirm dialog. */
    private void closeCall() {
        // Page type is reset to NORMAL before anything else, so it is cleared even if the
        // reporting below fails.
        AgoraAVChatManager.getInstance().setPageType(AppConstants.P2PChatPageType.NORMAL.getValue());
        try {
            // The end report sends the connect time in whole seconds, so 12800 ms becomes 12. Any
            // exception is swallowed so the call still ends.
            VideoChatEvents.instance.reportVideoCallEnd(2,
                    AgoraAVChatManager.getInstance().getPeerUid(),
                    (int) (AgoraAVChatManager.getInstance().getConnectTime() / 1000));
        } catch (Exception ignored) {
        }

        try {
            // Retention data is requested only when the call was never accepted, with the source
            // set to 4 first. Failures are logged and do not stop the hangup.
            if (!AgoraAVChatManager.getInstance().isAccepted()) {
                final String peerAccount = AgoraAVChatManager.getInstance().getPeerUid();
                CallState.Companion.getInstance().setFromSource(4);
                AvRetentionHelper.Companion.getInstance().getAvRetentionData(peerAccount, "2");
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }

        // The hangup itself always runs last, whatever happened in the two guarded blocks above.
        AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_CLICK_TOP_CLOSE);
    }

    void onStateChanged(AgoraAVChatState state) {
        if (state == AgoraAVChatState.VIDEO) {
            setControlsVisibility(View.VISIBLE);
        } else {
            setControlsVisibility(View.GONE);
        }
    }

    /**
     * The same millisecond value drives both the clock text and the second-based checks in
     * updateCountdown.
     */
    public void onTimeTick(long connectTime) {
        String timeStr = TimeUtils.formatDuration(connectTime);
        binding.callingTopTime.setText(timeStr);
        updateCountdown(connectTime);
        if (tipsData != null && tipsData.getUserinfo() != null && UserLoginInfo.getInstance().getSex() == 2) {
            tipsData.getUserinfo().getShow_reward_box();
        }
    }

    public void setTipsData(UserTipsResponse.UserTipsData tipsData) {
        this.tipsData = tipsData;
    }

}
