package yx.glo.pala.data.bean.popularity

/**
 * Both fields start as empty strings but stay nullable and mutable.
 */
data class JumpUriConfig(
    var uri_param: String? = "",
    var uri_type: String? = ""
)
