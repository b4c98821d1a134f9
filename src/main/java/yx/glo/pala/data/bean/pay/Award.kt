/*
 * Holds three nullable text fields, info, pic and tips, each defaulting to an empty string.
 */
package yx.glo.pala.data.bean.pay

data class Award(
        var info: String? = "",
        var pic:String? = "",
        var tips:String? = ""
)
