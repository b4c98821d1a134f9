/*
 * Holds a customer service evaluation that Gson parses from the message data.
 */
package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import com.alibaba.fastjson.JSONObject
import json.GsonUtils
import yx.glo.pala.data.bean.service.NewCustomerServiceEvaluateBean

/**
 * 客服评价消息
 */
class CustomerServiceReviewAttachment : CustomAttachment(679) {

    var bean: NewCustomerServiceEvaluateBean? = null

    /**
     * Only is_noble and ticket_id are written back, so other bean fields are lost on toJson, and a
     * null bean gives an empty object.
     */
    override fun packData(): JSONObject {
        val data = JSONObject()
        bean?.let {
            data["is_noble"] = it.is_noble
            data["ticket_id"] = it.ticket_id
        }
        return data
    }

    override fun parseData(data: JSONObject) {
        Logger2.debug(data.toJSONString())

        try {
            // If parsing fails, bean keeps its previous value, which is null for a new attachment.
            bean = GsonUtils.getGson().fromJson(data.toString(), NewCustomerServiceEvaluateBean::class.java)
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }
}
