// Stand-in for the Net library's error handler seam (com.drake.net, not served by Maven Central):
// what NetConfig hands the errors of the network scopes to.
package com.drake.net.interfaces

fun interface NetErrorHandler {
    fun onError(e: Throwable)
}
