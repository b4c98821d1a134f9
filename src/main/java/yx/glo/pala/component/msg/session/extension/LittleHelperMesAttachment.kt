package yx.glo.pala.component.msg.session.extension

import app.log.Logger2
import app.util.GsonUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * 小助手消息: 文字内容(可带跳转片段)、顶部图片、底部跳转列表
 */
class LittleHelperMesAttachment : CustomAttachment(280) {

    var summary: String? = ""
    var content: String? = ""
    var img_data: ImgBean? = null
    var jump_data: JumpData? = null

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("summary", summary)
            put("content", content)
            img_data?.let { put("img_data", JSON.parseObject(GsonUtil.toJson(it))) }
            jump_data?.let { put("jump_data", JSON.parseObject(GsonUtil.toJson(it))) }
        }
    }

    override fun parseData(data: JSONObject) {
        try {
            summary = data.getString("summary") ?: ""
            content = data.getString("content") ?: ""
            img_data = data.getJSONObject("img_data")?.let {
                GsonUtil.fromJsonDefault(it.toString(), ImgBean::class.java)
            }
            jump_data = data.getJSONObject("jump_data")?.let {
                GsonUtil.fromJsonDefault(it.toString(), JumpData::class.java)
            }
        } catch (e: Throwable) {
            Logger2.error("LittleHelperMesAttachment parse error", e.message)
        }
    }

    /**
     * 顶部图片, 点击按 uri_type/uri_param 跳转
     */
    class ImgBean(
        var url: String? = "",
        var uri_type: String? = "",
        var uri_param: String? = "",
        var h5_uri_param: UriParamsNew? = null
    )

    class JumpData(
        var content_jump_list: MutableList<JumpBean>? = null,
        var bottom_jump_list: MutableList<JumpBean>? = null
    )

    /**
     * content 为内容中可点击的文字(或底部按钮文字)；index_start/index_end 为其在正文中的区间(不含 end)
     */
    class JumpBean(
        var content: String? = "",
        var color: String? = "",
        var uri_type: String? = "",
        var uri_param: String? = "",
        var h5_uri_param: UriParamsNew? = null,
        var index_start: Int? = null,
        var index_end: Int? = null
    )

    /**
     * h5 跳转: 以 domain_key 对应的域名拼接 url
     */
    class UriParamsNew(
        var domain_key: String? = "",
        var url: String? = ""
    )
}
