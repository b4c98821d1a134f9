/*
 * Wraps Logan behind one process-wide engine. initLogan stores the context and config and
 * initializes Logan. After that, insertLog and insertCrashLog build JSON entries with log_tag and
 * log_info keys and write them with type 2, and uploadLogFiles sends one upload per requested
 * date. Every public call except initLogan runs checkInitialized first, so calling any of them
 * before initLogan throws. Upload results are passed to the config's appLoganService, if one is
 * set.
 */
package com.mt.logan

import android.annotation.SuppressLint
import android.content.Context
import com.dianping.logan.Logan
import com.google.gson.Gson
import org.json.JSONObject

/**
 *  日志引擎初始化工具类
 *  初始化，写入日志，发送日志统一收口，
 */
class LoganEngine private constructor() {
    private val gson: Gson = Gson()
    private var mContext: Context? = null
    private var mConfig: LoganConfig? = null

    private fun checkInitialized() {
        if (mContext == null || mConfig == null) {
            throw RuntimeException("LoganEngine must be initialized first")
        }
    }

    fun initLogan(context: Context, config: LoganConfig) {
        mConfig = config
        mContext = context
        Logan.init(config.build(context))
    }

    fun uploadLogFiles(filterDates: List<String>?) {
        checkInitialized()
        if (filterDates == null) {
            return
        }
        // An empty list is turned into null and the method returns, so both null and empty input
        // upload nothing.
        val dateList = if (filterDates.isEmpty()) null else filterDates
        if (dateList == null) {
            return
        }
        for (date in dateList) {
            val map: MutableMap<String, String> = HashMap()
            map["fileDate"] = date
            // Config params are added after fileDate, so an uploadParams entry whose key is
            // fileDate replaces the date.
            map.putAll(mConfig!!.uploadParams)
            Logan.s(
                mConfig!!.uploadUrl, date, map
            ) { statusCode, response ->
                val service: AppLoganService? =
                    mConfig!!.appLoganService
                // The service is read from the config when the upload completes; with no service
                // set, the status and response are dropped.
                service?.onLogUploadCompleted(statusCode, response)
            }
        }
    }

    fun insertLog(logTag: String, logMap: Map<String, Any>) {
        checkInitialized()
        val log = JSONObject()
        log.put(LOG_TAG, logTag)
        // The map becomes a nested JSON object, e.g. insertLog("pay", mapOf("id" to 1)) writes
        // {"log_tag":"pay","log_info":{"id":1}}.
        log.put(LOG_INFO, JSONObject(logMap))
        Logan.w(log.toString(), LOG_TYPE)
    }

    fun insertLog(logTag: String, logInfo: String) {
        checkInitialized()
        val log = JSONObject()
        log.put(LOG_TAG, logTag)
        log.put(LOG_INFO, logInfo)
        Logan.w(log.toString(), LOG_TYPE)
    }

    fun insertCrashLog(throwable: Throwable) {
        checkInitialized()
        val log = JSONObject()
        log.put(LOG_TAG, LOG_CRASH)
        // Crash entries use the fixed tag log_crash, with the stack trace text as info.
        log.put(LOG_INFO, LogUtils.getStackTraceAsString(throwable))
        Logan.w(log.toString(), LOG_TYPE)
    }


    companion object {
        const val TAG = "LoganUtils"
        const val LOG_TAG = "log_tag"
        const val LOG_INFO = "log_info"
        const val LOG_CRASH = "log_crash"
        const val LOG_TYPE = 2

        @SuppressLint("StaticFieldLeak")
        private var instance: LoganEngine? = null
        @JvmStatic
        fun getInstance(): LoganEngine = instance ?: synchronized(this) {
            instance ?: LoganEngine().also { instance = it }
        }
    }
}
