/*
 * Parses a response body by taking its data field and mapping it to the requested type with a Gson
 * that keeps nulls.
 */
package jsonresponse

import app.convert.JsonResponseConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class JsonDataResponseParser: JsonResponseConverter(code = "result", message = "msg") {
    companion object {
        private val gson: Gson = GsonBuilder().serializeNulls().create()
    }

    override fun <R> String.parseBody(succeed: Type): R? {
        // If the body is not JSON or has no data key, the whole text is parsed instead.
        val dataElement = try {
            JSONObject(this).getString("data")
        } catch (e: Exception) {
            this
        }

        // Blank or literal "null" data, as in {"data":null}, gives null.
        return if(!dataElement.isNullOrBlank() && dataElement != "null")
            gson.fromJson(dataElement, succeed)
        else null
    }
}
