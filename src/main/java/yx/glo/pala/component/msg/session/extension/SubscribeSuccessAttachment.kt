package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.vip.SubscribeSuccessBean

/**
 * 订阅成功
 */
class SubscribeSuccessAttachment : CustomAttachment(365) {

    var bean: SubscribeSuccessBean? = null

    override fun packData(): JSONObject {
        return bean?.let { JSON.parseObject(GsonUtil.toJson(it)) } ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), SubscribeSuccessBean::class.java)
        } catch (e: Throwable) {
            Logger2.error("SubscribeSuccessAttachment parse error", e.message)
        }
    }
}
