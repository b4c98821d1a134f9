package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.live.PkCallTipsBean

/**
 * PK 呼叫提示
 */
class PkCallTipsAttachment : CustomAttachment(518) {

    var bean: PkCallTipsBean? = null

    override fun packData(): JSONObject {
        return bean?.let { JSON.parseObject(GsonUtil.toJson(it)) } ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), PkCallTipsBean::class.java)
        } catch (e: Throwable) {
            Logger2.error("PkCallTipsAttachment parse error", e.message)
        }
    }
}
