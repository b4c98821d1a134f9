// Stand-in for the Net library's BodyRequest (com.drake.net, not served by Maven Central): a
// request with a body, its parameters sent as a form, or a JSON body when json() is set.
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

open class BodyRequest : BaseRequest() {

    override var method: Method = Method.POST

    private val form = FormBody.Builder()

    private var body: RequestBody? = null

    override fun param(name: String, value: String?) {
        if (value != null) form.add(name, value)
    }

    fun addParam(name: String, value: String?) = param(name, value)

    fun json(body: JSONObject?) {
        this.body = (body ?: JSONObject()).toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    /** A map's entries as the fields of the JSON body. */
    fun json(body: Map<String, *>?) {
        json(JSONObject(body ?: emptyMap<String, Any?>()))
    }

    override fun body(): RequestBody? = body ?: form.build()
}
