/*
 * Holds one telemetry record handed to AppBillingService.track. It carries an event string, such
 * as the companion constants, plus detail fields that default to empty or null, so each record
 * sets only the fields that fit its event.
 */
package com.mt.libpay

import com.mt.libpay.model.BillingProductType

data class BillingTelemetry(
    val event: String,
    val productIds: List<String> = emptyList(),
    val orderNo: String? = null,
    val code: Int? = null,
    val message: String? = null,
    val isPay: Boolean? = null,
    val productType: BillingProductType? = null,
    /** Name and length of an identifier that exceeds its limit. */
    val field: String? = null,
    val size: Int? = null,
) {
    /**
     * Event names are plain strings. Being a data class, two records compare equal only when the
     * event and every detail field match.
     */
    companion object {
        /** 商品列表请求失败 */
        const val EVENT_PRODUCT_FETCH_FAILED = "billing_product_fetch_failed"
        /** 商品策略冲突 */
        const val EVENT_POLICY_CONFLICT = "billing_policy_conflict"
        /** 未知商品 */
        const val EVENT_UNKNOWN_PRODUCT = "billing_unknown_product"
        /** 校验失败 */
        const val EVENT_VERIFY_FAILED = "billing_verify_failed"
        /** 标识符过长 */
        const val EVENT_IDENTIFIER_TOO_LONG = "billing_identifier_too_long"
        /** 连接失败 */
        const val EVENT_CONNECT_FAILED = "billing_connect_failed"
        /** acknowledge 请求失败 */
        const val EVENT_ACKNOWLEDGE_FAILED = "billing_acknowledge_failed"
        /** consume 请求失败 */
        const val EVENT_CONSUME_FAILED = "billing_consume_failed"
        /** 服务器拒绝 */
        const val EVENT_SERVER_REJECTED = "billing_server_rejected"
        /** 服务器请求异常 */
        const val EVENT_SERVER_FAILED = "billing_server_failed"
    }
}
