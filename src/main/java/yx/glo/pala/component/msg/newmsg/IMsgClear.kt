package yx.glo.pala.component.msg.newmsg

/**
 * 清理会话列表中过期的消息
 */
interface IMsgClear {

    /**
     * The kind of list whose expired messages are cleared.
     */
    enum class MsgType
}
