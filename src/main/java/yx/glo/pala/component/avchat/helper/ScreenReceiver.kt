/*
 * Turns screen-off and screen-on broadcasts into active-status reports through the shared
 * SessionHeartBeatManager, and only logs any error.
 */
package yx.glo.pala.component.avchat.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // 屏幕被锁屏
            if (intent?.action == Intent.ACTION_SCREEN_OFF) {
                // Screen off reports the user as not active; the return skips the screen-on check.
                SessionHeartBeatManager.instance.updateActiveStatus(true)
                return
            }

            // 屏幕被点亮
            if (intent?.action == Intent.ACTION_SCREEN_ON) {
                SessionHeartBeatManager.instance.updateActiveStatus(false)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
