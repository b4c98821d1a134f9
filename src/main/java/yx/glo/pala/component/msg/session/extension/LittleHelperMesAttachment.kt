package yx.glo.pala.component.msg.session.extension

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.util.Logger2 as ErrorReporter

/**
 * 小助手消息：正文、可点击的正文片段、顶部图片和底部跳转列表
 */
class LittleHelperMesAttachment : CustomAttachment(280) {

    var content: String? = null
    var img_data: ImgBean? = null
    var jump_data: JumpData? = null

    /**
     * The recent-contact line shows the message's text.
     */
    fun getSummary(): String = content ?: ""

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("content", content)
            img_data?.let { put("img_data", JSON.toJSON(it)) }
            jump_data?.let { put("jump_data", JSON.toJSON(it)) }
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            content = data.getString("content")
            img_data = data.getObject("img_data", ImgBean::class.java)
            jump_data = data.getObject("jump_data", JumpData::class.java)
        } catch (e: Exception) {
            ErrorReporter.getInstance().error(e)
        }
    }

    class ImgBean {
        var url: String? = null
        var uri_type: String? = null
        var uri_param: String? = null
        var h5_uri_param: UriParamsNew? = null
    }

    class JumpData {
        var content_jump_list: List<JumpBean>? = null
        var bottom_jump_list: List<JumpBean>? = null
    }

    /**
     * One jump: a text range of the content (end exclusive) or a bottom row with its own text.
     */
    class JumpBean {
        var content: String? = null
        var color: String? = null
        var index_start: Int? = null
        var index_end: Int? = null
        var uri_type: String? = null
        var uri_param: String? = null
        var h5_uri_param: UriParamsNew? = null
    }

    /**
     * Web jumps may name a domain key; the page path is joined to that domain's current host.
     */
    class UriParamsNew {
        var domain_key: String? = null
        var url: String? = null
    }
}
