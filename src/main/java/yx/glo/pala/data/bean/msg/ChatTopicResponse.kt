/*
 * Carries a nullable list of chat topics inside the shared HTTP response.
 */
package yx.glo.pala.data.bean.msg

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable

class ChatTopicResponse(
    var data: List<ChatTopicBean>? = null
) : HttpBaseResponse(), Serializable
