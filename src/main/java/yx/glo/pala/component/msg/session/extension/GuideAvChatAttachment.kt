/*
 * Carries six fields that are written to and read from the data object under the same key names,
 * so a round trip keeps all of them.
 */
package yx.glo.pala.component.msg.session.extension

import app.util.Logger2
import com.alibaba.fastjson.JSONObject

/**
 * 指引音视频
 */
class GuideAvChatAttachment : CustomAttachment(517) {

    var title: String? = ""
    var content: String? = ""
    var btn_str: String? = ""
    var to_uid: String? = ""
    var is_free: Int? = 0
    var is_first: Int? = 1

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["title"] = title
        data["content"] = content
        data["btn_str"] = btn_str
        data["to_uid"] = to_uid
        data["is_free"] = is_free
        data["is_first"] = is_first
        return data
    }

    override fun parseData(data: JSONObject) {
        try {
            // Missing keys become "" or 0, except is_first, which becomes 1 to match its initial
            // value, so parsing never sets a field to null.
            title = data.getString("title") ?: ""
            content = data.getString("content") ?: ""
            btn_str = data.getString("btn_str") ?: ""
            to_uid = data.getString("to_uid") ?: ""
            is_free = data.getInteger("is_free") ?: 0
            is_first = data.getInteger("is_first") ?: 1
        } catch (e: Exception) {
            // If a conversion throws, fields assigned before it keep their new values and the rest
            // keep what they had.
            Logger2.getInstance().error(e)
        }
    }
}
