/*
 * Three integer role flags, isadmin, ismaster and ismc, each starting at 0 until set.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveRoleData {
    var isadmin: Int = 0
    var ismaster: Int = 0
    var ismc: Int = 0
}
