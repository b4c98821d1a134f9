/*
 * Persists a map from product ID to ProductPolicy in a private SharedPreferences file, storing
 * each policy by its enum name. save replaces the whole file, and load rebuilds the map from it,
 * skipping unusable entries.
 */
package com.mt.libpay.core.product

import android.content.Context
import android.content.SharedPreferences
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.model.ProductPolicy

/**
 * 商品策略本地缓存。
 *
 * 将 [ProductPolicy] 按商品 ID 持久化到 SharedPreferences，仅存枚举名。
 */
class ProductPolicyStore(context: Context) {

    private companion object {
        const val FILE_NAME = "mt_billing_product_policy"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** 读取全量缓存；解析失败的条目丢弃。 */
    fun load(): Map<String, ProductPolicy> {
        return try {
            // Every key in the file is read; for example, "p1" mapped to a name that matches no
            // current enum constant yields nothing, so renamed constants disappear on load.
            prefs.all.mapNotNull { (productId, value) ->
                val policyName = value as? String ?: return@mapNotNull null
                val policy = ProductPolicy.entries.firstOrNull { it.name == policyName }
                    ?: return@mapNotNull null
                productId to policy
            }.toMap()
        } catch (e: Throwable) {
            BillingLogger.e("load product policy failed", e)
            emptyMap()
        }
    }

    /** 覆写全量缓存。 */
    fun save(policies: Map<String, ProductPolicy>) {
        try {
            // Clearing first removes products that are absent from the new map; the editor applies
            // the clear before the puts in the same commit.
            val editor = prefs.edit().clear()
            policies.forEach { (productId, policy) ->
                editor.putString(productId, policy.name)
            }
            // apply writes asynchronously, so the catch only covers errors raised while building
            // the edit, not disk write failures.
            editor.apply()
        } catch (e: Throwable) {
            BillingLogger.e("save product policy failed", e)
        }
    }
}
