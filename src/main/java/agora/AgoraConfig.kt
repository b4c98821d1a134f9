/*
 * Keeps the RTC app id in memory and, when it is empty, loads it from the "NALA_G_CONFIG_FILE"
 * prefs and then from the fallback given to setFallbackAppid. updateFromSignConf writes any new
 * non-empty id to both memory and prefs.
 */
package agora

import android.text.TextUtils
import prefs.PrefsManager
import app.util.AppLogger
import yx.glo.pala.data.bean.http.pay.SignConfSet

/**
 * Agora代码集中管理处
 */
object AgoraConfig {

    /**
     * agoraRtc 的 appId
     */
    private var agoraAppid: String? = null
    private var fallbackAppid: String? = null

    /**
     * 获取 agoraRtc 的 appId
     */
    fun getAgoraAppid(): String? {
        // Once an id is cached, it is returned without reading prefs again.
        if (!TextUtils.isEmpty(agoraAppid)) {
            return agoraAppid
        }
        val preferences = PrefsManager.getInstance().getPrefs("NALA_G_CONFIG_FILE")
        val nativeAgoraAppId = preferences.getString("agoidKey", "")
        if (!TextUtils.isEmpty(nativeAgoraAppId)) {
            agoraAppid =  nativeAgoraAppId
        }
        //兜底
        if (TextUtils.isEmpty(agoraAppid)) {
            // A non-empty fallback is cached here, so a fallback set later is ignored until
            // saveAgoraAppid replaces the id.
            agoraAppid = fallbackAppid
        }
        return agoraAppid
    }

    /**
     * 更新 agoraRtc 的 appId
     */
    fun updateFromSignConf(confSet: SignConfSet?) {
        confSet?.a?.id?.let { saveAgoraAppid(it) }
    }

    private fun saveAgoraAppid(appId: String?) {
        // Null or empty ids are dropped, and the previous id is kept.
        if (TextUtils.isEmpty(appId)) {
            return
        }
        AppLogger.getInstance().debug("agoidKey", "saveAgoraAppid :" + appId)
        agoraAppid = appId
        val preferences =
            PrefsManager.getInstance().getPrefs("NALA_G_CONFIG_FILE")
        preferences.putString("agoidKey", agoraAppid)
    }

    /**
     * 依赖配置的兜底 appId
     */
    fun setFallbackAppid(mAgoraAppid: String?) {
        fallbackAppid = mAgoraAppid
    }

}
