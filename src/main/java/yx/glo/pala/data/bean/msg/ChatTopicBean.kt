/*
 * Serializable chat topic with three nullable text fields that default to empty strings.
 */
package yx.glo.pala.data.bean.msg

import java.io.Serializable

class ChatTopicBean(
    var title: String? = "",
    var title2: String? = "",
    var content: String? = ""
) : Serializable
