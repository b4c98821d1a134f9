/*
 * Collects Logan settings through chained setters and turns them into the library's own config in
 * build. Setters only store values and check nothing; build rejects an empty key or IV, fills
 * empty paths from the app's files directory, and also sets Logan's global debug flag. An optional
 * AppLoganService provides the values for the upload parameter map and the upload address, and
 * both fall back to defaults when no service is set.
 */
package com.mt.logan

import android.content.Context
import com.dianping.logan.Logan
import java.io.File

class LoganConfig {
    /**
     * Stays null until setAppLoganService is called; uploadParams and uploadUrl then use their
     * defaults.
     */
    internal var appLoganService: AppLoganService? = null

    private var mCachePath: String = ""
    private var mFilePath: String = ""
    private var isDebug: Boolean = false
    private var mEncryptKey: String = ""
    private var mEncryptIv: String = ""
    /**
     * Zero means unset; build passes this and logFileSize to the builder only when they are
     * greater than zero.
     */
    private var expirationDay: Long = 0
    private var logFileSize: Long = 0

    fun setAppLoganService(service: AppLoganService): LoganConfig {
        this.appLoganService = service;
        return this;
    }

    /**
     * 加密 key
     */
    fun setEncryptKey(encryptKey: String): LoganConfig {
        mEncryptKey = encryptKey;
        return this;
    }

    /**
     * 加密向量
     */
    fun setEncryptIv(encryptIv: String): LoganConfig {
        mEncryptIv = encryptIv;
        return this;
    }

    /**
     * 缓存日志文件的文件夹路径
     */
    fun setCachePath(path: String): LoganConfig {
        mCachePath = path;
        return this;
    }

    /**
     * 设置最大可缓存的天数（大于0时生效）
     */
    fun setExpirationDay(day: Long): LoganConfig {
        expirationDay = day;
        return this;
    }

    /**
     * 设置单个文件的大小（大于0时生效）
     */
    fun setLogFileSize(fileSize: Long): LoganConfig {
        logFileSize = fileSize;
        return this;
    }

    /**
     * 设置日志文件输出文件夹路径
     */
    fun setFilePath(filePath: String): LoganConfig {
        mFilePath = filePath;
        return this
    }

    fun setDebug(debug: Boolean): LoganConfig {
        this.isDebug = debug
        return this
    }

    internal fun build(context: Context): com.dianping.logan.LoganConfig {
        // The key and IV must be set before build is called, or a RuntimeException is thrown.
        if (mEncryptKey.isEmpty() || mEncryptIv.isEmpty()) {
            throw RuntimeException("LoganConfig init :encryptKey or  encryptIv Can not be empty")
        }
        // The key and IV go in as UTF-8 bytes; an empty cache path becomes filesDir, and an empty
        // file path becomes filesDir plus a separator plus "logan_v1".
        val loganConfigbuilder: com.dianping.logan.LoganConfig.Builder = com.dianping.logan.LoganConfig.Builder().e(
            mEncryptKey.toByteArray()
        ).d(mEncryptIv.toByteArray()).b(
            if (mCachePath.isEmpty()) context.filesDir.absolutePath else mCachePath
        ).g(
            if (mFilePath.isEmpty()) context.filesDir.absolutePath + File.separator + "logan_v1" else mFilePath
        );
        if (expirationDay > 0) {
            loganConfigbuilder.c(expirationDay)
        }
        if (logFileSize > 0) {
            loganConfigbuilder.f(logFileSize)
        }
        // Logan.setDebug is static, so every call to build also changes the debug flag for all of
        // Logan.
        Logan.setDebug(isDebug)
        return loganConfigbuilder.build()
    }

    /**
     * A new map is built on each read; "platform" is always "1". With no service that is the only
     * entry; otherwise six more follow, for example userId stored under "uid".
     */
    internal val uploadParams: HashMap<String, String>
        get() {
            val params = HashMap<String, String>()
            params[PLAT_FORM] = "1"
            val service = appLoganService ?: return params
            params[APP_ID] = service.appId
            params[UNION_ID] = service.unionId
            params[DEVICE_ID] = service.deviceId
            params[APP_VERSION] = service.appVersion
            params[USER_ID] = service.userId
            params[USER_TOKEN] = service.userToken
            return params
        }

    /**
     * An empty string when no service is set.
     */
    internal val uploadUrl: String
        get() = appLoganService?.uploadUrl ?: ""

    /**
     * Keys for the upload parameter map; userId and userToken are sent under the shorter names
     * "uid" and "token".
     */
    companion object {
        const val PLAT_FORM: String = "platform";
        const val APP_ID: String = "appId";
        const val UNION_ID: String = "unionId";
        const val DEVICE_ID: String = "deviceId";
        const val APP_VERSION: String = "appVersion";
        const val USER_ID: String = "uid";
        const val USER_TOKEN: String = "token";
        const val FILE_DATE: String = "fileDate";
    }
}
