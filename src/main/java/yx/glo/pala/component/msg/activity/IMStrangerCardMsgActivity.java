/*
 * Shows a full-width panel anchored to the bottom of the screen, used to send a first text message
 * or a gift to one user, whose receiverId and nickname come from the launching Intent. onCreate
 * builds a SessionContext and a card-mode InputPanel, passing this activity as the
 * LivePrepareContract they call back into, and then loads the energy info for the receiver. That
 * energyInfo gates every send: sendMessage, onSendGift and startAvChat toast an error and stop
 * while it is null. A text either goes straight to the NIM MsgService, or first passes an
 * AVChatHelper check whose result code decides between sending and showing a dialog. A successful
 * send, or a gift that needs no call, closes the panel with RESULT_OK.
 */
package yx.glo.pala.component.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.ErrorMessages;

import com.common.other.view.SweetTipsDialog;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import analytics.Analytics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialogs.ConfirmDialog2;

import navigation.ActivityTransition;
import navigation.RoomNavigator;

import sessionmodule.LivePrepareContract;
import sessionmodule.SessionContext;

import net.HttpClient;
import pala.component.msg.session.SessionUtils;
import constants.ParamKeys;
import api.ApiUrls;
import loading.LoadingDialog;
import loading.LoadingDialogs;
import g5.OverlayProgress;
import app.call.MessageSender;
import app.call.AVChatHelper;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.data.bean.http.RechargeSuccessResponse;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.nim.bean.EnergyQMDResponse;
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.nim.business.session.module.input.InputPanel;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

