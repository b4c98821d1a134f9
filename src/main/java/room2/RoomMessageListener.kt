/*
 * Callback contract for room traffic: general messages, apply requests and invitations each come
 * through their own method, possibly as null.
 */
package room2

import yx.glo.pala.data.bean.livebean.ApplyMsg
import yx.glo.pala.data.bean.livebean.BaseRoomMsg
import yx.glo.pala.data.bean.livebean.InviteMsg

interface RoomMessageListener {

    fun onRoomMessage(msg: BaseRoomMsg?)

    fun onApply(applyMsg: ApplyMsg?)

    fun onInvite(inviteMsg: InviteMsg?)
}
