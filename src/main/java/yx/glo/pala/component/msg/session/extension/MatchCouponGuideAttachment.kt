/*
 * Holds the fields of a message attachment and converts them to and from a fastjson object, with
 * packData writing each field under a key of the same name and parseData reading them back. The
 * profile list travels as a JSON text string inside the object, so parseData decodes it with
 * JsonUtils and a TypeToken.
 */
package yx.glo.pala.component.msg.session.extension

import au.ErrorLogger
import app.device2.JsonUtils
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken

/**
 * 券引导私信
 */
class MatchCouponGuideAttachment : CustomAttachment(282) {
    var title_html = ""
    var content = ""
    var profile_list : List<String>  = ArrayList()
    var price = ""
    var coupon_num = 0
    var time_str : String? = ""
    var guide_type : Int? = 0

    override fun packData(): JSONObject {
        val data = JSONObject()

        data["title_html"] = title_html
        data["content"] = content
        // The list is written as a JSON string, not a nested array, so parseData must decode it
        // from text to get the list back.
        data["profile_list"] = JsonUtils.toJson(profile_list)
        data["price"] = price
        data["coupon_num"] = coupon_num
        data["time_str"] = time_str
        data["guide_type"] = guide_type

        return data
    }

    override fun parseData(data: JSONObject) {
        // Fields are assigned in order, so if one read throws, earlier fields keep their new
        // values and later ones keep their old values; the exception is only reported.
        try {
            title_html = data?.getString("title_html")?:""
            content = data?.getString("content")?:""
            // Unlike the other fields this one has no fallback, so it takes whatever
            // JsonUtils.fromJson returns for the stored string.
            profile_list = JsonUtils.fromJson<List<String>>(data?.getString("profile_list"), object : TypeToken<List<String?>?>() {}.type)
            price = data?.getString("price")?:""
            coupon_num = data?.getInteger("coupon_num")?:0
            time_str = data?.getString("time_str")?:""
            guide_type = data?.getInteger("guide_type")?:0

        } catch (e: Exception) {
            ErrorLogger.getInstance().report(e)
        }
    }

}
