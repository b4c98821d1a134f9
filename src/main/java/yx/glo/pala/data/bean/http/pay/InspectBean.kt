package yx.glo.pala.data.bean.http.pay

import java.io.Serializable

// 综合审查
data class InspectBean(
    var interval: Int? = 0,
    var payload: String? = "",
) : Serializable
