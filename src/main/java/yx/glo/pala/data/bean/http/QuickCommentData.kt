/*
 * Holds a nullable list of QuickCommentInfo entries; it is Serializable, and so is each entry
 * type.
 */
package yx.glo.pala.data.bean.http

import java.io.Serializable

data class QuickCommentData(
        var list: List<QuickCommentInfo>? = null
) : Serializable
