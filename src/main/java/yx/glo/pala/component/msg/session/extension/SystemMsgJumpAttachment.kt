package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.common.CommonJumpBean

/**
 * 系统消息跳转
 */
class SystemMsgJumpAttachment : CustomAttachment(451) {

    var bean: CommonJumpBean? = null

    override fun packData(): JSONObject {
        return bean?.let { JSON.parseObject(GsonUtil.toJson(it)) } ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), CommonJumpBean::class.java)
        } catch (e: Throwable) {
            Logger2.error("SystemMsgJumpAttachment parse error", e.message)
        }
    }
}
