/*
 * Parses a response body into the requested type from its data field with one shared Gson, and
 * gives the base converter result and msg as its keys.
 */
package com.mt.faceverification.net.converter

import app.convert.JsonResponseConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class GsonConverter : JsonResponseConverter(code = "result", message = "msg") {

    override fun <R : Any?> String.parseBody(succeed: Type): R? {
        var data: String? = this
        try {
            // For {"result":0,"data":{"id":1}}, data becomes {"id":1}; if the body is not an
            // object or has no data field, this throws and the whole body is parsed instead.
            data = JSONObject(this).getString("data")
        } catch (e: Exception) {
        }

        return if (data.isNullOrBlank() || data == "null") {
            null
        } else {
            gson.fromJson(data, succeed)
        }
    }

    /**
     * Json 转换
     */
    companion object {
        /**
         * Gson 单例
         */
        private val gson: Gson = GsonBuilder().serializeNulls().create()
    }
}
