/*
 * Serializable data class extending HttpBaseResponse; its nullable data has no default value.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable

data class LuckGiftProfitResponse(
    var data: LuckGiftProfitBean?,
) : HttpBaseResponse(),
    Serializable
