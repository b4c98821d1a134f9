/*
 * Groups three optional JumpData links, each null by default, with three non-null strings that
 * default to empty.
 */
package yx.glo.pala.data.bean.http

data class HomeTagData(
    var activity: JumpData? = null,
    var rank:  JumpData? = null,
    var star:  JumpData? = null,
    var star_girl: String = "",
    var new_girl: String = "",
    var male_god: String = "",
)
