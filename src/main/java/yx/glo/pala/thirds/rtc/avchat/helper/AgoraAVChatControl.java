/*
 * Monitors one call at a time: it sends spend requests to REALTIME_SPEND_API and, when enabled,
 * runs SheHuang snapshot checks, both paced by the time values given to onTimeUpdate. startCall
 * binds the session, sets the one-shot flags, creates the snapshot uploader and starts a
 * one-second timer that adds up connected call time. release undoes all of this. onSnapshotTaken
 * uploads a bitmap, and the uploader's result feeds sendSheHuangCheck, which either reports a pass
 * through onSheHuangCheckBack or hangs up. Server result codes from either request can end the
 * call through session.hangup.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.logan.LoganEngine;

import java.util.Map;

import call.analytics.CallTimestamps;
import http.ApiClient;
import app.json.JsonHelper;
import json.GsonUtils;
import app.log.Logger2;
import sdk.SdkConfig;
import app.storage.SettingKeys;
import app.thread.ThreadUtils;
import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;
import app.urlconfig.DomainConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.AvLog;

import yx.glo.pala.data.bean.http.RechargeSuccessResponse;
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType;

/**
 * 通话监控 用来做扣费 和真白监控
 */
public class AgoraAVChatControl {

    /**
     * Null before startCall and after release. The network callbacks read it again when they run,
     * so a response that arrives after release does nothing.
     */
    private AgoraAVChatManager session;

    /**
     * Time of the last periodic spend request. The first, immediate request leaves it at 0, so the
     * second request fires once time reaches 60000.
     */
    private long kfTime = 0;
    /**
     * Created only when null and kept across startCall calls until release cancels it. A
     * Long.MAX_VALUE duration makes it tick every second without finishing.
     */
    private CountDownTimer timer;
    private boolean sheHuangEnabled = false;
    private boolean firstCheck = true;
    /**
     * Makes the first onTimeUpdate after startCall send a spend request at once instead of waiting
     * 60000 ms.
     */
    private boolean koufeiPending = true;

    private FileUploader snapshotUploader;

    /**
     * Time value given to onTimeUpdate when the last periodic check started. The initial 500 ms
     * check does not change it.
     */
    private long lastSheHuangCheck = 0;

    private long callTime = 0;

    private void sendSheHuangCheck(String path) {
        if (this.session == null) {
            return;
        }
        Map<String, String> params = AppUtils.getCommonParams();
        params.put("rt_id", this.session.getRtId());
        params.put("file_key", path);
        // Compares the stored time of the latest periodic check, not the time since this check
        // began. With updates every 30000 ms the stored values 0, 30000 and 60000 send first=1,
        // and 90000 stops it.
        if (this.lastSheHuangCheck < 90000) {
            params.put("first", "1");
        }
        final RequestParams reqParams = new RequestParams(params);
        // Result 4 hangs up with HANGUP_SHE_HUANG. Result 1, any other code and a network failure
        // all count as a pass.
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SHE_HUANG_CHECK_API), reqParams, new JSONHttpResponseHandler(RechargeSuccessResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                onSheHuangCheckBack();
            }

