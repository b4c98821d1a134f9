/*
 * Holds a room message's sender display data on top of BaseRoomMsg. Gson binds fields by their
 * Kotlin names, and only the two uri fields are renamed to snake_case keys.
 */
package yx.glo.pala.data.bean.gift

import com.google.gson.annotations.SerializedName
import yx.glo.pala.data.bean.HonorRoom
import yx.glo.pala.data.bean.livebean.BaseRoomMsg
import yx.glo.pala.data.bean.user.ProductsBean

data class MsgNewUI(
        var msg_type: Int? = null,
        var appface: String? = null,
        var sex: Int = 0,
        var nickname: String? = null,
        var nickname_color: String? = null,
        var level: Int = 0,
        var user_medal: List<HonorRoom>? = mutableListOf(),
        var party_bubble: ProductsBean? = null,
        var not_show_uids: MutableList<String> = mutableListOf(),


        @SerializedName("uri_type")
        var uriType: String? = null,
        @SerializedName("uri_param")
        var uriParam: String? = null
    ): BaseRoomMsg()
