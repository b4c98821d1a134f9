package yx.glo.pala.data.bean.http

/**
 *jump_info: {
 *         "uri_type": "",
 *         "uri_param": ""
 */
data class JumpInfo(var uri_type: String? = "", var uri_param: String? = "")
