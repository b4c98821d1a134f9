/*
 * Describes a live room by id, name and type; only roomid is non-nullable.
 */
package yx.glo.pala.data.bean.home

data class HomeInviteLiveInfo(
        /**
         * 直播房间id
         */
        var roomid : String = "",

        var roomName: String? = "",

        /**
         * 直播类型
         */
          var live_type : String?= ""

)
