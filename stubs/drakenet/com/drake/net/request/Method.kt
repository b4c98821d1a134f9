// Stand-in for the Net library's Method (com.drake.net, not served by Maven Central).
package com.drake.net.request

enum class Method {
    GET, HEAD, OPTIONS, TRACE, DELETE, POST, PUT, PATCH
}
