/*
 * Reports recharge-entry, payment-method, recharge-success and first-recharge popup events through
 * EventTracker.track. The recharge events carry fixed values: coinType is always "coin" and
 * payType is always "google". The caller supplies only the source and, for a successful recharge,
 * the product ID. Nullable values go through toString, so null turns into "null". The
 * first-recharge popup events send no parameters.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 充值分析事件追踪器
 */
class RechargeTracker {
    // ==================== 充值中心埋点 ====================

    /**
     * 充值中心事件追踪
     */
    companion object RechargeEvents {

        /**
         * 访问充值入口
         *
         * @param source 进入充值入口的场景来源
         * @param pageType 充值页面类型（未上报）
         */
        fun visitRechargeEntry(source: Int?, pageType: Int) {
            // coinType is the fixed value "coin"; only fromSource depends on the caller.
            EventTracker.track(
                eventType = "充值",
                eventName = "访问充值入口",
                parameters = mutableMapOf(
                    "fromSource" to source.toString(),
                    "coinType" to "coin",
                ),
            )
        }

        /**
         * 首充福利弹窗_点击立即领取
         */
        fun clickGetReward() {
            // The three first-recharge popup events share the type "首充福利弹窗", differ only by event
            // name, and send no parameters.
            EventTracker.track(
                eventType = "首充福利弹窗",
                eventName = "点击立即领取",
            )
        }

        /**
         * 首充福利弹窗_关闭弹窗
         */
        fun closeFirstRechargeDialog() {
            EventTracker.track(
                eventType = "首充福利弹窗",
                eventName = "关闭弹窗",
            )
        }

        /**
         * 首充福利弹窗_弹窗展现
         */
        fun showFirstRechargeDialogExposure() {
            EventTracker.track(
                eventType = "首充福利弹窗",
                eventName = "弹窗展现",
            )
        }


        /**
         * 充值成功
         */
        fun rechargeSuccess(source: Int?, productId: String?, currency: String?, price: String?) {
            // Sends four keys: fromSource and productId come from toString, so null arrives as
            // "null", while coinType and payType are fixed values.
            EventTracker.track(
                eventType = "充值",
                eventName = "“金币充值”付费详情页_充值成功",
                parameters = mutableMapOf(
                    "fromSource" to source.toString(),
                    "coinType" to "coin",
                    "payType" to "google",
                    "productId" to productId.toString(),
                )
            )
        }

        /**
         * 选择支付方式
         *
         * @param source 进入充值入口的场景来源
         * @param pageType 充值页面类型（未上报）
         */
        fun selectPaymentMethod(source: Int? = 0, pageType: Int = 0) {
            // With the defaults, selectPaymentMethod() reports fromSource "0", but passing null
            // explicitly reports "null".
            EventTracker.track(
                eventType = "充值",
                eventName = "选择支付方式",
                parameters = mutableMapOf(
                    "fromSource" to source.toString(),
                    "payType" to "google",
                ),
            )
        }
    }
}
