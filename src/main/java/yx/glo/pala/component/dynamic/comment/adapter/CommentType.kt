/*
 * Kinds of rows in the comment list, each with an int code.
 */
package yx.glo.pala.component.dynamic.comment.adapter

enum class CommentType(val type: Int) {
    COMMENT(0),
    CHILD_COMMENT(1),
    COMMENT_LOAD(2),
    ;
}
