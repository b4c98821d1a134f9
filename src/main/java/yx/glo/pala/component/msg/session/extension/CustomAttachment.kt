/*
 * Base class for the custom attachments: fromJson stores the raw data and lets the subclass parse
 * it, and toJson wraps the subclass's packData result with customType through
 * CustomAttachParser.packData.
 */
package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 自定义消息附件基类
 */
abstract class CustomAttachment(
    var customType: Int
) : MsgAttachment {

    protected var data: JSONObject? = null

    protected abstract fun packData(): JSONObject?
    protected abstract fun parseData(data: JSONObject)

    open fun fromJson(data: JSONObject?) {
        this.data = data
        data?.let { parseData(it) }
    }

    /**
     * The send flag is ignored, and the output is rebuilt from packData rather than from the
     * stored data.
     */
    override fun toJson(send: Boolean): String {
        return CustomAttachParser.packData(customType, packData())
    }

    override fun toString(): String {
        return "CustomAttachment(type=$customType, data=$data)"
    }

}
