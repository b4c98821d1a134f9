/*
 * Turns an HTTP response into a typed result. For 2xx responses, the body is read as text, checked
 * for a status field equal to success, and then handed to the subclass's parseBody. Other HTTP
 * statuses become typed exceptions.
 */
package app.convert

import com.drake.net.NetConfig
import com.drake.net.R
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * success is the value the field named by code must hold; message names the field that carries the
 * error text.
 */
abstract class JsonResponseConverter(
    val success: String = "1",
    val code: String = "result",
    val message: String = "msg",
) : NetConverter {

    /**
     * Called both after the status field passes and when the body is not a JSON object with that
     * field.
     */
    abstract fun <R> String.parseBody(succeed: Type): R?

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val status = response.code
        if (status in 200..299) {
            // The body can only be read once, so this single string feeds both the status check
            // and parseBody.
            val body = response.body?.string()
            if (body == null) return null
            try {
                val jsonObject = JSONObject(body)
                // getString throws JSONException when the field is missing, so such bodies skip
                // the status check and go straight to parseBody.
                val result = jsonObject.getString(code)
                if (result != success) {
                    val msg = jsonObject.optString(message, NetConfig.app.getString(R.string.no_error_message))
                    throw ResponseException(response, msg, tag = result)
                }
                return body.parseBody(succeed)
            } catch (e: JSONException) {
                // 非 JSON 对象时直接交给 parseBody 解析
                try {
                    return body.parseBody(succeed)
                } catch (e: Exception) {
                    throw ResponseException(response, e.message, tag = null)
                }
            }
        } else if (status in 400..499) {
            throw RequestParamsException(response, status.toString())
        } else if (status >= 500) {
            throw ServerResponseException(response, status.toString())
        }
        // Reached for statuses below 200 or from 300 to 399, such as 304.
        throw ConvertException(response, "Http status code not within range")
    }
}
