/*
 * Open room message subclass that adds a nullable uid string.
 */
package yx.glo.pala.data.bean.msg

import yx.glo.pala.data.bean.livebean.BaseRoomMsg

open class SimpleMsg:BaseRoomMsg() {
    var uid:String? = null
}
