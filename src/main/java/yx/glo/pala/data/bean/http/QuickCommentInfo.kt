/*
 * Holds one nullable msg string that defaults to empty rather than null, in a Serializable data
 * class.
 */
package yx.glo.pala.data.bean.http

import java.io.Serializable

data class QuickCommentInfo(
        var msg: String? = ""
) : Serializable
