/*
 * Carries a mutable list of setting entries, empty by default, on the shared HTTP response base.
 */
package yx.glo.pala.data.bean.pk

import com.mt.http.bean.HttpBaseResponse

data class PkSettingResponse(var data: MutableList<PkSettingBean>? = mutableListOf()) : HttpBaseResponse()
