package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.service.NewCustomerServiceBean

/**
 * 新客服消息
 */
class NewCustomerServiceAttachment : CustomAttachment(678) {

    var bean: NewCustomerServiceBean? = null

    override fun packData(): JSONObject {
        return bean?.let { JSON.parseObject(GsonUtil.toJson(it)) } ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), NewCustomerServiceBean::class.java)
        } catch (e: Throwable) {
            Logger2.error("NewCustomerServiceAttachment parse error", e.message)
        }
    }
}
