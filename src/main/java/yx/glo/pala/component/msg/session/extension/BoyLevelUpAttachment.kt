/*
 * Wraps a LevelUpBean and converts it through Gson in both directions, so the JSON keys follow the
 * bean's Gson field mapping.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import json.GsonUtils
import app.log.Logger2
import yx.glo.pala.data.bean.vip.LevelUpBean

class BoyLevelUpAttachment : CustomAttachment(208) {

    var bean: LevelUpBean? = null
    override fun packData(): JSONObject {
        try {
            // A null bean or a conversion failure yields an empty JSON object, never null.
            return if (bean == null) {
                JSONObject()
            } else {
                JSON.parseObject(GsonUtils.getGson().toJson(bean))
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return JSONObject()
    }

    override fun parseData(data: JSONObject) {
        try {
            Logger2.log("男生升级提示 Attachment", data.toJSONString())
            // The payload is logged, then turned back into text for Gson. A failure leaves bean
            // unchanged.
            bean = GsonUtils.getGson().fromJson(data.toString(), LevelUpBean::class.java)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override fun toString(): String {
        return "BoyLevelUpAttachment(bean=$bean)"
    }
}
