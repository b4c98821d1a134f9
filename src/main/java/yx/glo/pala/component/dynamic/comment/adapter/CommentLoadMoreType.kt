/*
 * Reply footer states for comments, each holding a fixed int code.
 */
package yx.glo.pala.component.dynamic.comment.adapter

enum class CommentLoadMoreType(val type: Int) {
    LOAD_SHOW_NUM(0),          //显示全部条数   查看全部条回复
    LOAD_MORE(1),              //查看更多回复
    LOAD_CLOSE(2),             //收起回复
}
