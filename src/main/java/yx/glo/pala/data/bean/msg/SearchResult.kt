/*
 * Holds four nullable strings for a search result, all defaulting to null.
 */
package yx.glo.pala.data.bean.msg

class SearchResult(
    var uid: String? = null,
    var appface: String? = null,
    var nickname: String? = null,
    var remarkNickName: String? = null
)
