// Stand-in for the Net library's UrlRequest (com.drake.net, not served by Maven Central): a GET
// request, its parameters sent in the query.
package com.drake.net.request

open class UrlRequest : BaseRequest() {

    override fun param(name: String, value: String?) {
        httpUrl.setQueryParameter(name, value)
    }
}
