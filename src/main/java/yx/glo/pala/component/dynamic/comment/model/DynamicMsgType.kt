/*
 * Lists the dynamic message kinds, each with an integer code that does not follow declaration
 * order.
 */
package yx.glo.pala.component.dynamic.comment.model

enum class DynamicMsgType(val type:Int) {
   COMMENT_DYNAMIC(3),
    REPLY_SELF_COMMENT(4),
    REPLY_OTHER_COMMENT(5),

    ZAN_DYNAMIC(1),
    ZAN_COMMENT(2),


    DYNAMIC_MSG_TYPE (0),
    EMPTY_TYPE (-1),

}
