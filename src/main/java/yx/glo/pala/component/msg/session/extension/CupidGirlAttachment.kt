/*
 * Moves eleven fields between the object and JSON, and packData and parseData use the same eleven
 * keys, named like the fields. Reads run in declaration order inside one try, so a failure keeps
 * the fields already set and skips the rest. String fields fall back to empty when their key is
 * absent.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.util.Logger2

class CupidGirlAttachment : CustomAttachment(270) {
    var tuid = ""
    var bell_id = ""
    var boy_appface = ""
    var girl_appface = ""
    var title = ""
    var content = ""
    var topic1 = ""
    var topic2 = ""
    /**
     * Nullable. A null or missing value read from the payload falls back to "93", which matches
     * the initial value.
     */
    var heart_index: String? = "93"
    /**
     * New instances hold 0, while parsing a payload without is_chatted stores -1.
     */
    var is_chatted = 0
    var msg_tips = ""
    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("tuid", tuid)
            put("bell_id", bell_id)
            put("boy_appface", boy_appface)
            put("girl_appface", girl_appface)
            put("title", title)
            put("content", content)
            put("topic1", topic1)
            put("topic2", topic2)
            put("heart_index", heart_index)
            put("is_chatted", is_chatted)
            put("msg_tips", msg_tips)
        }
    }

    override fun parseData(data: JSONObject) {
        data.run {
            try {
                tuid = data.getString("tuid") ?: ""
                bell_id = data.getString("bell_id") ?: ""
                boy_appface = data.getString("boy_appface") ?: ""
                girl_appface = data.getString("girl_appface") ?: ""
                title = data.getString("title") ?: ""
                content = data.getString("content") ?: ""
                topic1 = data.getString("topic1") ?: ""
                topic2 = data.getString("topic2") ?: ""
                heart_index = data.getString("heart_index") ?: "93"
                // getInteger converts numeric strings. Anything else throws and leaves msg_tips
                // untouched.
                is_chatted = data.getInteger("is_chatted") ?: -1
                msg_tips = data.getString("msg_tips") ?: ""
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
            }
        }
    }

}
