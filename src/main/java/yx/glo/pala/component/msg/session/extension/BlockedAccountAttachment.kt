/*
 * Holds four strings (button text, content, jump type and jump params) and moves them to and from
 * JSON under keys named like the fields.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.util.Logger2

class BlockedAccountAttachment : CustomAttachment(290) {

    var btn_text: String? = ""
    var content: String? = ""
    var jump_type: String? = ""
    var jump_params: String? = ""

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("btn_text", btn_text)
            put("content", content)
            put("jump_type", jump_type)
            put("jump_params", jump_params)
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            // Each absent or null key becomes an empty string, so the fields stay non-null after a
            // parse that completes.
            btn_text = data.getString("btn_text") ?: ""
            content = data.getString("content") ?: ""
            jump_type = data.getString("jump_type") ?: ""
            jump_params = data.getString("jump_params") ?: ""
        } catch (e: Exception) {
            Logger2.getInstance().error(e)
        }
    }
}
