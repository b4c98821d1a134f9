/*
 * One style entry with bold type, color, key and size, all nullable with defaults.
 */
package yx.glo.pala.data.bean.common

data class StyleTextStyle(var boldType:Int? = 0, var color:String? = "", var key:String? = "", var size:Int? = 0)
