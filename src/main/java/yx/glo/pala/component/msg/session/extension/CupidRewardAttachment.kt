/*
 * Moves five strings (tuid, msg, msg_award, img_url, button) to and from JSON under keys named
 * like the fields.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.util.Logger2

class CupidRewardAttachment : CustomAttachment(272) {
    var tuid = ""
    var msg = ""
    var msg_award = ""
    var img_url = ""
    var button = ""
    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("tuid", tuid)
            put("msg", msg)
            put("msg_award", msg_award)
            put("img_url", img_url)
            put("button", button)
        }
    }

    override fun parseData(data: JSONObject) {
        data.run {
            try {
                // Absent or null keys become empty strings, so every field stays non-null. A
                // non-string value is turned into its text form by getString rather than rejected.
                tuid = data.getString("tuid") ?: ""
                msg = data.getString("msg") ?: ""
                msg_award = data.getString("msg_award") ?: ""
                img_url = data.getString("img_url") ?: ""
                button = data.getString("button") ?: ""
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
            }
        }
    }

}
