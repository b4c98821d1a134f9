/*
 * Wraps the process-wide AppsFlyerLib singleton behind IReportor, so every call here acts on that
 * one shared SDK instance. Builder is the only way to create an object. Its build method runs the
 * private constructor, which stores the context and calls init to register the key with
 * conversionDataListener, then applies the debug and report flags. onLanchStart later starts the
 * SDK with the stored key. report logs events only after enableReport(true) and only while context
 * is set.
 */
package com.mt

import android.app.Activity
import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkListener
import com.mt.reportor.IReportor

class AppsflyerReportorImp : IReportor<AppsFlyerLib> {

    /**
     * report passes this to logEvent, and report does nothing while it is null.
     */
    var context: Context? = null
    var key = ""
    /**
     * Gate checked by report; it is false by default, so events are dropped until it is turned on.
     */
    var enableReport = false
    var appsFlyerId: String = ""

    /**
     * Property initializers, including conversionDataListener, run before this body, so init
     * receives a listener that is already built.
     */
    private constructor(context: Context, key: String?) {
        this.context = context
        init(context, key)
    }

    fun debug(isDebug: Boolean) {
        if (isDebug)
            AppsFlyerLib.getInstance().setDebugLog(true)
        else
            AppsFlyerLib.getInstance().setDebugLog(false)
    }

    override fun enableAndroidID(enable: Boolean) {
        AppsFlyerLib.getInstance().setCollectAndroidID(enable)
    }

    fun enableReport(enable: Boolean) {
        enableReport = enable
    }

    fun getAppsFlyer(): AppsFlyerLib {
        return AppsFlyerLib.getInstance()
    }

    /**
     * A null key throws here, so Builder.build surfaces the exception instead of returning null;
     * the saved key is reused by onLanchStart.
     */
    override fun init(context: Context, key: String?) {
        if (key == null) {
            throw NullPointerException("key is null")
        }
        this.key = key
        AppsFlyerLib.getInstance().init(key, conversionDataListener, context)
    }

    /**
     * Starts with the key saved by init, so init must have run first; a null activity skips the
     * start entirely.
     */
    override fun onLanchStart(activity: Activity?) {
        if (activity == null) return
        AppsFlyerLib.getInstance()
            .start(activity, key, object : AppsFlyerRequestListener {
                override fun onSuccess() {

                }

                override fun onError(code: Int, message: String) {

                }
            })
    }

    override fun onReLanchStart(activity: Activity?) {

    }

    override fun onPause(activity: Activity?) {

    }

    override fun onResume(activity: Activity?) {

    }

    fun onLinkListener(deepLinkListener: DeepLinkListener) {
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkListener)
    }

    /**
     * A null UID from the SDK is stored as an empty string.
     */
    fun setAppsFlyerId(context: Context) {
        try {
            val uuid = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            appsFlyerId = uuid ?: ""
        } catch (e: Exception) {
            // UID not available; keep the previous value
        }
    }

    /**
     * Passes str to the SDK as the uninstall token for the given activity.
     */
    fun uninstall(activity: Activity?, str: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(activity, str)
    }

    val conversionDataListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {

        }

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            data?.forEach {

            }
        }

        override fun onAttributionFailure(error: String?) {

        }

        override fun onConversionDataFail(error: String?) {

        }
    }

    /**
     * The event argument is not used; type becomes the logged event name and value its parameter
     * map.
     */
    override fun report(event: AppsFlyerLib?, type: String, value: Map<String, Any>) {
        if (!enableReport) {
            return
        }

        context?.let {
            AppsFlyerLib.getInstance().logEvent(
                it,
                type,
                value,
                object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                    }

                    override fun onError(code: Int, message: String) {

                    }
                })
        }
    }

    /**
     * Always throws, so callers must use the overload that takes a name and a parameter map.
     */
    override fun report(event: AppsFlyerLib?) {
        throw Exception("AppsFlyer不支持")
    }

    class Builder {
        private var isDebug: Boolean = false
        private var enableReport: Boolean = false

        fun debug(debug: Boolean): Builder {
            isDebug = debug
            return this
        }


        fun enableReport(enable: Boolean): Builder {
            enableReport = enable
            return this
        }

        /**
         * Flags set on the builder are applied after construction, so debug logging only takes
         * effect after init has already run.
         */
        fun build(context: Context, key: String?): AppsflyerReportorImp? {
            val imp = AppsflyerReportorImp(context, key)
            imp.debug(isDebug)
            imp.enableReport(enableReport)
            return imp
        }
    }
}
