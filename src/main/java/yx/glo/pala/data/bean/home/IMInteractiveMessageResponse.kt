package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.mt.http.bean.HttpBaseResponse

/** @describe: 互动消息响应数据  @Package: yx.glo.pala.data.bean.home */
@Keep
data class IMInteractiveMessageResponse(
    var data: IMInteractiveMessageModel?
) : HttpBaseResponse()
