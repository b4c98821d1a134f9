/*
 * Carries one string, from_type, between the object and its JSON payload.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.log.Logger2

class AppRatingAttachment : CustomAttachment(449) {
    var from_type: String? = ""

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("from_type", from_type)
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            from_type = data.getString("from_type")
        } catch (e: Exception) {
            // A failed read resets from_type to an empty string, while an absent key sets it to
            // null because no fallback is applied.
            from_type =""
            Logger2.logException(e)
        }
    }

    override fun toString(): String {
        return "AppRatingAttachment(from_type='$from_type')"
    }

}
