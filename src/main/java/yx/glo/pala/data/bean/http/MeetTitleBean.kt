/*
 * Both title and content are non-null and required, with no defaults.
 */
package yx.glo.pala.data.bean.http

data class MeetTitleBean(var title:String, var content:String)
