/*
 * Starts the face detection result screen, either on its own or for a result, and passes a
 * language tag in the "params_language" extra. Both methods map the system language the same way
 * before launching.
 */
package facedetection

import agora.LanguageManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import yx.glo.pala.common.livedetection.ui.activity.FaceDetectionResultActivity

object FaceDetectionLauncher {

    fun launch(context: Context) {
        val intent = Intent(context, FaceDetectionResultActivity::class.java)
        var language = LanguageManager.getInstance().systemLanguage
        // The system language must be non-null or !! throws. Underscores become hyphens only for
        // this comparison, so a non-Chinese value such as "en_US" is passed on unchanged.
        val normalizedLanguage = language!!.replace('_', '-')
        // Both "zh_CN" and "zh-cn" match here and are sent as "zh-CN".
        if (normalizedLanguage.equals("zh-CN", ignoreCase = true)) {
            language = "zh-CN"
        } else if (normalizedLanguage.equals("zh", ignoreCase = true) || normalizedLanguage.startsWith(
                "zh",
                ignoreCase = true
            )
        ) {
            // Any other tag starting with "zh" is sent as "zh-HK". For example, "zh_TW" normalizes
            // to "zh-TW", misses the first check, and becomes "zh-HK".
            language = "zh-HK"
        }
        intent.putExtra("params_language",language)
        context.startActivity(intent)
    }

    fun launchForResult(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, FaceDetectionResultActivity::class.java)
        var language = LanguageManager.getInstance().systemLanguage
        val normalizedLanguage = language!!.replace('_', '-')
        if (normalizedLanguage.equals("zh-CN", ignoreCase = true)) {
            language = "zh-CN"
        } else if (normalizedLanguage.equals("zh", ignoreCase = true) || normalizedLanguage.startsWith(
                "zh",
                ignoreCase = true
            )
        ) {
            language = "zh-HK"
        }
        intent.putExtra("params_language",language)

        activity.startActivityForResult(intent, requestCode)
    }
}
