/*
 * Holds static network-configuration switches and helpers: fixed build flags, domain tables,
 * https-only URL checks and a one-time reset of stored domain settings. Flags such as
 * isOnlineMode, isDebugBuild and isEncryptionEnabled return constants, and checks like
 * isDomainSwitchEnabled, isMonitorEnabled and getEncryptMode are derived from them, so changing
 * one constant changes every check built on it. The domain-table builders repeat the given hosts
 * across four rows. initDomainSettings clears keys in the MMKV store from PrefsManager and in the
 * "version_sp" store, so code reading those keys sees the reset only after it has run.
 */
package config

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import okhttp3.HttpUrl
import prefs.PrefsManager
import agora.PrefsHelper

object AnalyticsUtils {

    @JvmStatic
    fun processUrl(url: HttpUrl, shouldEncrypt: Boolean): HttpUrl {
        // Returns url as given and ignores shouldEncrypt, so signUrl also yields its input.
        return url
    }

    @JvmStatic
    fun buildDomains(onlineApi: String, onlineImage: String, onlineUpload: String): Array<Array<String>> {
        // Builds four rows, each holding the same three hosts in the order api, image, upload; for
        // example ("a", "b", "c") gives [a, b, c] four times, so every row index from 0 to 3 maps
        // to the same hosts.
        return Array(4) { arrayOf(onlineApi, onlineImage, onlineUpload) }
    }

    @JvmStatic
    fun buildSingleDomains(online: String): Array<Array<String>> {
        // Same as buildDomains, but each of the four rows holds only the one given host.
        return Array(4) { arrayOf(online) }
    }

    @JvmStatic
    fun getEmptyHostArray(): Array<String> {
        return emptyArray()
    }

    /**
     * 初始化
     */
    @JvmStatic
    fun initDomainSettings(context: Context) {
        val kv = PrefsManager.getInstance().mmkv
        // The reset runs only while the stored marker differs from 485; a fresh store reads the
        // default 0, so the reset runs once, and the marker written at the end keeps it from
        // repeating.
        if (kv.decodeInt("internal_state_init_ver", 0) != 485) {
            // Both settings go back to 0 before the listed keys are removed.
            kv.putInt("domain_environ", 0)
            kv.putInt("domain_local_save", 0)
            val spKeys = arrayOf(
                "domain_custom_save",
                "debug_enable_proxy",
                "debug_enable_params_proxy",
                "debug_enable_log",
                "debug_enable_crash",
                "mEncryption",
                "proxy_check"
            )
            for (i in spKeys.indices) {
                kv.removeValueForKey(spKeys[i])
            }
            // The four stored domain URLs live in a separate store named "version_sp", so they are
            // cleared there rather than in MMKV.
            val sp = PrefsHelper.create(context, "version_sp")
            sp.remove("domain_url_api")
            sp.remove("domain_url_cdn")
            sp.remove("domain_url_upload")
            sp.remove("domain_url_rd")
            // Written last, so if any step above throws, the marker is not saved and the whole
            // reset runs again on the next call.
            kv.putInt("internal_state_init_ver", 485)
        }
    }

    @JvmStatic
    fun attachActivity(activity: Activity) {
    }

    @JvmStatic
    fun attachTrigger(activity: Activity, triggerView: View) {
    }

    @JvmStatic
    fun resolveUrl(storedUrl: String, defaultUrl: String): String {
        return if (this.isHttpsUrl(storedUrl)) storedUrl else defaultUrl
    }

    @JvmStatic
    fun isHttpsUrl(url: String): Boolean {
        val scheme = Uri.parse(url).scheme
        return scheme != null && scheme.equals("https", ignoreCase = true)
    }

    @JvmStatic
    fun isOnlineMode(): Boolean {
        // Constant true; isDomainSwitchEnabled, isMonitorEnabled, isNetworkProbeEnabled and
        // shouldReportNetworkStatus all follow from it.
        return true
    }

    @JvmStatic
    fun isLogEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isDebugBuild(): Boolean {
        return false
    }

    @JvmStatic
    fun isProxyEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isEncryptionEnabled(): Boolean {
        // Constant false, so getEncryptMode returns 0.
        return false
    }

    @JvmStatic
    fun getTrackingDomain(onlineDomain: String): String {
        // onlineDomain is ignored; the same fixed address comes back for any input.
        return "https://track.app.example"
    }

    @JvmStatic
    fun getEnvironmentId(): Int {
        return 1
    }

    @JvmStatic
    fun buildApiDomainTable(onlineApi: String, onlineImage: String, onlineUpload: String): Array<Array<String>> {
        return buildDomains(onlineApi, onlineImage, onlineUpload)
    }

    @JvmStatic
    fun buildRdDomainTable(online: String): Array<Array<String>> {
        return buildSingleDomains(online)
    }

    @JvmStatic
    fun getFallbackDomains(): Array<String> {
        return getEmptyHostArray()
    }

    /**
     * The build's network policy: only https addresses are accepted as domains.
     */
    @JvmStatic
    fun isAllowedDomain(url: String?): Boolean {
        // A null url returns false before any parsing happens.
        return url != null && isHttpsUrl(url)
    }

    /**
     * Switching between server environments is a test-build feature; the online build keeps its
     * domains.
     */
    @JvmStatic
    fun isDomainSwitchEnabled(): Boolean {
        // With isOnlineMode fixed at true, this is always false.
        return !isOnlineMode()
    }

    @JvmStatic
    fun resolveDomain(domain: String): String {
        return domain
    }

    @JvmStatic
    fun signUrl(url: HttpUrl, shouldEncrypt: Boolean): HttpUrl {
        // Delegates to processUrl, so the result is whatever that returns for the same arguments.
        return processUrl(url, shouldEncrypt)
    }

    /** 1 when request parameters are encrypted, else 0. */
    @JvmStatic
    fun getEncryptMode(): Int {
        return if (isEncryptionEnabled()) 1 else 0
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return isDebugBuild()
    }

    /** The online build reports the network monitor's data when the server asks for it. */
    @JvmStatic
    fun isMonitorEnabled(): Boolean {
        return isOnlineMode()
    }

    /** The online build reports VPN and proxy use with its requests. */
    @JvmStatic
    fun isNetworkProbeEnabled(): Boolean {
        return isOnlineMode()
    }

    @JvmStatic
    fun shouldReportNetworkStatus(): Boolean {
        // Tied through isNetworkProbeEnabled to isOnlineMode.
        return isNetworkProbeEnabled()
    }

    @JvmStatic
    fun trackPage(activity: Activity) {
        attachActivity(activity)
    }

    @JvmStatic
    fun bindHintView(activity: Activity, triggerView: View) {
        attachTrigger(activity, triggerView)
    }
}
