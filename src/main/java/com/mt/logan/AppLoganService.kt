/*
 * Supplies the app and user identity values, the upload address and an upload-completion callback
 * that is marked for worker threads; LoganConfig copies these values into its upload parameters
 * and upload address.
 */
package com.mt.logan

import androidx.annotation.WorkerThread

interface AppLoganService {
    /**
     * 获取应用ID
     */
    val appId: String

    /**
     * 获取unionId
     */
    val unionId: String

    /**
     * 获取设备id
     */
    val deviceId: String

    /**
     * 应用版本
     */
    val appVersion: String

    /**
     * 获取用户ID
     */
    val userId: String

    /**
     * 获取TOKEN
     */
    val userToken: String

    /**
     * 上传日志的地址
     */
    val uploadUrl: String

    /**
     * 上传完成回调
     */
    @WorkerThread
    fun onLogUploadCompleted(statusCode: Int, data: ByteArray?)
}
