/*
 * Moves thirteen fields to and from JSON under keys named like the fields. These are the same keys
 * as CupidGirlAttachment plus boyuid and girluid. parseData assigns the fields in declaration
 * order inside one try, so an exception part way keeps the earlier updates and leaves the later
 * fields at their prior values.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.util.Logger2

class CupidBoyAttachment : CustomAttachment(271) {

    var tuid = ""
    var bell_id = ""
    var boy_appface = ""
    var girl_appface = ""
    var title = ""
    var content = ""
    var topic1 = ""
    var topic2 = ""
    /**
     * Holds "93" both on a new instance and when the payload lacks the key or has it as null.
     */
    var heart_index: String? = "93"
    /**
     * Starts at 0 here but parses to -1 when the key is absent, so a parsed -1 marks a payload
     * without is_chatted.
     */
    var is_chatted = 0
    var msg_tips = ""
    var boyuid = ""
    var girluid = ""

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
            put("boyuid", boyuid)
            put("girluid", girluid)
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
                // A non-numeric is_chatted string throws, which skips msg_tips, boyuid and
                // girluid.
                is_chatted = data.getInteger("is_chatted") ?: -1
                msg_tips = data.getString("msg_tips") ?: ""
                boyuid = data.getString("boyuid") ?: ""
                girluid = data.getString("girluid") ?: ""
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
            }
        }
    }

}
