// Stand-in for the Net library's Net object (com.drake.net, not served by Maven Central): its log
// and the cancelling of the calls of one group or tag.
package com.drake.net

import android.util.Log
import okhttp3.Call

object Net {

    /** Writes the messages (a throwable with its trace) to the log when NetConfig.debug is on */
    fun debug(vararg message: Any?) {
        if (!NetConfig.debug) return
        message.forEach {
            if (it is Throwable) Log.e(NetConfig.logTag, it.message, it) else Log.d(NetConfig.logTag, it.toString())
        }
    }

    /** Cancels the running and queued calls whose request carries this group */
    fun cancelGroup(group: Any?): Boolean {
        if (group == null) return false
        var found = false
        val dispatcher = NetConfig.okHttpClient.dispatcher
        (dispatcher.runningCalls() + dispatcher.queuedCalls()).forEach { call: Call ->
            if (call.request().tag(Group::class.java)?.value === group) {
                call.cancel()
                found = true
            }
        }
        return found
    }

    /** Tag that binds a request to the scope that sent it */
    class Group(val value: Any)
}
