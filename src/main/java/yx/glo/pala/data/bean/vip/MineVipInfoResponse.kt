/*
 * Wraps one optional MineVipInfoBean as the data of an HttpBaseResponse.
 */
package yx.glo.pala.data.bean.vip

import com.mt.http.bean.HttpBaseResponse

data class MineVipInfoResponse(var data: MineVipInfoBean? = null) : HttpBaseResponse()
