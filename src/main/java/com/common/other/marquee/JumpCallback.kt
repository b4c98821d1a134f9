package com.common.other.marquee

/**
 * Receives the clicked message's uri_type and uri_param unchanged. Either may be null.
 */
interface JumpCallback {
    /**
     * 透传跳转的url，由外面自己处理，内部只返回数据
     * @param uri_type 从marqueeMessage[content][uri_type]中获取
     * @param uri_param 从marqueeMessage[content][uri_param]中获取
     */
    fun onJump(uri_type :String?, uri_param :String?)
}
