/*
 * Nine share-related strings, each nullable and defaulting to an empty string, so callers must
 * handle both null and empty values.
 */
package yx.glo.pala.data.bean.http.chatroom

open class ShareInfo {
    var title: String? = ""
    var share_url: String? = ""
    var uri_type: String? = ""
    var uri_param: String? = ""
    var share_title: String? = ""
    var share_content: String? = ""
    var share_image: String? = ""
    var share_copy_text: String? = ""
    var share_tip: String? = ""
}
