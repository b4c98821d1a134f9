/*
 * Reads a top-notification payload into notify using Gson. Because packData returns an empty
 * object, toJson emits type 447 with empty data and drops the parsed fields.
 */
package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import com.alibaba.fastjson.JSONObject
import json.GsonUtils
import yx.glo.pala.data.bean.push.PushTopGuide

/**
 * 顶部通知命令
 */
class CustomTopGuideAttachment : CustomAttachment(447) {

    var notify: PushTopGuide? = null

    override fun packData(): JSONObject {
        return JSONObject()
    }

    override fun parseData(data: JSONObject) {
        Logger2.debug(data.toJSONString())

        try {
            notify = GsonUtils.getGson().fromJson(data.toString(), PushTopGuide::class.java)
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }
}
