package com.mt.libpay.utils

import com.android.billingclient.api.Purchase
import org.json.JSONObject

object PurchaseHelper {
    /**
     * obfuscatedProfileId 中的业务单号信息。
     *
     * @param changeNo 业务单号：一次性内购为 charge_no，订阅为 subscription_no
     * @param skuType "inapp" 或 "subs"
     */
    data class ProfileIdInfo(val changeNo: String, val skuType: String)

    /**
     * 解析发起支付时挂在 obfuscatedProfileId 上的 JSON（见 BillingFlowBuilder）：
     * `{"charge_no":"<订单号>","sku_type":"inapp"}` 或 `{"subscription_no":"<订单号>","sku_type":"subs"}`。
     *
     * 没有 profile id、不是 JSON 或不含单号时返回 null。
     */
    @JvmStatic
    fun getProfileIdInfo(purchase: Purchase): ProfileIdInfo? {
        val profileId = purchase.accountIdentifiers?.obfuscatedProfileId
        if (profileId.isNullOrEmpty()) return null
        val json = runCatching { JSONObject(profileId) }.getOrNull() ?: return null
        val skuType = json.optString("sku_type")
        val changeNo = if (skuType == "subs") json.optString("subscription_no") else json.optString("charge_no")
        if (changeNo.isEmpty()) return null
        return ProfileIdInfo(changeNo, skuType)
    }
}
