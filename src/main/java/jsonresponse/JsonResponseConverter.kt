/*
 * Turns an OkHttp response into a typed value. Bodies with a 2xx status are checked for a business
 * result code, then decoded with kotlinx serialization using the KType stored on the request.
 * Other HTTP statuses become library exceptions. All decoding goes through decodeBody and the
 * companion's shared Json.
 */
package jsonresponse

import com.drake.net.NetConfig
import app.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.request.kType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.reflect.KType

class JsonResponseConverter(
    private val success: String = "1",
    private val code: String = "result",
    private val message: String = "msg"
) : NetConverter {
    companion object {
        private val json = Json {
            configureJson()
        }

        /**
         * Unknown keys are skipped, and coerceInputValues lets an unusable value, such as null for
         * a non-null field that has a default, fall back to that default.
         */
        private fun JsonBuilder.configureJson() {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    /**
     * 支持 Http 常用的状态码
     */
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val code = response.code
        if (code in 200..299) {
            // An absent body gives null rather than an error.
            val type = response.body?.string() ?: return null
            val requestTyped = response.request.kType
                ?: throw ConvertException(response, "Request does not contain KType")
            try {
                val jsonObject = JSONObject(type)
                val resultCode = jsonObject.getString(this.code)
                // For example, {"result":"0","msg":"busy"} becomes a ResponseException with
                // message busy and tag 0; without msg, the app's no-error string is used.
                if (resultCode != success) throw ResponseException(
                    response,
                    jsonObject.optString(this.message, NetConfig.app.getString(yx.glo.pala.R.string.no_error_message)),
                    tag = resultCode
                )
                // The whole object is decoded, not only a data field.
                return jsonObject.toString().decodeBody<R>(requestTyped)
            }catch (e: JSONException) {
                // Bodies that are not a JSON object, or that lack the result key, are decoded as
                // they are; a ResponseException is not a JSONException, so it still propagates.
                return type.decodeBody<R>(requestTyped)
            }
        } else {
            return when (code) {
                in 400..499 -> throw RequestParamsException(response, code.toString()) // 错误请求
                in 500..Int.MAX_VALUE -> throw ServerResponseException(
                    response,
                    code.toString()
                ) // 服务端错误
                else -> throw ConvertException(response, "Http status code not within range")
            }
        }
    }

    fun <R> String.decodeBody(succeed: KType): R? =
        json.decodeFromString(Json.serializersModule.serializer(succeed), this) as R?
}
