/*
 * Holds a nullable mutable list of strings; nothing here limits it to three entries.
 */
package yx.glo.pala.data.bean.http.chatroom

class RankTop3msg {

    var list: MutableList<String>? = null
}
