/*
 * Declares an empty open class with no fields or methods.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LocalMcDownMsg
