/*
 * Forwards permission tracking events to an optional reporter and skips null or empty permission
 * arrays; the constants name the result values.
 */
package com.mt.sdk.core.utils.permission

/**
 * 权限请求埋点统一出口。
 *
 * [reporter] 默认为空，为空时不上报。
 */
object PermissionTrack {

    @Volatile
    var reporter: ((String, String, String) -> Unit)? = null

    /** 上报时每个权限只保留最后一个 '.' 之后的部分，用 ',' 连接 */
    fun track(permissions: Array<out String>?, page: String, result: String) {
        val perms = permissions ?: return
        if (perms.isEmpty()) return
        // For android.permission.CAMERA and android.permission.RECORD_AUDIO, the first argument is
        // CAMERA,RECORD_AUDIO.
        reporter?.invoke(perms.joinToString(",") { it.substringAfterLast('.') }, page, result)
    }

    const val RESULT_DIRECT_PASS = "direct_pass"
    const val RESULT_REQUEST = "request"
    const val RESULT_DENIED = "denied"
    const val RESULT_GRANTED = "granted"
}
