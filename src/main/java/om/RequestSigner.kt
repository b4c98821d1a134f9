package om

import com.mt.http.util.Utils
import http.ApiClient
import java.util.TreeMap

/**
 * Signs a request's parameters the way the API client signs its own: "sign" is the MD5 of the
 * encoded, key-ordered parameter string followed by the client's sign key.
 */
class RequestSigner private constructor() {

    fun addSignParams(params: TreeMap<String, String>) {
        params["sign"] = Utils.md5(Utils.encode(Utils.buildOrderParam(params) + ApiClient.getSignKey()))
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { RequestSigner() }

        @JvmStatic
        fun getInstance(): RequestSigner = instance
    }
}
