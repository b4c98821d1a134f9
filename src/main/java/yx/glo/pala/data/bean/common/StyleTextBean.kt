/*
 * Carries nullable text, a string params map and a list of StyleTextStyle entries.
 */
package yx.glo.pala.data.bean.common

data class StyleTextBean(var text:String?="", var params:Map<String, String>? = emptyMap(), var styles:List<StyleTextStyle>? = emptyList())
