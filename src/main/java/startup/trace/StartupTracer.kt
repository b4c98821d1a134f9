/*
 * A process-wide singleton records System.nanoTime timestamps at marked startup stages. When the
 * home screen finishes, it sends one start_up report of stage durations in milliseconds to
 * /Trace/app and writes them to the debug log. Each mark method only stores a timestamp or a flag.
 * markHomeEnd also calls reportStartup, which runs at most once because it clears reportPending
 * first. A mark that never happens stays 0 and is reported as -1.
 */
package startup.trace

import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.GsonUtil
import app.util.Logger2
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import java.util.LinkedHashMap

object StartupTracer {
    private var appStartTime = 0L
    private var appCreateTime = 0L
    private var splashStartTime = 0L
    private var splashEndTime = 0L
    private var homeStartTime = 0L
    private var homeEndTime = 0L
    private var domainStartTime = 0L
    private var domainEndTime = 0L
    private var configEndTime = 0L
    private var cfgFromCache = false
    private var splashAd = false
    private var domainTimeout = false
    private var loginStep = false
    /**
     * Cleared on the first report, so later markHomeEnd calls send nothing.
     */
    private var reportPending = true

    @JvmStatic
    fun markAppCreateEnd() {
        appCreateTime = System.nanoTime()
    }

    @JvmStatic
    fun markAppStart() {
        appStartTime = System.nanoTime()
    }

    @JvmStatic
    fun markConfigLoaded(fromCache: Boolean) {
        // Only the first config load counts. Later calls return early and overwrite neither the
        // time nor the cache flag.
        if (configEndTime != 0L) return
        configEndTime = System.nanoTime()
        cfgFromCache = fromCache
    }

    @JvmStatic
    fun markDomainDone(releasedByTimeout: Boolean) {
        // As with config, only the first call is kept.
        if (domainEndTime != 0L) return
        domainEndTime = System.nanoTime()
        domainTimeout = releasedByTimeout
    }

    @JvmStatic
    fun markDomainStart() {
        domainStartTime = System.nanoTime()
    }

    @JvmStatic
    fun markHomeEnd() {
        // The timestamp is stored before reporting so that home_duration and total_duration can
        // use it.
        homeEndTime = System.nanoTime()
        reportStartup()
    }

    @JvmStatic
    fun markHomeStart() {
        homeStartTime = System.nanoTime()
    }

    @JvmStatic
    fun markLoginStep() {
        loginStep = true
    }

    @JvmStatic
    fun markSplashAd() {
        splashAd = true
    }

    @JvmStatic
    fun markSplashEnd() {
        splashEndTime = System.nanoTime()
    }

    @JvmStatic
    fun markSplashStart() {
        splashStartTime = System.nanoTime()
    }

    private fun formatDuration(from: Long, to: Long): String {
        // Converts nanoseconds to whole milliseconds, truncating the remainder. An unset (0) or
        // reversed pair gives -1. For example, 1_000_000 to 3_500_000 ns gives "2".
        return if (from <= 0 || to <= 0 || to < from) "-1" else ((to - from) / 1000000).toString()
    }

    private fun reportStartup() {
        if (!reportPending) return
        reportPending = false
        // The !! makes a null common-params map throw here, after reportPending has already been
        // cleared.
        val params = AppUtils.getCommonParams()!!
        params["event"] = "start_up"
        val jsonMap = LinkedHashMap<String, String>()
        jsonMap["app_duration"] = formatDuration(appStartTime, appCreateTime)
        jsonMap["splash_duration"] = formatDuration(splashStartTime, splashEndTime)
        jsonMap["home_duration"] = formatDuration(homeStartTime, homeEndTime)
        // If markLoginStep was called, the wait and total durations are sent as -1 whatever the
        // timestamps are.
        jsonMap["wait_duration"] = if (loginStep) "-1" else formatDuration(splashEndTime, homeStartTime)
        jsonMap["total_duration"] = if (loginStep) "-1" else formatDuration(appStartTime, homeEndTime)
        jsonMap["login_step"] = if (loginStep) "1" else "0"
        jsonMap["domain_duration"] = formatDuration(domainStartTime, domainEndTime)
        // Measured from the end of domain resolution, so this is -1 if the domain step never
        // finished or if config finished before it.
        jsonMap["cfg_duration"] = formatDuration(domainEndTime, configEndTime)
        jsonMap["cfg_from_cache"] = if (cfgFromCache) "1" else "0"
        jsonMap["splash_ad"] = if (splashAd) "1" else "0"
        jsonMap["domain_timeout"] = if (domainTimeout) "1" else "0"
        // All durations and flags travel as one JSON string under the "params" key, next to
        // event=start_up.
        params["params"] = GsonUtil.toJsonDefault(jsonMap)
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/Trace/app"),
            RequestParams(params),
            TraceResponseHandler(HttpBaseResponse::class.java)
        )
        Logger2.getInstance().debug(
            "============================\n" +
                "application duration create：${formatDuration(appStartTime, appCreateTime)}\n" +
                "splash duration create：${formatDuration(appStartTime, splashStartTime)}\n" +
                "splash duration c-r：${formatDuration(splashStartTime, splashEndTime)}\n" +
                "splash wait(域名${formatDuration(domainStartTime, domainEndTime)} + 配置${formatDuration(domainEndTime, configEndTime)})：${formatDuration(splashEndTime, homeStartTime)}\n" +
                "home duration create：${formatDuration(appStartTime, homeStartTime)}\n" +
                "home duration c-r：${formatDuration(homeStartTime, homeEndTime)}\n" +
                "total：${formatDuration(appStartTime, homeEndTime)}\n" +
                "============================\n"
        )
    }

    /**
     * Both callbacks are empty, so the result of the trace request is ignored.
     */
    class TraceResponseHandler(clazz: Class<HttpBaseResponse>) : JSONHttpResponseHandler<Any>(clazz) {

        override fun onSuccess(response: HttpBaseResponse) {
        }

        override fun onFailure(throwable: Throwable) {
        }
    }
}
