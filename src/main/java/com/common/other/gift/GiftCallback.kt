package com.common.other.gift

/**
 * @Description: 礼物回调
 */
interface GiftCallback {
    /**
     * 成功
     */
    fun onSuccess()

    /**
     * 失败
     * @param errorMsg 错误信息
     */
    fun onError(errorMsg: String?)
}
