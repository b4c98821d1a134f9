/*
 * Sends named events to the server. reportEvent wraps the type and the Gson JSON of the content in
 * one JSON string. postExposedData adds that string to the common request params and calls
 * ApiClient.get2 on /event/eventReporting. EventResponseHandler then turns the reply into a
 * success or failure callback. A single lazily created instance serves every caller, and the
 * static helpers always pass a null callback.
 */
package event

import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.google.gson.Gson
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import org.json.JSONObject
import yx.glo.pala.data.bean.http.match.MatchAskResponse

class EventReporter private constructor() {
    private val gson: Gson = Gson()

    /**
     * Reports failure both on transport errors and on any reply whose result is not 1. The
     * callback may be null, and then the outcome is dropped.
     */
    private class EventResponseHandler(private val callback: ResultCallback?) : JSONHttpResponseHandler<Any?>(
        MatchAskResponse::class.java
    ) {
        override fun onFailure(throwable: Throwable?) {
            super.onFailure(throwable)
            callback?.onFailure()
        }

        override fun onSuccess(response: HttpBaseResponse) {
            if (response.result == 1) {
                callback?.onSuccess()
            } else {
                callback?.onFailure()
            }
        }
    }

    fun reportEvent(eventType: String, eventContent: Any, callback: ResultCallback?) {
        val eventWrapper = JSONObject()
        eventWrapper.put("type", eventType)
        // The content is stored as a JSON string inside the JSON object, so it is encoded twice:
        // report("x", mapOf("a" to 1)) sends {"type":"x","content":"{\"a\":1}"}.
        eventWrapper.put("content", gson.toJson(eventContent))
        val event = eventWrapper.toString()
        postExposedData(event, callback)
    }

    private fun postExposedData(event: String, callback: ResultCallback?) {
        val map = AppUtils.getCommonParams()!!
        // The whole event travels as one string parameter next to the common params.
        map["exposed_data"] = event
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/event/eventReporting"),
            RequestParams(map),
            EventResponseHandler(callback)
        )
    }

    companion object {
        @JvmStatic
        fun obtain(): EventReporter {
            // Takes a quick path without the lock once the instance exists, then locks and checks
            // again so that racing first calls build only one reporter.
            var reporter = instance
            if (reporter != null) return reporter
            synchronized(this) {
                // 再次检查 instance 是否已经被创建
                reporter = instance
                if (reporter != null) return reporter
                reporter = EventReporter()
                instance = reporter
                return reporter
            }
        }

        private var instance: EventReporter? = null

        /** Reports an event by name; its fields travel as the event's content. */
        @JvmStatic
        fun report(name: String, params: Map<String, Any>) {
            obtain().reportEvent(name, params, null)
        }

        /** Reports an event by name with its arguments, in order, as the content. */
        @JvmStatic
        fun report(name: String, args: Array<Any>) {
            obtain().reportEvent(name, args, null)
        }

        /** Reports an event with a stack trace, carried in the content under "main_stack". */
        @JvmStatic
        fun reportWithStack(name: String, stack: String, params: Map<String, Any>) {
            // Copies the params so the caller's map is left unchanged; a "main_stack" key already
            // in params is overwritten by the stack.
            val content = HashMap<String, Any>(params)
            content["main_stack"] = stack
            obtain().reportEvent(name, content, null)
        }
    }

    /** Reports an action on a chat screen guide, with the chat partner and the game style. */
    fun report(action: Int, account: String?, gameStyle: Int) {
        // The content map carries the numeric action, the possibly null account and the game style
        // under fixed keys.
        reportEvent("im_guide", mapOf("action" to action, "account" to account, "game_style" to gameStyle), null)
    }
}
