package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import yx.glo.pala.data.bean.noble.NobleNoticeMsgBean

/**
 * 贵族提示
 */
class NobleNoticeAttachment : CustomAttachment(200101) {

    var bean: NobleNoticeMsgBean? = null

    override fun packData(): JSONObject {
        return bean?.let { JSON.parseObject(GsonUtil.toJson(it)) } ?: JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            bean = GsonUtil.fromJsonDefault(data.toString(), NobleNoticeMsgBean::class.java)
        } catch (e: Throwable) {
            Logger2.error("NobleNoticeAttachment parse error", e.message)
        }
    }
}
