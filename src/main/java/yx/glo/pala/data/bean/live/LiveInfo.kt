/*
 * Holds room fields nested in LiveDynamicBean; only roomid is declared non-nullable.
 */
package yx.glo.pala.data.bean.live

import java.io.Serializable

data class LiveInfo(var live_type: String? = "",
                    var room_name: String? = "",
                    var roomid: String = ""):Serializable
