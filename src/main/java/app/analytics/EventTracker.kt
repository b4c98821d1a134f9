package app.analytics

import org.json.JSONObject

open class EventTracker {
    companion object {
        fun track(
            evtName: String,
            evtType: String? = "",
            params: Map<String, Any>? = null
        ) {
            val json = JSONObject()
            // A null or empty evtType adds no sub_id key.
            evtType?.let { if (it.isNotEmpty()) json.put("sub_id", it) }
            params?.forEach { (k, v) -> json.put(k, v) }
            // Dropped without error when the tracker has not been initialized.
            ZhugeTracker.getInstance().track(evtName, json)
        }

        /** The same event named by its type (the event id) and its name (the sub id). */
        @JvmName("trackTyped")
        fun track(
            eventType: String,
            eventName: String,
            parameters: MutableMap<String, out Any>
        ) = track(evtName = eventType, evtType = eventName, params = parameters)

        @JvmName("trackTyped")
        fun track(eventType: String, eventName: String) =
            track(evtName = eventType, evtType = eventName, params = null)

        fun createParamMap(size: Int): MutableMap<String, Any> = HashMap(size)
    }
}
