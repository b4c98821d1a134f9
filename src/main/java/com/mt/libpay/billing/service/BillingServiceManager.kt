package com.mt.libpay.billing.service

import java.util.concurrent.ConcurrentHashMap

/**
 * 按接口取 BillingService 实现。
 *
 * 接口以 [BillingBindService] 标记；实现类与接口同包，类名为 serviceName + "Impl"
 * （如 OneTimeService -> OneTimeServiceImpl）。每个服务只创建一个实例。
 */
object BillingServiceManager {

    private val services = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun <T> getService(clazz: Class<T>): T {
        val bind = clazz.getAnnotation(BillingBindService::class.java)
            ?: throw IllegalArgumentException("${clazz.name} is not annotated with BillingBindService")
        val service = services.getOrPut(bind.serviceName) {
            val implName = clazz.name.substringBeforeLast('.') + "." + bind.serviceName + "Impl"
            Class.forName(implName).getDeclaredConstructor().newInstance()
        }
        return clazz.cast(service)
    }
}
