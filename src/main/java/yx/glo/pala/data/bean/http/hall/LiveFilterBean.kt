/*
 * Holds one filter entry as three strings, sid, text and icon, each defaulting to empty.
 */
package yx.glo.pala.data.bean.http.hall

data class LiveFilterBean(var sid: String = "",
                          var text: String = "",
                          var icon: String = "") {


}
