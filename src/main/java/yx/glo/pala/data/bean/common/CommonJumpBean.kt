/*
 * Holds a jump target as a type string and a parameter string, both nullable.
 */
package yx.glo.pala.data.bean.common

class CommonJumpBean(var uri_type:String? = "", var uri_param:String? = "")
