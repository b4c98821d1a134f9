/*
 * Holds the current call's parameters in one shared instance: app id, channel, token, ring
 * timeout, extra data and type. reset restores the defaults for everything except appId.
 */
package yx.glo.pala.thirds.rtc.avchat.helper

class AvChatState {
    var appId: String = ""
    var channelId: String = ""
    var token: String = ""
    var ringTimeout: Int = 22
    var extra: String = ""
    var callType: Int = 0

    // appId is intentionally kept across resets
    fun reset() {
        channelId = ""
        token = ""
        ringTimeout = 22
        extra = ""
        callType = 0
    }

    companion object {
        /**
         * The lazy holder creates the instance on the first call. Kotlin's default lazy is
         * synchronized, but the fields themselves are not.
         */
        fun getInstance(): AvChatState {
            return holder.value
        }

        private val holder = lazy {
            AvChatState()
        }
    }
}
