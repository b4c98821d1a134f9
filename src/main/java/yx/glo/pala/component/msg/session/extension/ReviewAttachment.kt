package yx.glo.pala.component.msg.session.extension

import app.util.Logger2
import com.alibaba.fastjson.JSONObject

/**
 * 聊天评价卡片: comment_type says what the review is about and goes back with the rating.
 */
class ReviewAttachment : CustomAttachment(519) {

    var comment_type: Int? = 0

    override fun packData(): JSONObject {
        val data = JSONObject()
        data["comment_type"] = comment_type
        return data
    }

    override fun parseData(data: JSONObject) {
        try {
            comment_type = data.getInteger("comment_type") ?: 0
        } catch (e: Exception) {
            Logger2.getInstance().error(e)
        }
    }
}
