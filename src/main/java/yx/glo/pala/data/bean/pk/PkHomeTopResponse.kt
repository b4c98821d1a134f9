/*
 * Wraps a nullable PkHomeTopParentBean as the data of an HttpBaseResponse subclass.
 */
package yx.glo.pala.data.bean.pk

import com.mt.http.bean.HttpBaseResponse

data class PkHomeTopResponse(var data: PkHomeTopParentBean?) : HttpBaseResponse()
