/*
 * Holds an optional list of admin ids as strings, null by default.
 */
package yx.glo.pala.data.bean.http.chatroom

open class AdminBean {
    var admins: List<String>? = null
}
