/*
 * Routes app-event logging calls to a single AppEventsLoggerImpl, which is built by whichever
 * constructor the caller picks: a Context, a Context with an app id, or an activity name with an
 * app id and token. Each log method reads FacebookSdk's auto-log setting at call time rather than
 * caching it, so toggling the setting takes effect on the next call. Event-name logging goes to
 * the impl's implicit path, while logEventWithSum and logEventWithParams use its explicit
 * logEvent. The companion holds no state and reads shared settings from AppEventsLoggerImpl and
 * UserDataStore.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.events3

import android.content.Context
import android.os.Bundle
import androidx.annotation.RestrictTo
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.UserDataStore
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.Executor

/**
 * Wraps one AppEventsLoggerImpl and forwards to it. Most log calls are dropped while FacebookSdk
 * auto-logging is disabled; logButtonEvent and flush are never gated.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AppEventLogger internal constructor(loggerImpl: AppEventsLoggerImpl) {
    /**
     * Assigned once in init and never replaced, so every call on this wrapper reaches the same
     * impl instance.
     */
    private val loggerImpl: AppEventsLoggerImpl

    init {
        this.loggerImpl = loggerImpl
    }

    /**
     * Passes null for both the app id and the access token, leaving their resolution to
     * AppEventsLoggerImpl.
     */
    constructor(context: Context?) : this(AppEventsLoggerImpl(context, null, null)) {}
    constructor(context: Context?, applicationId: String?) : this(
        AppEventsLoggerImpl(
            context,
            applicationId,
            null
        )
    ) {
    }

    /**
     * Needs no Context, so it suits callers that only have an activity name and an optional token.
     */
    constructor(
        activityName: String,
        applicationId: String?,
        accessToken: AccessToken?
    ) : this(AppEventsLoggerImpl(activityName, applicationId, accessToken))

    fun flush() {
        loggerImpl.flush()
    }

    /**
     * getInt yields 0 when "previous" is absent, so then only the setting decides. For example,
     * previous=6 gives 6 and 2 = 2, which is nonzero, so the event is logged anyway; previous=5
     * gives 0, so the setting decides.
     */
    fun logSdkSettingsChanged(parameters: Bundle) {
        // Bit 2 of "previous" forces the event even when auto-logging is disabled
        if (0 != parameters.getInt("previous") and 2 || FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEventImplicitly("fb_sdk_settings_changed", null, parameters)
        }
    }

    /**
     * Uses the impl's explicit logEvent with a sum, unlike the event-name variants below, which go
     * through logEventImplicitly.
     */
    fun logEventWithSum(eventName: String?, valueToSum: Double, parameters: Bundle?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEvent(eventName, valueToSum, parameters)
        }
    }

    fun logEventWithParams(eventName: String?, parameters: Bundle?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEvent(eventName, parameters)
        }
    }

    /**
     * Forwards to logEventFromSE whether or not auto-logging is enabled.
     */
    fun logButtonEvent(eventName: String?, buttonText: String?) {
        loggerImpl.logEventFromSE(eventName, buttonText)
    }

    fun logEventName(eventName: String?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEventImplicitly(eventName, null, null)
        }
    }

    fun logEventWithBundle(eventName: String?, parameters: Bundle?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEventImplicitly(eventName, null, parameters)
        }
    }

    /**
     * Unlike logEventWithSum, the value is nullable and is passed through unchanged.
     */
    fun logEventWithValue(eventName: String?, valueToSum: Double?, parameters: Bundle?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEventImplicitly(eventName, valueToSum, parameters)
        }
    }

    fun logPurchase(
        eventName: String?, purchaseAmount: BigDecimal?, currency: Currency?,
        parameters: Bundle?
    ) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logEventImplicitly(eventName, purchaseAmount, currency, parameters)
        }
    }

    /**
     * No event name is given; the impl's logPurchaseImplicitly supplies the purchase event itself.
     */
    fun logPurchaseDefault(
        purchaseAmount: BigDecimal?, currency: Currency?,
        parameters: Bundle?
    ) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            loggerImpl.logPurchaseImplicitly(purchaseAmount, currency, parameters)
        }
    }

    /**
     * These statics hold no state of their own and delegate to AppEventsLoggerImpl.
     */
    companion object Companion {
        @JvmStatic
        fun getExecutor(): Executor {
            return AppEventsLoggerImpl.getAnalyticsExecutor()
        }

        @JvmStatic
        fun getFlushBehavior(): AppEventsLogger.FlushBehavior {
            return AppEventsLoggerImpl.getFlushBehavior()
        }

        /**
         * Returns the impl's push-notifications registration id, which may be null.
         */
        @JvmStatic
        fun getLoggerStringSetting(): String? {
            return AppEventsLoggerImpl.getPushNotificationsRegistrationId()
        }

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.GROUP_ID)
        fun setUserData(ud: Map<String, String>) {
            // Replaces nothing here itself; the map goes straight to UserDataStore.setInternalUd.
            UserDataStore.setInternalUd(ud)
        }

        /**
         * JvmOverloads also emits a Java overload taking only the context, with applicationId
         * defaulting to null.
         */
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        @JvmOverloads
        fun newLogger(context: Context?, applicationId: String? = null): AppEventLogger {
            return AppEventLogger(context, applicationId)
        }

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        fun newLoggerForActivity(
            activityName: String,
            applicationId: String?,
            accessToken: AccessToken?,
        ): AppEventLogger {
            return AppEventLogger(activityName, applicationId, accessToken)
        }
    }
}
