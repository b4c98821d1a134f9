package com.mt.faceverification.net

import kotlinx.serialization.Serializable

/**
 * SDK初始化 所需参数
 */
@Serializable
data class SdkConfigBean(
    var account_alias: String? = "",//账号别名
    var account_id: Long? = 0,//账号id
    var app: String? = "",//app
    var client_configs: String? = "",//客户端所需的各项配置参数
    var created_at: String? = "",//创建时间
    var driver: String? = "",
    var id: String? = "",
    var platform: String? = "",//终端类型
    var updated_at: String? = ""//更新时间
)
