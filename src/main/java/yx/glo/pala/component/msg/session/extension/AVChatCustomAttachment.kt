/*
 * Holds three payload fields: parseData fills type, msg and rt_id from JSON, and packData writes
 * type and msg back out.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import app.util.Logger2

class AVChatCustomAttachment : CustomAttachment(222) {
    var type = 0
    var msg: String? = null
    var rt_id: String? = null

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("type", type)
            put("msg", msg)
        }
    }

    override fun parseData(data: JSONObject) {
        data.let {
            try {
                // A missing or null type becomes 0. A non-integer value throws and is logged,
                // which leaves msg and rt_id at their prior values.
                type = it.getInteger("type") ?: 0
                msg = it.getString("msg")
                rt_id = it.getString("rt_id")
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
            }
        }
    }

    override fun toString(): String {
        return "AVChatCustomAttachment(type=$type, msg=$msg, rt_id=$rt_id)"
    }
}
