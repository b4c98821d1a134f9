/*
 * Serializable holder pairing an Int free_num with a nullable list of strings.
 */
package yx.glo.pala.data.bean.guid

import java.io.Serializable

class GuidImgsBean(
    var free_num: Int,
    var imgs: List<String>?
) : Serializable
