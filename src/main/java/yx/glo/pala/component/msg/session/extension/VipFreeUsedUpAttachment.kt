package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import com.alibaba.fastjson.JSONObject

/**
 * vip免费条数已用完
 */
class VipFreeUsedUpAttachment : CustomAttachment(262) {

    var content: String? = ""

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("content", content)
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            content = data.getString("content") ?: ""
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
