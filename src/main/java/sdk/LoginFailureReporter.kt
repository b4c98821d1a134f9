package sdk

import app.analytics.EventTracker

/**
 * 登录失败上报辅助
 */
class LoginFailureReporter {
    companion object {
        /**
         * Sends one analytics event per failed login, carrying accid, whether a token was given, and error message.
         */
        fun reportLoginFailure(accid: String, token: String, errorMsg: String) {
            EventTracker.track(
                "云信登录",
                "登录失败",
                mapOf(
                    "accid" to accid,
                    "token" to (if (token.isEmpty()) "empty" else "present"),
                    "error_msg" to errorMsg
                )
            )
        }
    }
}
