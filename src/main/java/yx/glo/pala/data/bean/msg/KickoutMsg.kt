/*
 * Open room message subclass that adds a nullable remove_uid string.
 */
package yx.glo.pala.data.bean.msg

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

open class KickoutMsg: BaseRoomMsg() {
    var remove_uid:String? = null
}
