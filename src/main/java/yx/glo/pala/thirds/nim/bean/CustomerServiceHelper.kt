/*
 * Decides whether an account ID belongs to customer service by reading the server-synced lists in
 * AppConfigManager's initSyncBean on every call. When a list is null or empty, a single built-in
 * ID is used instead. isCustomerService checks the ordinary list and then the noble list, so a
 * noble ID also counts as customer service. isNobleCustomerService checks only the noble list.
 * Both return false for null or empty input before reading any config.
 */
package yx.glo.pala.thirds.nim.bean

import yx.glo.pala.component.common.AppConfigManager
import kotlin.jvm.JvmStatic

/**
 * 客服助手类
 * 用于判断账号是否为客服
 */
object CustomerServiceHelper {

    // 默认客服ID
    private const val DEFAULT_CUSTOMER_SERVICE_ID = "71029846"
    // 默认贵族客服ID
    private const val DEFAULT_NOBLE_SERVICE_ID = "71151043"

    /**
     * 获取客服ID列表
     * @return 客服账号ID列表
     */
    @JvmStatic
    fun getCustomerServiceIds(): List<String> {
        // No result is cached, so each check reads the current config; for example, an empty
        // custom_service_id list yields listOf(DEFAULT_CUSTOMER_SERVICE_ID).
        return AppConfigManager.getInstance().initSyncBean.custom_service_id
            ?.takeIf { it.isNotEmpty() }
            ?: listOf(DEFAULT_CUSTOMER_SERVICE_ID)
    }

    /**
     * 获取贵族客服ID列表
     * @return 贵族客服账号ID列表
     */
    @JvmStatic
    fun getNobleServiceIds(): List<String> {
        return AppConfigManager.getInstance().initSyncBean.noble_support_id
            ?.takeIf { it.isNotEmpty() }
            ?: listOf(DEFAULT_NOBLE_SERVICE_ID)
    }

    /**
     * 判断给定的账号ID是否为客服
     * @param accountId 需要判断的账号ID
     * @return 如果是客服返回true，否则返回false
     */
    @JvmStatic
    fun isCustomerService(accountId: String?): Boolean {
        if (accountId.isNullOrEmpty()) {
            return false
        }

        // 先尝试判断是否是普通客服
        if (getCustomerServiceIds().contains(accountId)) {
            return true
        }

        // 再判断是否是贵族客服
        return getNobleServiceIds().contains(accountId)
    }

    /**
     * 判断给定的账号ID是否为贵族客服
     * @param accountId 需要判断的账号ID
     * @return 如果是贵族客服返回true，否则返回false
     */
    @JvmStatic
    fun isNobleCustomerService(accountId: String?): Boolean {
        if (accountId.isNullOrEmpty()) {
            return false
        }
        
        return getNobleServiceIds().contains(accountId)
    }
}
