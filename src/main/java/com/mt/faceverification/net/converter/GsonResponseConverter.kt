/*
 * Parses the whole response body, not one field, into the requested type with a shared Gson, and
 * gives the base converter result and msg as its keys.
 */
package com.mt.faceverification.net.converter

import app.convert.JsonResponseConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class GsonResponseConverter : JsonResponseConverter(code = "result", message = "msg") {

    override fun <R : Any?> String.parseBody(succeed: Type): R? {
        var data: String? = this
        try {
            // A valid JSON object is re-serialized here; any other body makes this throw and data
            // keeps the raw text, so data is never null below.
            data = JSONObject(this).toString()
        } catch (e: Exception) {
        }

        return if (data!!.isBlank() || data == "null") {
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
