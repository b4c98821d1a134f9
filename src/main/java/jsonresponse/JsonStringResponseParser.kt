/*
 * Maps the whole response body, not a data field, to the requested type with a Gson that keeps
 * nulls.
 */
package jsonresponse

import app.convert.JsonResponseConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class JsonStringResponseParser: JsonResponseConverter(code = "result", message = "msg") {
    companion object {
        private val gson: Gson = GsonBuilder().serializeNulls().create()
    }

    override fun <R> String.parseBody(succeed: Type): R? {
        // A valid JSON object is re-serialized and any other text is used unchanged; blank or
        // literal "null" gives null.
        val dataElement = try {
            JSONObject(this).toString()
        } catch (e: Exception) {
            this
        }

        return if(dataElement!!.isNotBlank() && dataElement != "null")
            gson.fromJson(dataElement, succeed)
        else null
    }
}
