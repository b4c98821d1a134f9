package app.call;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.logan.LoganEngine;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

import app.json.JsonHelper;
import json.GsonUtils;
import app.storage.SettingKeys;
import app.textfilter.MaskedTextCodec;
import app.time.TimeUtils;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.Logger2;
import http.ApiClient;
import loading.DelayedLoadingDialog;
import loading.LoadingDialogs;

import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.data.bean.http.ImHuangupResponse;
import yx.glo.pala.data.bean.http.RechargeSuccessResponse;
import yx.glo.pala.data.bean.http.VideoCallToParams;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * Sends the call and message requests to the server. Every outcome goes to the one shared
 * callback, with null passed when the request itself failed.
 */
public class AVChatHelper {
    private int sessionType;

    public static interface ResponseCallback {
        public void onResult(HttpBaseResponse response);
    }

    /**
     * One listener serves every request this instance sends. Two requests in flight report into
     * the same callback, told apart only by response type.
     */
    public ResponseCallback callback;

    /**
     * Maps a ClubMsgTypeEnum value to the msg-type key sent to the server. The three custom_bar
     * kinds (text, image, audio) share one bar key. Any unlisted value falls back to the text key
     * instead of failing.
     */
    public String mapMsgType(int type) {
        if (type == ClubMsgTypeEnum.text.getValue()) {
            return SettingKeys.msgTypeText;
        } else if (type == ClubMsgTypeEnum.audio.getValue()) {
            return SettingKeys.msgTypeAudio;
        } else if (type == ClubMsgTypeEnum.custom_bar_text.getValue() || type == ClubMsgTypeEnum.custom_bar_image.getValue() || type == ClubMsgTypeEnum.custom_bar_audio.getValue()) {
            return SettingKeys.msgTypeBar;
        } else if (type == ClubMsgTypeEnum.image.getValue()) {
            return SettingKeys.msgTypeImage;
        } else {
            return SettingKeys.msgTypeText;
        }
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Tells the server a call from fromUid was received. chatFrom is optional; rtId is always
     * sent.
     */
    public void receiveAVChat(String fromUid, AgoraAVChatType type, String chatFrom, String rtId) {
        // Throttle repeated requests for the same user
        if (fromUid != null && fromUid.equalsIgnoreCase(lastFromId)) {
            boolean within3 = TimeUtils.isWithin(lastFastTime, 3000L);
            if (!within3) {
                return;
            }
        }

        // Sender and time are stored before the request goes out. The next call compares against
        // them even if this request fails.
        lastFromId = fromUid;
        lastFastTime = System.currentTimeMillis();

        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.keyTargetUid, fromUid);
        // Null or any type other than AUDIO and VIDEO is sent as "1". AUDIO sends "3" and VIDEO
        // sends "4".
        String sessionTypeStr = "1";
        if (type != null) {
            if (type == AgoraAVChatType.AUDIO) {
                sessionTypeStr = "3";
            } else if (type == AgoraAVChatType.VIDEO) {
                sessionTypeStr = "4";
            } else {
                sessionTypeStr = "1";
            }

        }
        commonParams.put("type", sessionTypeStr);
        // rt_id is put every time, even when null. chat_from is added only when it is non-empty.
        commonParams.put("rt_id", rtId);
        if (!TextUtils.isEmpty(chatFrom)) {
            commonParams.put("chat_from", chatFrom);
        }

        String url = DomainConfig.receiveAVChatPath;
        String logText = "RechargeHelper--->receiveAVChat---/---url" + url + "---/---params" + JsonHelper.instance.toJson(commonParams);
        LoganEngine.getInstance().insertLog("agora_video_tag", logText);
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(commonParams), new JSONHttpResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The callback runs before the new avchat config is stored. A listener reading
                // AppConfigManager here still sees the previous config.
                if (callback != null) {
                    callback.onResult(response);
                }

                ImCheckResponse checkResponse = (ImCheckResponse) response;
                if (checkResponse != null) {
                    if (checkResponse.getData() != null) {
                        if (checkResponse.getData().getAvchat_video_config() != null) {
                            // Only a non-null avchat_video_config replaces the stored one. A reply
                            // without it leaves the earlier config in place.
                            AppConfigManager.getInstance().setAvChatConfig(checkResponse.getData().getAvchat_video_config());
                        }
                    }
                }
                String responseLogText;
                // Result 1 with data logs the data. Any other reply logs its result code and msg.
                if (checkResponse.getResult() == 1 && checkResponse.getData() != null) {
                    responseLogText = "RechargeHelper--->receiveAVChat---/---url" + DomainConfig.receiveAVChatPath + "---/---data" + JsonHelper.instance.toJson(checkResponse.getData());
                } else {
                    responseLogText = "RechargeHelper--->receiveAVChat---/---url" + DomainConfig.receiveAVChatPath + "---/---result" + checkResponse.getResult() + "---/---msg" + checkResponse.getMsg();
                }
                LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure reports null, so every callback must accept a null response.
                if (callback != null) {
                    callback.onResult(null);
                }
                // Errors while building or writing the log line are swallowed so they cannot
                // escape the HTTP handler.
                try {
                    String responseLogText = "RechargeHelper--->receiveAVChat---/---url" + DomainConfig.receiveAVChatPath + "---/---error" + error.getMessage();
                    LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
                } catch (Exception throwable) {
                }

            }
        });
    }

    /**
     * Reports that the call from target was refused. Here null or an unknown type is sent as "3",
     * the same as AUDIO, not "1" as in receiveAVChat.
     */
    public void refuseFastIM(String target, AgoraAVChatType type, String chatFrom, int connecting_state, String rtId) {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("tuid", target);
        String sessionTypeStr = "3";
        if (type != null) {
            if (type == AgoraAVChatType.AUDIO) {
                sessionTypeStr = "3";
            } else if (type == AgoraAVChatType.VIDEO) {
                sessionTypeStr = "4";
            } else {
                sessionTypeStr = "3";
            }

        }
        commonParams.put("type", sessionTypeStr);
        if (!TextUtils.isEmpty(chatFrom)) {
            commonParams.put("chat_from", chatFrom);
        }
        // connecting_state goes as its decimal string, e.g. 2 becomes "2".
        commonParams.put("connecting_state", connecting_state + "");
        commonParams.put("rt_id", rtId);

        String url = DomainConfig.refuseFastImPath;
        String logText = "RechargeHelper--->refuseFastIM---/---url" + url + "---/---params" + JsonHelper.instance.toJson(commonParams);
        LoganEngine.getInstance().insertLog("agora_video_tag", logText);
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(commonParams), new JSONHttpResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }
                String responseLogText = "RechargeHelper--->refuseFastIM---/---url" + DomainConfig.refuseFastImPath + "---/---result" + response.getResult();
                LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Static, so checkVideoCall compares against the last call made through any helper instance.
     */
    static String lastTuid = "";
    static long lastCallTime = 0;

    /**
     * Asks the server whether the received call identified by rtId may go ahead. The dialog is
     * optional and is dismissed on both success and failure.
     */
    public void checkAVChatReceive(DelayedLoadingDialog dialog, String rtId) {
        if (dialog != null) {
            dialog.delayShow();
        }

        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("rt_id", rtId);
        String url = DomainConfig.agoraReceiveCheckPath;
        String logText = "agoraAVChatReceiveCheck---/---" + url + "---/params---" + GsonUtils.getGson().toJson(commonParams);
        LoganEngine.getInstance().insertLog("agora_video_tag", logText);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(commonParams), new JSONHttpResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The loading dialog is gone before the callback runs, so the callback may show
                // its own UI.
                if (dialog != null) {
                    LoadingDialogs.dismiss(dialog);
                }
                if (callback != null) {
                    callback.onResult(response);
                }

                ImCheckResponse checkResponse = (ImCheckResponse) response;
                String responseLogText;
                if (checkResponse.getResult() == 1 && checkResponse.getData() != null) {
                    responseLogText = "RechargeHelper--->agoraAVChatReceiveCheck---/---url" + DomainConfig.agoraReceiveCheckPath + "---/---data" + JsonHelper.instance.toJson(checkResponse.getData());
                } else {
                    responseLogText = "RechargeHelper--->agoraAVChatReceiveCheck---/---url" + DomainConfig.agoraReceiveCheckPath + "---/---result" + checkResponse.getResult() + "---/---msg" + checkResponse.getMsg();
                }
                LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
            }

            @Override
            public void onFailure(Throwable error) {
                if (dialog != null) {
                    LoadingDialogs.dismiss(dialog);
                }
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    String responseLogText = "RechargeHelper--->agoraAVChatReceiveCheck---/---url" + DomainConfig.agoraReceiveCheckPath + "---/---error" + error.getMessage();
                    LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
                } catch (Exception throwable) {
                }

            }
        });
    }

    /**
     * Sender and time of the last receiveAVChat request. These are static and shared by all
     * instances.
     */
    static long lastFastTime = 0;
    static String lastFromId = "";

    /**
     * Asks the server whether a video call to params' tuid may start. Type is always "4". params
     * and its tuid must be non-null, because getTuid() is dereferenced first.
     */
    public void checkVideoCall(DelayedLoadingDialog dialog, VideoCallToParams params) {
        // Throttle repeated calls to the same user
        if (params.getTuid().equalsIgnoreCase(lastTuid)) {
            boolean within3 = TimeUtils.isWithin(lastCallTime, 3000L);
            if (!within3) {
                return;
            }
        }

        // Target and time are recorded before the dialog and the request, so they are set even if
        // the request fails.
        lastTuid = params.getTuid();
        lastCallTime = System.currentTimeMillis();

        // The dialog is shown only after the early-return check, so a skipped call never leaves it
        // on screen.
        if (dialog != null) {
            dialog.delayShow();
        }

        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.keyTargetUid, params.getTuid());
        String sessionTypeStr = "4";
        commonParams.put("type", sessionTypeStr);
        if (!TextUtils.isEmpty(params.getBizid())) {
            commonParams.put("bizid", params.getBizid());
        }
        if (!TextUtils.isEmpty(params.getChat_from())) {
            commonParams.put("chat_from", params.getChat_from());
        }
        if (!TextUtils.isEmpty(params.getChat_source())) {
            commonParams.put("chat_source", params.getChat_source());
        }
        // income_type is sent only when positive. A value of 0 or below is left out.
        if (params.getIncome_type() > 0) {
            commonParams.put("income_type", params.getIncome_type() + "");
        }

        String url = DomainConfig.videoCallCheckPath;
        String logText = "videoCallToCheck_request---/---" + url + "---/params---" + GsonUtils.getGson().toJson(commonParams);
        LoganEngine.getInstance().insertLog("agora_video_tag", logText);

        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(commonParams), new JSONHttpResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                LoadingDialogs.dismiss(dialog);
                if (callback != null) {
                    callback.onResult(response);
                }
                ImCheckResponse checkResponse = (ImCheckResponse) response;
                if (checkResponse != null) {
                    if (checkResponse.getData() != null) {
                        if (checkResponse.getData().getAvchat_video_config() != null) {
                            AppConfigManager.getInstance().setAvChatConfig(checkResponse.getData().getAvchat_video_config());
                        }
                    }
                }
                String responseLogText;
                if (checkResponse.getResult() == 1 && checkResponse.getData() != null) {
                    responseLogText = "videoCallToCheck_result---/---" + DomainConfig.videoCallCheckPath + "---/data---" + JsonHelper.instance.toJson(checkResponse.getData());
                } else {
                    responseLogText = "videoCallToCheck_result---/---" + DomainConfig.videoCallCheckPath + "---/---code" + checkResponse.getResult() + "---/---msg" + checkResponse.getMsg();
                }
                LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
            }

            @Override
            public void onFailure(Throwable error) {
                LoadingDialogs.dismiss(dialog);
                if (callback != null) {
                    callback.onResult(null);
                }
                try {
                    // The cause is logged, not the message. A Throwable with no cause logs "null".
                    String responseLogText = "videoCallToCheck_result---/---onFailure---/---" + error.getCause();
                    LoganEngine.getInstance().insertLog("agora_video_tag", responseLogText);
                } catch (Exception throwable) {
                }
            }
        });
    }

    /**
     * Same as sendMessageDetail with no dynamic id or extra.
     */
    public void sendMessage(String targetUid, String msgType, String uuid, IMMessage message, String chatFrom) {
        sendMessageDetail(targetUid, msgType, uuid, message, chatFrom, null, null);
    }

    /**
     * Reports a sent message to the server. For text messages, msg is the content after
     * MaskedTextCodec.decodeMarked. For dynamic gift and comment messages, msg is the push
     * content. Any other type sends no msg.
     */
    public void sendMessageDetail(String targetUid, String msgType, String uuid, IMMessage message, String chatFrom, String dynamicId, String dynamic_extra) {
        Map<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.keyMsgType, msgType);
        commonParams.put(SettingKeys.keyTargetUid, targetUid);
        commonParams.put("uuid", uuid);
        String msg = null;
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.text) {
            msg = MaskedTextCodec.decodeMarked(message.getContent());
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dynamic_gift
                || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dynamic_comment) {
            msg = message.getPushContent();
        }

        // A null or empty msg leaves the key out, e.g. an image message sends no msg.
        if (!TextUtils.isEmpty(msg)) {
            commonParams.put("msg", msg);
        }

        if (!TextUtils.isEmpty(chatFrom)) {
            commonParams.put("chat_from", chatFrom);
        }

        if (!TextUtils.isEmpty(dynamicId)) {
            commonParams.put("dynamic_id", dynamicId);
        }


        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.sendMessagePath), new RequestParams(commonParams), new JSONHttpResponseHandler(RechargeSuccessResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Checks an IM message with the server before it is used. With a null message, neither msg nor
     * msg type is sent. Type is always "1".
     */
    public void reportIMMessage(DelayedLoadingDialog dialog, String target, IMMessage message, String chatFrom) {
        if (dialog != null) {
            dialog.delayShow();
        }

        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put(SettingKeys.keyTargetUid, target);
        if (message != null) {
            String msg = null;
            if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.text) {
                msg = MaskedTextCodec.decodeMarked(message.getContent());
            } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dynamic_gift
                    || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dynamic_comment) {
                msg = message.getPushContent();
                Logger2.getInstance().error(msg);
            }

            if (!TextUtils.isEmpty(msg)) {
                commonParams.put("msg", msg);
            }
            // The msg type comes from mapMsgType, so all custom_bar kinds report the same key.
            commonParams.put(SettingKeys.keyMsgType, mapMsgType(ClubMsgTypeEnum.getClubMsgTypeEnum(message).getValue()));
        }
        String sessionTypeStr = "1";
        commonParams.put("type", sessionTypeStr);
        if (!TextUtils.isEmpty(chatFrom)) {
            commonParams.put("chat_from", chatFrom);
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.imMessageCheckPath), new RequestParams(commonParams), new JSONHttpResponseHandler(ImCheckResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (dialog != null) {
                    LoadingDialogs.dismiss(dialog);
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (dialog != null) {
                    LoadingDialogs.dismiss(dialog);
                }
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Requests the cost of a session. type and hangup go as decimal strings of the given ints, and
     * rt_id is always present.
     */
    public void getSessionCost(String tuid, int type, int hangup, String chatFrom, String rtId) {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("tuid", tuid);
        commonParams.put("type", type + "");
        commonParams.put("hangup", hangup + "");
        if (!TextUtils.isEmpty(chatFrom)) {
            commonParams.put("chat_from", chatFrom);
        }
        commonParams.put("rt_id", rtId);
        String url = DomainConfig.sessionCostPath;
        String logtext = "getSessionCost---/---" + url + "---/params---" + GsonUtils.getGson().toJson(commonParams);
        LoganEngine.getInstance().insertLog("agora_video_tag", logtext);

        // The reply is parsed as ImHuangupResponse, which onSuccess casts back to read the data.
        ApiClient.get2(DomainConfig.prefixApiUrl(url), new RequestParams(commonParams), new JSONHttpResponseHandler(ImHuangupResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }

                ImHuangupResponse checkResponse = (ImHuangupResponse) response;
                String logText;
                if (checkResponse.getResult() == 1 && checkResponse.getData() != null) {
                    logText = "getSessionCost---/---" + DomainConfig.sessionCostPath + "---/data---" + JsonHelper.instance.toJson(checkResponse.getData());
                    LoganEngine.getInstance().insertLog("agora_video_tag", logText);
                } else {
                    logText = "getSessionCost---/---" + DomainConfig.sessionCostPath + "---/---code" + checkResponse.getResult() + "---/---msg" + checkResponse.getMsg();
                    LoganEngine.getInstance().insertLog("agora_video_tag", logText);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onResult(null);
                }

                try {
                    String logText = "getSessionCost---/---" + DomainConfig.sessionCostPath + "onFailure---/---" + error.getCause();
                    LoganEngine.getInstance().insertLog("agora_video_tag", logText);
                } catch (Exception throwable) {
                }

            }
        });
    }

    /**
     * The chat's reflext_coin_flg: 0 leads to the coin history, 1 to the recharge page.
     */
    private int reflexCoinFlag;

    public void setReflexCoinFlag(int reflexCoinFlag) {
        this.reflexCoinFlag = reflexCoinFlag;
    }
}
