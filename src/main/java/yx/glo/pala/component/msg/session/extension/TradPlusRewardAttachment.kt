/*
 * Carries four string fields of a message attachment and maps each one to a fastjson key of the
 * same name, which packData writes and parseData reads back.
 */
package yx.glo.pala.component.msg.session.extension

import au.ErrorLogger
import com.alibaba.fastjson.JSONObject

/**
 * 广告奖励发放
 */
class TradPlusRewardAttachment : CustomAttachment(274) {
    var title = ""
    var content = ""
    var describe = ""
    var img = ""


    override fun packData(): JSONObject {
        // Every field is written even when empty, so a packed object always has all four keys.
        val data = JSONObject()
        data["title"] = title
        data["content"] = content
        data["describe"] = describe
        data["img"] = img
        return data
    }

    /**
     * A missing key leaves a field as an empty string. Any exception is
     * reported, not rethrown.
     */
    override fun parseData(data: JSONObject) {
        try {
            title = data?.getString("title")?:""
            content = data?.getString("content")?:""
            describe = data?.getString("describe")?:""
            img = data?.getString("img")?:""

        } catch (e: Exception) {
            ErrorLogger.getInstance().report(e)
        }
    }
}
