/*
 * Data holder for one chat message entry: type, sender, self flag, text, follow state, gift,
 * delay, translation, colour and link fields. With @JvmOverloads, Java callers can leave out the
 * defaulted parameters.
 */
package yx.glo.pala.data.bean

data class AvChatMesBean @JvmOverloads constructor(
    var type: Int,
    var fromAccount: String? = "",
    var isSelf: Int,
    var content: String,
    var followState: Int = 0,
    var giftId: String = "",
    var delay: Int = 0,
    var translateContent: String = "",
    var msg_color: String? = "#FFFFFF",
    var uri_type: String? = "",
    var uri_param: String? = "",  //appUri跳转参数
) {
    // translateContent is left out of the text form
    override fun toString(): String {
        // Being a data class, equals, hashCode and copy still use translateContent even though
        // this text skips it; a null fromAccount prints as 'null' inside the quotes.
        return "AvChatMesBean(type=$type, fromAccount='$fromAccount', isSelf=$isSelf, content='$content', followState=$followState, giftId='$giftId', delay=$delay, msg_color=$msg_color, uri_type=$uri_type, uri_param=$uri_param)"
    }
}
