/*
 * Adds a nullable MyWalletDetailData payload to the HttpBaseResponse base type.
 */
package yx.glo.pala.data.bean.http.my

import com.mt.http.bean.HttpBaseResponse

data class MyWalletDetailResponse(
    var data: MyWalletDetailData?,
) : HttpBaseResponse()
