package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import com.alibaba.fastjson.JSONObject

/**
 * 聊天评价消息
 */
class ReviewAttachment : CustomAttachment(519) {

    var comment_type: Int = 0

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("comment_type", comment_type)
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            comment_type = data.getIntValue("comment_type")
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
