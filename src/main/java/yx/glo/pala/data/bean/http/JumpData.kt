/*
 * Holds a jump's required uri type and parameter, which have no defaults, plus a nullable banner.
 */
package yx.glo.pala.data.bean.http

data class JumpData(var uri_type: String, var uri_param : String, var banner :String?)
