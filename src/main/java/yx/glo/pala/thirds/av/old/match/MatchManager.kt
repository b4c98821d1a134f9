/*
 * Handles an incoming match. startMatch checks login, call and foreground-activity state, then
 * asks the server whether the call can be received. The callback opens the video chat page when
 * the check passes. Timestamps are recorded on receipt and on a passed check, and a match screen
 * in front changes the page type and is notified first.
 */
package yx.glo.pala.thirds.av.old.match

import android.app.Activity
import app.call.AVChatHelper
import app.util.Logger2
import com.mt.http.bean.HttpBaseResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AppConstants.P2PChatPageType
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.ImCheckResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatLauncher
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import app.util.AppUtils
import agora.GlobalHolder
import call.analytics.CallTimestamps

class MatchManager private constructor() {

    private fun isActivityAlive(activity: Activity?): Boolean {
        return !(activity == null || activity.isDestroyed || activity.isFinishing)
    }

    fun startMatch(rt_id: String) {
        // This is stamped before any check, so it is recorded even when the request is then
        // dropped.
        CallTimestamps.instance.girlReceiveAvMsg = System.currentTimeMillis()
        if (UserLoginInfo.getInstance().isLogin) {
            // The request is dropped silently while a call is active, and also when the top
            // activity is null, destroyed or finishing.
            if (AgoraAVChatManager.getInstance().isCallActive) return
            var activity = ActivityStack.getCurrentActivity()
            if (isActivityAlive(activity)) {
                MainScope().launch {
                    requestMatch(rt_id)
                }
            }
        }
    }

    private fun requestMatch(rt_id: String) {
        AVChatHelper().run {
            setCallback(MatchResponseCallback())
            checkAVChatReceive(null, rt_id)
        }
    }

    class MatchResponseCallback : AVChatHelper.ResponseCallback {
        override fun onResult(response: HttpBaseResponse?) {
            response?.let {
                // This assumes the response is an ImCheckResponse; any other type throws here.
                val imCheck = it as ImCheckResponse
                var pageType: Int = P2PChatPageType.NORMAL.value
                // Only a result of 1 with non-null data reaches the chat page; any other response
                // does nothing.
                if ( imCheck.result == 1 ) {

                    CallTimestamps.instance.girlAcceptCheckSuccessTs = System.currentTimeMillis()

                    imCheck.data?.let {

                        // A vibration failure is logged and does not stop the launch.
                        try {
                            AppUtils.vibrate(GlobalHolder.getContext(), 500L)
                        } catch (e: Exception) {
                            Logger2.getInstance().error(e)
                        }

                        val activity = ActivityStack.getCurrentActivity()
                        if (activity is MissionMatchActivity) {
                            pageType = P2PChatPageType.BoyMatch.value
                            activity.onMatchSuccess()
                        }
                        // The page type defaults to NORMAL and becomes BoyMatch only when the
                        // match screen was on top.
                        it.setPageType(pageType)
                        AVChatLauncher.launchAVChatPage(0, it)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * This is a lazy singleton; Kotlin's default lazy creates it once, even across threads.
         */
        val instance: MatchManager by lazy { MatchManager() }
    }
}