public class IMStrangerCardMsgActivity extends BaseActivity implements LivePrepareContract {
    private InputPanel inputPanel;
    private SessionContext sessionHandler;
    private String receiverId;
    /**
     * One AVChatHelper serves both the pre-send check and the post-send report. Its callback is
     * swapped between these two phases, so the last callback set decides which handler gets the
     * next reply.
     */
    private AVChatHelper msgSender;
    private String nickname;
    private SessionCustomization sessionCustomization;
    /**
     * Stays null until loadEnergyInfo gets result 1 with data. Every send path tests it first.
     */
    private EnergyQMDBean energyInfo;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so the exit transition runs on every close path: back press,
        // the outside view, and finishWithResult.
        ActivityTransition.applyExit(this);
    }

    @Override
    public void onBackPressed() {
        // Goes through finish instead of the default back handling, so the exit transition is
        // kept.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window, onCreate returns before inputPanel is built. The null check in
        // onDestroy covers that case.
        if (window == null) return;
        window.setContentView(R.layout.im_stranger_card_msg_layout);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // bottom edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);

        setFinishOnTouchOutside(true);

        View emptyView = findViewById(R.id.finish_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        msgSender = new AVChatHelper();
        // If this extra is missing, loadEnergyInfo returns early and energyInfo stays null, so
        // every send is refused.
        receiverId = getIntent().getStringExtra("receiverId");
        nickname = getIntent().getStringExtra("nickname");

        // Must run before getSessionActions is called when the InputPanel is built, because that
        // method reads this field.
        sessionCustomization = SessionUtils.getSessionCustomization();

        sessionHandler = new SessionContext(this, receiverId, SessionTypeEnum.P2P, this);
        View view = findViewById(R.id.im_stranger_card_msg_layout);
        view.findViewById(R.id.input_edit_text).setBackground(null);
        view.findViewById(R.id.messageActivityBottomLayout).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        inputPanel = new InputPanel(sessionHandler, view, getSessionActions(), this);
        inputPanel.setCustomization(null);
        // The request is asynchronous, so sends are refused until its reply arrives.
        loadEnergyInfo();

        inputPanel.setCardMode(true);
    }

    protected void initData() {

    }

    @Override
    public void pickVideo() {

    }

    @Override
    public void scrollToBottomOnEnter() {

    }

    private void loadEnergyInfo() {
        // The receiver is skipped when it is empty or is the logged-in user. The uid is turned
        // into a string before comparing, for example 123 becomes "123".
        if (TextUtils.isEmpty(receiverId) || receiverId.equals(UserLoginInfo.getInstance().getUid() + ""))
            return;
        Map<String, String> params = AppUtils.newParams();
        params.put(ParamKeys.TARGET_UID, receiverId);

        HttpClient.post(ApiUrls.build(ApiUrls.ENERGY_INFO), new RequestParams(params), new JSONHttpResponseHandler(EnergyQMDResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Only result 1 with non-null data is stored. Bean, gold and coin are also copied
                // into the shared AppConfigManager state.
                if (response.getResult() == 1) {
                    EnergyQMDResponse energyResponse = (EnergyQMDResponse) response;
                    if (energyResponse.getData() != null) {
                        energyInfo = energyResponse.getData();
                        AppConfigManager.getInstance().setBeanBalance(energyInfo.getBean());
                        AppConfigManager.getInstance().setGoldBalance(energyInfo.getGold());
                        AppConfigManager.getInstance().setCoinBalance(energyInfo.getCoin());
                        inputPanel.setSweetLevel(energyInfo.getSweetLevel());
                    }
                }
            }
        });
    }

    @Override
    public void onSendGift(String giftId, int giftNum, int giftPrice, String giftName, boolean fromBag) {
        // Without energy info, no overlay is shown and no request is made.
        if (energyInfo == null) {
            AppUtils.toast(ErrorMessages.get(4));
            return;
        }
        // The overlay gets the total cost, for example 3 gifts at price 50 gives 150.
        OverlayProgress.show(this, true, giftNum * giftPrice);
        sendGift(giftId, giftNum, giftPrice, giftName, fromBag);
    }

    /**
     * The request carries only the receiver, the gift id, the count as a string and, for bag
     * gifts, from=bag.
     */
    private void sendGift(String giftId, int num, int count, String giftName, final boolean fromBag) {
        Map<String, String> params = AppUtils.newParams();
        params.put(ParamKeys.RECEIVER_UID, receiverId);
        params.put("giftId", giftId);
        params.put("giftNum", num + "");
        if (fromBag) {
            params.put("from", "bag");
        }

        // The loading dialog cannot be cancelled, and both callbacks dismiss it.
        final LoadingDialog loading = LoadingDialogs.show(this, "正在发送中", false);
        HttpClient.postWithLoading(loading, ApiUrls.build(ApiUrls.SEND_GIFT), new RequestParams(params), new JSONHttpResponseHandler(IMSendGiftNewResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                LoadingDialogs.dismiss(loading);
                AppUtils.toast(getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                LoadingDialogs.dismiss(loading);
                if (response.getResult() == 1) {
                    Analytics.report(2);
                    IMSendGiftNewResponse imResponse = (IMSendGiftNewResponse) response;
                    // Checked again because the reply arrives after the request, and energyInfo is
                    // read without a lock.
                    if (energyInfo == null) {
                        AppUtils.toast(ErrorMessages.get(4));
                        return;
                    }
                    // If the server marks a bag gift with isim 1, a video call starts instead of
                    // the "sent" toast. startAvChat closes the panel itself, hence the return.
                    if (fromBag) {
                        if (imResponse.getData().getIsim() == 1) {
                            startAvChat(AgoraAVChatType.VIDEO);
                            return;
                        } else if (inputPanel != null) {
                            inputPanel.refreshGiftDialog(imResponse.getData().getId(), imResponse.getData().get_num());
                        }
                    }
                    // Reached by non-bag gifts and by bag gifts whose isim is not 1. The panel
                    // closes with the "sent" toast.
                    finishWithResult(true);
                } else if (response.getResult() == -5) {
                    // Result -5 opens the room navigator and leaves this panel open. Any other
                    // non-1 result is ignored without feedback.
                    RoomNavigator.open();
                }
            }
        });
    }

    @Override
    public void startAvChat(AgoraAVChatType callType) {
        if (energyInfo == null) {
            AppUtils.toast(ErrorMessages.get(4));
            return;
        }
        // The call is started with null as the third argument. The panel then closes without the
        // sent toast.
        SessionUtils.startAvChat(this, receiverId, null, nickname, callType);
        finishWithResult(false);
    }

    @Override
    public void updateCoin(long coin) {
    }

    @Override
    public void onEarIconChanged() {
    }

    @Override
    public EnergyQMDBean getEnergyData() {
        return energyInfo;
    }

    /**
     * Returns a new list, which is empty when there is no customization or it has no actions.
     */
    protected List<BaseAction> getSessionActions() {
        List<BaseAction> actions = new ArrayList<>();
        if (sessionCustomization != null && sessionCustomization.actions != null) {
            actions.addAll(sessionCustomization.actions);
        }
        return actions;
    }

    /**
     * Sets RESULT_OK with an empty Intent before finish, so the caller sees success whether or not
     * the toast was shown.
     */
    public void finishWithResult(boolean shouldToastSend) {
        if (shouldToastSend) {
            AppUtils.toast("已发送");
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean isInputAvailable() {
        // Input counts as unavailable while the panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void hideInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the InputPanel. This assumes onCreate got far enough to build
        // it.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean sendMessage(IMMessage message, File imgFile) {
        if (energyInfo == null) {
            AppUtils.toast(ErrorMessages.get(4));
            return false;
        }
        // The check request is skipped only when all three hold: at least 1000 coins, sweet level
        // at least 1 and privateMsg equal to 1. For example, coin 1200, level 1 and privateMsg 1
        // sends directly, but coin 999 goes through the check.
        if (!(energyInfo.getCoin() >= 1000 && energyInfo.getSweetLevel() >= 1 && energyInfo.getPrivateMsg() == 1)) {

            // Unlike the gift dialog, this loading dialog can be cancelled.
            final LoadingDialog loading = LoadingDialogs.show(IMStrangerCardMsgActivity.this, "正在发送中", true);

            // AVChatHelper holds a single callback, so it must be set before reportIMMessage, replacing
            // any earlier one.
            msgSender.setCallback(new AVChatHelper.ResponseCallback() {
                @Override
                public void onResult(HttpBaseResponse response) {
                    // A null response is treated as a network failure. The typed text is cleared,
                    // so the user must retype it.
                    if (response == null) {
                        inputPanel.clearText();
                        AppUtils.toast("您的网络不稳定哟");
                        return;
                    }
                    if (response.getResult() == 1) {
                        ImCheckResponse checkResponse = (ImCheckResponse) response;
                        // Only a non-negative coin value from the check reply replaces the cached
                        // coin count.
                        if (checkResponse.getData() != null && checkResponse.getData().get_mycoin() >= 0) {
                            energyInfo.setCoin(checkResponse.getData().get_mycoin());
                        }
                        // Both paths apply the same config before sending, so push and roaming are
                        // off for every message from this panel.
                        applyMessageConfig(message);

                        sendWithoutCheck(message);
                    } else if (response.getResult() == -5) {
                        RoomNavigator.open();
                    } else if (response.getResult() == 12) {
                        SweetTipsDialog dialog = new SweetTipsDialog(new WeakReference<>(IMStrangerCardMsgActivity.this), receiverId, 2, new SweetTipsDialog.OnGiftSentListener() {
                            @Override
                            public void onGiftSent() {
                                AppUtils.toast("恭喜你成为Ta的密友");
                            }
                        });
                        dialog.show();
                    } else if (response.getResult() == 20) {
                        // Result 20 shows a verification prompt. Both buttons only dismiss it, and
                        // the message is not sent.
                        ConfirmDialog2 dialog = new ConfirmDialog2(IMStrangerCardMsgActivity.this);
                        dialog.setMessage("为保护账户安全，你需完成芝麻认证/实名认证/视频认证中的任意一项后，才可发送消息。");
                        dialog.setPositiveButton("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (response.getResult() == -10013) {
                        // Result -10013 shows the server's own message in a dialog with a single
                        // acknowledge button.
                        ConfirmDialog2 dialog = new ConfirmDialog2(IMStrangerCardMsgActivity.this);
                        dialog.setMessage(response.getMsg());
                        dialog.setPositiveButton(AppUtils.getResString(R.string.iknow), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Any other code shows the server message as a toast.
                        AppUtils.toast(response.getMsg());
                    }
                }
            });
            msgSender.reportIMMessage(loading, receiverId, message, null);
        } else {
            applyMessageConfig(message);
            sendWithoutCheck(message);
        }
        // Returns true once the send or the check has been started. The real outcome is reported
        // later through toasts and dialogs.
        return true;
    }

    /**
     * Replaces any config already on the message with one that turns off push and roaming.
     */
    public void applyMessageConfig(IMMessage message) {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        config.enableRoaming = false;
        message.setConfig(config);
    }

    public void sendWithoutCheck(final IMMessage message) {
        // The text is cleared before the send result is known, so a failed send still empties the
        // input.
        inputPanel.clearText();
        // The bubble is chosen from the current energyInfo, which the check path may just have
        // updated with a new coin count.
        MessageSender.attachBubble(energyInfo, message);
        // The false flag marks this as a first send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Replaces the AVChatHelper callback before sendMessage so the reply to this
                // notification is handled here and not by the check callback.
                msgSender.setCallback(new AVChatHelper.ResponseCallback() {
                    @Override
                    public void onResult(HttpBaseResponse response) {
                        if (response == null) {
                            AppUtils.toast(getString(R.string.fail_to_net));
                            return;
                        }
                        if (energyInfo == null) {
                            AppUtils.toast(ErrorMessages.get(4));
                            return;
                        }
                        // The reply is cast to RechargeSuccessResponse. A reply without data
                        // returns without any message.
                        RechargeSuccessResponse energyResponse = (RechargeSuccessResponse) response;
                        if (energyResponse.getData() == null) {
                            return;
                        }
                        // Runs before the result code is checked, so the coin value is passed on
                        // even when the result is not 1.
                        updateCoin(energyResponse.getData().get_mycoin());
                        if (response.getResult() != 1) {
                            AppUtils.toast(response.getMsg());
                        }
                    }
                });

                // The NIM message is mapped to a club message type, and AVChatHelper turns that
                // value into the type it reports.
                int value = ClubMsgTypeEnum.getClubMsgTypeEnum(message).getValue();
                msgSender.sendMessage(receiverId, msgSender.mapMsgType(value), message.getUuid(), message,  null);
                // Closes right after starting the report. The report's callback may run after the
                // activity has finished.
                finishWithResult(true);
            }

            @Override
            public void onFailed(int code) {
                // NIM code 7101 means the receiver has blocked the sender. All other failures get
                // the generic network toast.
                if (code == 7101) {
                    AppUtils.toast("你已被对方拉黑, 不能聊天");
                } else {
                    AppUtils.toast("您的网络不稳定哟");
                }
            }

            @Override
            public void onException(Throwable exception) {
                AppUtils.toast("您的网络不稳定哟");
            }
        });
    }

    /**
     * Returns the same field as getEnergyData.
     */
    public EnergyQMDBean getEnergy() {
        return energyInfo;
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that returned early because the window was missing.
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        super.onDestroy();
    }
    
}
