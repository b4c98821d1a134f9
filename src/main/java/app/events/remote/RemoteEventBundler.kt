/*
 * Builds a Bundle describing a batch of app events for a RemoteServiceWrapper event type.
 * buildBundle always fills the event type and app id. For CUSTOM_APP_EVENTS it also asks
 * buildEventsArray for a JSON array, which filters events through EventDeactivationManager,
 * checksum checks and the implicit-logging setting read by isImplicitEventsEnabled. Each method
 * first checks FensaTix.isReported and sends any Throwable to FensaTix.handleException, returning
 * null or false instead of throwing.
 */
package app.events.remote

import android.os.Bundle
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import fensatix.FensaTix
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import org.json.JSONArray

object RemoteEventBundler {
    private val TAG: String = RemoteServiceWrapper::class.java.simpleName

    @JvmStatic
    fun buildBundle(
        eventType: RemoteServiceWrapper.EventType,
        applicationId: String,
        appEvents: List<AppEvent>
    ): Bundle? {
        if (FensaTix.isReported(RemoteEventBundler::class.java)) {
            return null
        }
        try {
            val bundle = Bundle()
            bundle.putString("event", eventType.toString())
            bundle.putString("app_id", applicationId)
            // Only CUSTOM_APP_EVENTS gets an event payload; every other type returns a bundle
            // holding just event and app_id.
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == eventType) {
                val eventsJsonArray = buildEventsArray(appEvents, applicationId)
                // An empty array after filtering makes the whole result null. A null array makes
                // !! throw, and the catch below turns that into null as well.
                if (eventsJsonArray!!.length() == 0) {
                    return null
                }
                bundle.putString("custom_events", eventsJsonArray.toString())
            }
            return bundle
        } catch (e: Throwable) {
            FensaTix.handleException(e, RemoteEventBundler::class.java)
            return null
        }
    }

    private fun buildEventsArray(
        appEvents: List<AppEvent>,
        applicationId: String
    ): JSONArray? {
        if (FensaTix.isReported(this)) {
            return null
        }
        try {
            val eventsJsonArray = JSONArray()
            // processEvents is given a fresh mutable list rather than the caller's own list.
            val copy: MutableList<AppEvent> = appEvents.toMutableList()
            EventDeactivationManager.processEvents(copy)
            // Settings are looked up once for the batch, not once per event.
            val implicitEventsEnabled = isImplicitEventsEnabled(applicationId)
            for (event in copy) {
                if (event.isChecksumValid) {
                    // Only allow implicit events for enabled apps
                    if (!event.isImplicit || event.isImplicit && implicitEventsEnabled) {
                        eventsJsonArray.put(event.jsonObject)
                    }
                } else {
                    Utility.logd(TAG, "Event with invalid checksum: $event")
                }
            }
            return eventsJsonArray
        } catch (e: Throwable) {
            FensaTix.handleException(e, this)
            return null
        }
    }

    private fun isImplicitEventsEnabled(applicationId: String): Boolean {
        if (FensaTix.isReported(this)) {
            return false
        }
        return try {
            val appSettings =
                FetchedAppSettingsManager.queryAppSettings(applicationId,  /* forceRequery */false)
            // Missing app settings count as disabled.
            appSettings?.supportsImplicitLogging() ?: false
        } catch (e: Throwable) {
            FensaTix.handleException(e, this)
            false
        }
    }
}
