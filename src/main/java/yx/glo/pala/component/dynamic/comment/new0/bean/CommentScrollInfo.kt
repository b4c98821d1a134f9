/*
 * Mutable, serializable data class that pairs an integer scroll type with a scroll Y value.
 */
package yx.glo.pala.component.dynamic.comment.new0.bean

import java.io.Serializable

data class CommentScrollInfo(
    var scrollType: Int,
    var scrollY: Int
) : Serializable
