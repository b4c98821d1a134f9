package com.mt.libpay

/**
 * 服务器校验结果
 */
sealed class ServerVerifyResult {
    /** 校验通过 */
    data object Success : ServerVerifyResult()

    /** 校验被服务器拒绝 */
    data class Rejected(val message: String?) : ServerVerifyResult()

    /** 校验失败,无法判定 */
    data class Failed(val cause: Throwable?) : ServerVerifyResult()
}
