/*
 * Opens the video match screen after an availability check, the teardown of any party call and a
 * camera and audio permission request. Every public entry point passes the type "4" to
 * requestCallPermissions. On grant, MissionMatchActivity is started from the current activity with
 * that type as an Int extra.
 */
package app.match

import android.content.Intent
import app.jump.JumpHelper
import app.storage.SettingKeys
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import java.io.Serializable
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager

object MatchLauncher {

    private fun startMatchActivity(type: String?) {
        val curActivity = ActivityStack.getCurrentActivity()
        curActivity?.let {
            val intent = Intent(it, MissionMatchActivity::class.java)
            // The type string is parsed, so "4" becomes 4, and a null type puts a null extra.
            intent.putExtra(SettingKeys.settingKeyS, type?.toInt() as Serializable?)
            it.startActivity(intent)
        }
    }

    private fun requestCallPermissions(type: String?) {
        // If this check fails, the method returns before any teardown or permission request.
        if (!JumpHelper.checkLiveAvailable(4)) return
        // An active party call is switched to P2P, its live screens are closed and the call is
        // hung up.
        if (RtcCallManager.getInstance().isParty) {
            RtcCallManager.getInstance().notifyCallType(AgoraManager.CallType.P2P)
            LiveRoomManager.finishLiveActivities()
            RtcCallManager.getInstance().hangUp()
        }
        PermissionUtils().requestPermission(ActivityStack.getCurrentActivity()!!, PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO, object : PermissionResult {

            // On denial no screen opens.
            override fun onDenied(deniedPermissions: List<String>?) {
            }

            override fun onGranted(grantedPermissions: List<String>?) {
                startMatchActivity(type)
            }
        })
    }

    fun startVideoMatch() {
        requestCallPermissions("4")
    }

    /** The quick video match, as the home cards, the call screen and the jump table start it. */
    fun launch() {
        startVideoMatch()
    }

    /** The same quick video match, for callers that reach it through the shared instance. */
    fun startMatch() {
        startVideoMatch()
    }

    @JvmStatic
    fun getInstance(): MatchLauncher = this
}
