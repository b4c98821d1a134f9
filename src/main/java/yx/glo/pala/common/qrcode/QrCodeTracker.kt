/*
 * Records two QR-code analytics events through EventTracker: a plain scan, and an authorized login
 * that carries the user id under a "UID" parameter.
 */
package yx.glo.pala.common.qrcode

import app.analytics.EventTracker

class QrCodeTracker : EventTracker() {
    companion object TrackHelper {
        fun trackScan() {
            EventTracker.track("扫描二维码", "使用扫描二维码")
        }

        fun trackAuthLogin(uid: String) {
            val stringStringMap: MutableMap<String, Any> =
            EventTracker.createParamMap(
                2
            )
            stringStringMap["UID"] = uid
            EventTracker.track("授权登录", "二维码授权登录", stringStringMap)
        }
    }
}
