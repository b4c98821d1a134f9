/*
 * Response giving a URI type and its parameter; both are nullable and have no defaults.
 */
package yx.glo.pala.data.bean.noble

import com.mt.http.bean.HttpBaseResponse

data class NobleH5JumpBean(
    var uri_type: String?,
    var uri_param: String?
) : HttpBaseResponse()
