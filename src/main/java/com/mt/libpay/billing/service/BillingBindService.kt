package com.mt.libpay.billing.service

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 标记 BillingService 的实现类。
 * @param serviceName 服务名称
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BillingBindService(val serviceName: String)
