package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.mt.http.bean.HttpBaseResponse

/** @describe: 关注推荐列表响应数据  @Package: yx.glo.pala.data.bean.home */
@Keep
data class IMFollowRecommendResponse(
    var data: MutableList<IMFollowRecommendModel>? = mutableListOf()
) : HttpBaseResponse()
