/*
 * Opens AgoraAVChatActivity from whatever activity ActivityStack reports as current, after
 * preparing the shared AgoraAVChatManager singleton. Each path calls initCall or sets the call
 * role on the manager before starting the activity. startAVChatPage and launchFromCallDialog first
 * close live-room activities. launchAVChatPage handles a call described by an ImCheck and chooses
 * between opening the page at once and showing a P2pInviteDialog that opens it on accept. Along
 * the way the paths record CallTimestamps or Logan logs. When no activity is current, nothing is
 * started.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.app.Activity;
import android.content.Intent;

import com.mt.logan.LoganEngine;

import avchat.dialog.P2pInviteDialog;

import log.TraceLog;

import call.analytics.CallTimestamps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yx.glo.pala.R;
import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher;

public class AVChatLauncher {
    
    /**
     * Always opens the page with pageType 0; the other arguments reach initCall unchanged through
     * launchAVChatActivity.
     */
    public static void startAVChatPage(String callId, int callType, int callFrom, ImCheckResponse.ImCheck imCheck, String callCode){
        launchAVChatActivity(callId, callType, 0, callFrom, imCheck, callCode);
    }

    /**
     * Does nothing when imCheck is null or no activity is current, so every branch below can read
     * imCheck freely.
     */
    public static void launchAVChatPage(int callType, ImCheckResponse.ImCheck imCheck){
        if (imCheck != null) {
            Activity activity = ActivityStack.getCurrentActivity();
            if (activity == null) {
                return;
            }
            // Here initCall takes the target uid and type from imCheck and callType third, an
            // argument order unlike the initCall in launchAVChatActivity.
            AgoraAVChatManager.getInstance().initCall(imCheck.getTuid(), imCheck.getType(), callType, imCheck, imCheck.getChatFrom(), true);
            // Auto-answer (flag 1) skips any dialog. Admin users are first put in role 2 with the
            // incoming state, then the page opens for everyone and the call is marked ready.
            if(imCheck.getAuto_answer() == 1){
                LoganEngine.getInstance().insertLog("agora_video_tag", "launchAVChatPage_Auto_answer---");
                if(LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")){
                    AgoraAVChatManager.getInstance().setCallRole(2);
                    AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INCOMING_VIDEO_CALLING);
                }
                final Intent intent = new Intent(activity, AgoraAVChatActivity.class);
                intent.putExtra("pageType",imCheck.getPageType());
                AgoraAVChatManager.getInstance().setCoins(imCheck.getHuangup_immedia_flg());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.page_alpha_out);
                CallTimestamps.Companion.getInstance().setGirlCallReady(true);
            } else {
                // Without auto-answer, admin users get the same role and state but must accept in
                // a P2pInviteDialog; everyone else goes straight to the page.
                if (LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
                    // The accept-request time is taken before the dialog is built; the click time
                    // is taken later, inside the accept callback.
                    CallTimestamps.Companion.getInstance().setGirlAcceptRequestTs(System.currentTimeMillis());

                    AgoraAVChatManager.getInstance().setCallRole(2);
                    AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INCOMING_VIDEO_CALLING);

                    final P2pInviteDialog dialog = new P2pInviteDialog(activity, imCheck.getTuid(), true, imCheck);
                    // The page opens only when the user accepts. Returning null satisfies the
                    // Kotlin Function0<Unit> signature from Java.
                    dialog.setOnAcceptCallback(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            final Intent intent = new Intent(activity, AgoraAVChatActivity.class);
                            intent.putExtra("pageType", imCheck.getPageType());
                            AgoraAVChatManager.getInstance().setCoins(imCheck.getHuangup_immedia_flg());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.page_alpha_out);
                            CallTimestamps.Companion.getInstance().setGirlClickAcceptTs(System.currentTimeMillis());
                            return null;
                        }
                    });
                    dialog.showIfAllowed();

                    // The dialog is handed to the manager after showIfAllowed, and the call is
                    // marked ready whether or not the user has accepted yet.
                    AgoraAVChatManager.getInstance().setDialog(dialog);
                    CallTimestamps.Companion.getInstance().setGirlCallReady(true);
                } else {
                    LoganEngine.getInstance().insertLog("agora_video_tag", "launchAVChatPage_p2p_invite");
                    final Intent intent = new Intent(activity, AgoraAVChatActivity.class);
                    intent.putExtra("pageType",imCheck.getPageType());
                    AgoraAVChatManager.getInstance().setCoins(imCheck.getHuangup_immedia_flg());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.page_alpha_out);
                    // Non-admin users who reach the page without auto-answer leave the call marked
                    // not ready.
                    CallTimestamps.Companion.getInstance().setGirlCallReady(false);
                }
            }
        }
    }

    /**
     * Unlike launchAVChatPage, this path sets neither role nor state, and it sets coins only when
     * imCheck is present.
     */
    private static void launchAVChatActivity(String callId, int callType, int pageType, int callFrom, ImCheckResponse.ImCheck imCheck, String callCode) {

        LiveRoomManager.finishLiveActivities();

        Activity activity = ActivityStack.getCurrentActivity();

        // The current activity is read after finishLiveActivities. If it is still a
        // LiveOnActivity, the manager's rejected flag is set, and the page is still opened below.
        if (activity instanceof LiveOnActivity){
            AgoraAVChatManager.getInstance().setRejected(true);
        }

        if (activity != null) {
            AgoraAVChatManager.getInstance().initCall(callId, callType, callFrom, imCheck, callCode, true);
            LoganEngine.getInstance().insertLog("agora_video_tag","startAVChatPage----/sorce/-"+callFrom+"/fromType/"+callCode);
            // Pending mission dialogs are dismissed so none remain over the call page when it
            // starts.
            MissionDispatcher.Companion.getInstance().dismissAllDialogs();
            final Intent intent = new Intent(activity, AgoraAVChatActivity.class);
            // pageType is always 0 here, because startAVChatPage is the only caller.
            intent.putExtra("pageType",pageType);
            if (imCheck != null){
                AgoraAVChatManager.getInstance().setCoins(imCheck.getHuangup_immedia_flg());
            }

            TraceLog.info("测试秒开音视频", "AgoraAVChatActivity-启动前");

            activity.startActivity(intent);
        }
    }

    //从弹窗启动
    public static void launchFromCallDialog() {
        // Starts the page with no initCall and no pageType extra. It only sets role 3, after
        // live-room activities are closed.
        LiveRoomManager.finishLiveActivities();
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            LoganEngine.getInstance().insertLog("agora_video_tag","startAVChatPage_startAVChatPageFromCallDialog");
            AgoraAVChatManager.getInstance().setCallRole(3);
            final Intent intent = new Intent(activity, AgoraAVChatActivity.class);
            activity.startActivity(intent);
        }
    }
}