            @Override
            public void onSuccess(HttpBaseResponse resp) {
                if (resp.getResult() == 1) {
                    onSheHuangCheckBack();
                } else if (resp.getResult() == 4) {
                    // 违规
                    AvLog.log("agoMatch", "hangup-->shehuang 4");
                    // Read once into a local so the null check and the hangup use the same
                    // reference.
                    AgoraAVChatManager s = session;
                    if (s != null) {
                        s.hangup(true, AvHangupType.HANGUP_SHE_HUANG);
                    }
                    String log = "checkSheHuangAPI---/" + DomainConfig.SHE_HUANG_CHECK_API + "shehuang 4";
                    LoganEngine.getInstance().insertLog("agora_video_tag",log);
                } else {
                    // 其他返回当做可用处理
                    onSheHuangCheckBack();
                }
                // Recorded for every successful response, a violation included.
                CallTimestamps.Companion.getInstance().setBoyPornDetectCallbackTs(System.currentTimeMillis());
                Logger2.log("测试1v1重构", "检测接口返回数据");
            }
        });
    }

    /**
     * During the first 90 s, a pass notifies onContentCheckPassed. A failed upload or a null
     * snapshot also counts as a pass.
     */
    private void onSheHuangCheckBack() {
        AppLogger.getInstance().log("onSheHuangCheckBack:" + this.lastSheHuangCheck);
        if (this.lastSheHuangCheck < 90000) {
            //in 90s
            if (this.session != null && this.session.getCallListener() != null)
            {
                this.session.getCallListener().onContentCheckPassed();
            }
        }
    }

    private void sendKoufeiMessage() {
        AgoraAVChatManager s = this.session;
        if (s == null) {
            return;
        }
        final boolean noChatting = !s.isVideoConnected();
        Map<String, String> params = AppUtils.getCommonParams();
        String npType =
                s.getCallType() == AgoraAVChatType.AUDIO.getValue() ? SettingKeys.CALL_TYPE_AUDIO : SettingKeys.CALL_TYPE_VIDEO;
        params.put(SettingKeys.KEY_CALL_TYPE, npType);
        params.put(SettingKeys.KEY_PEER_UID, s.getPeerUid());
        // Sends nochatting=1 when video is not connected at the moment the request is built.
        params.put("nochatting", "" + (noChatting ? 1 : 0));
        params.put("uuid", s.getCallId());
        params.put("rt_id", s.getRtId());
        if (!TextUtils.isEmpty(s.getFromType())) {
            params.put("chat_from",s.getFromType());
        }
        String requestUrl = DomainConfig.REALTIME_SPEND_API;
        String log = "VideoCall---sendMessageKF---/---" + requestUrl + "---/params---" + GsonUtils.getGson().toJson(params);
        LoganEngine.getInstance().insertLog("agora_video_tag",log);
        // A network failure is dropped with no retry, so the next attempt waits for the next 60000
        // ms window in onTimeUpdate.
        ApiClient.get2(DomainConfig.prefixApiUrl(requestUrl), new RequestParams(params), new JSONHttpResponseHandler(RechargeSuccessResponse.class) {
            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess(HttpBaseResponse resp) {
                Logger2.log("ZhugeLog", "API_IM_REALTIME_SPEND返回success:");
                if (session != null) {
                    // Any result other than 1 hangs up. -5 also sets the scale factor to 11 and
                    // releases dialogs, while -10007 and other codes toast the server message.
                    if (resp.getResult() == -5) {
                        AvLog.log("agoMatch", "hangup-->koufei -5");
                        session.hangup(true, AvHangupType.HANGUP_SPENT_COIN_LESS);
                        SdkConfig.Companion.getInstance().setScaleFactor(11);
                        Logger2.log("ZhugeLog", "API_IM_REALTIME_SPEND返回-5:" + SdkConfig.Companion.getInstance().getScaleFactor());
                        session.releaseDialogs();
                    } else if (resp.getResult() == -10007) {
                        AvLog.log("agoMatch", "hangup-->koufei -10007:" + resp.getMsg());
                        session.hangup(true, AvHangupType.HANGUP_SPENT_COIN_1007);
                        AppUtils.showToast(resp.getMsg());
                    } else if (resp.getResult() != 1) {
                        AvLog.log("agoMatch", "hangup-->koufei != -1:" + resp.getMsg());
                        session.hangup(true, AvHangupType.HANGUP_SPENT_ERROR);
                        AppUtils.showToast(resp.getMsg());
                    }

                    // Coin data is still applied after a hangup above. Coin values below 0 are
                    // ignored.
                    RechargeSuccessResponse rechargeResp = (RechargeSuccessResponse) resp;
                    if (rechargeResp.getData() != null) {
                        int coin = rechargeResp.getData().get_mycoin();
                        if (coin > -1) {
                            session.updateMyCoin(coin);
                        }
                        String log;
                        if (rechargeResp.getResult() == 1 && rechargeResp.getData() != null) {
                             log = "VideoCall---sendMessageKF---/---url" + DomainConfig.REALTIME_SPEND_API + "---/---data" + JsonHelper.gson.toJson(rechargeResp.getData());
                        }else{
                             log = "VideoCall---sendMessageKF---/---url" + DomainConfig.REALTIME_SPEND_API + "---/---result" + rechargeResp.getResult()+"---/---msg"+rechargeResp.getMsg();
                        }
                        LoganEngine.getInstance().insertLog("agora_video_tag",log);
                    }
                }
            }
        });
    }

    private void startSheHuangCheck() {
        AppLogger.getInstance().debug("AgoraAVChatControl", "sheHuangCheck-->time:" + this.lastSheHuangCheck);
        if (session != null) {
            // Callers check video connection first, except the initial 500 ms check, which calls
            // this with no connection check.
            session.requestSnapshot(null);
        }
    }

    /**
     * Clears firstCheck and koufeiPending, so until the next startCall onTimeUpdate sends no
     * immediate request and schedules no initial check.
     */
    public void release() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.kfTime = 0;
        this.callTime = 0;
        this.lastSheHuangCheck = 0;
        this.session = null;
        this.firstCheck = false;
        this.koufeiPending = false;
        if(snapshotUploader!=null) {
            snapshotUploader.release();
        }
        snapshotUploader=null;
    }

    /**
     * Keeps an existing timer and leaves kfTime, callTime and lastSheHuangCheck as they are, since
     * only release resets them.
     */
    public void startCall(AgoraAVChatManager session, boolean autoHuangChuan) {
        if (timer==null) {
            timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long time) {
                    // Reads the manager singleton rather than the bound session. After five
                    // connected ticks callTime is 5000.
                    if (AgoraAVChatManager.getInstance().isVideoConnected()) {
                        try {
                            callTime = callTime + 1000;
                            AgoraAVChatManager.getInstance().updateConnectTime(callTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }
        this.session = session;
        this.firstCheck = true;
        this.koufeiPending = true;
        this.sheHuangEnabled = autoHuangChuan;
        // A failed upload counts as a passed check. A successful one sends the uploaded path to
        // the check API.
        snapshotUploader = new FileUploader(new UploadListenerAdapter() {
            @Override
            public void onError(int error_code) {
                super.onError(error_code);
                onSheHuangCheckBack();
            }

            @Override
            public void onSuccess(String path) {
                Logger2.log("测试1v1重构", "开始调用检测接口");
                sendSheHuangCheck(path);
            }
        });
    }

    /**
     * 时间更新,检查真白和扣费逻辑
     *
     * @param time 毫秒
     */
    void onTimeUpdate(final long time) {
        // Example: kfTime 0 and time 61000 give 61000, which is at least 60000, so a request is
        // sent and kfTime becomes 61000.
        final long elapsed = time - this.kfTime;
        if (this.koufeiPending) {
            this.koufeiPending = false;
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    AppLogger.getInstance().debug("AgoraAVChatControl", "sendMessageKF-->koufeiTime:" + elapsed + ",time:" + time + ",kfTime:" + kfTime);
                    if (session != null && session.isVideoConnected()) {
                        sendKoufeiMessage();
                    }
                }
            });
        } else {
            // kfTime moves forward even if the runnable later finds the call disconnected and
            // sends nothing.
            if (elapsed >= 60000) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.getInstance().debug("AgoraAVChatControl", "sendMessageKF-->koufeiTime:" + elapsed + ",time:" + time + ",kfTime:" + kfTime);
                        if (session != null && session.isVideoConnected()) {
                            sendKoufeiMessage();
                        }
                    }
                });
                this.kfTime = time;
            }
        }

         if (this.sheHuangEnabled) {
            if (this.firstCheck) {
                this.firstCheck = false;
                // The initial check runs 500 ms later through ThreadUtils.
                ThreadUtils.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.log("测试1v1重构","sheHuangCheck()-启动");
                        startSheHuangCheck();
                    }
                }, 500);

            } else if ((time - this.lastSheHuangCheck) >= 30000) {
                // Runs once 30000 ms have passed since lastSheHuangCheck. The stored time is
                // updated even when disconnected, so that window's check is skipped rather than
                // retried.
                if (this.session != null && this.session.isVideoConnected()) {
                    startSheHuangCheck();
                }
                this.lastSheHuangCheck = time;
            }
        }
    }

    void onSnapshotTaken(Bitmap bm) {
        AppLogger.getInstance().debug("AgoraAVChatControl", "takeSnapshotResult-->bitmap:" + bm);

        Logger2.log("测试1v1重构", "开始上传图片");
        if (bm == null) {
            onSheHuangCheckBack();
        } else {
            FileUploader uploader = this.snapshotUploader;
            // If release has already cleared the uploader, the bitmap is dropped and no result is
            // reported.
            if (uploader != null) {
                uploader.uploadBitmap(bm);
            }
        }
    }


}
