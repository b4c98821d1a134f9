/*
 * Extends HttpBaseResponse with a nullable data field of type TodayIncomeDetail.
 */
package yx.glo.pala.data.bean.http.my

import com.mt.http.bean.HttpBaseResponse

data class MyTodayIncomeDetailResponse(
    var data:TodayIncomeDetail?
):HttpBaseResponse()
