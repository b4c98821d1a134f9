/*
 * Response whose data defaults to an empty MsgTabFriendBean instead of null.
 */
package yx.glo.pala.data.bean.msg

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable

class MsgTabFriendResponse(
    var data: MsgTabFriendBean? = MsgTabFriendBean()
) : HttpBaseResponse(), Serializable
