package yx.glo.pala.component.common

import android.os.SystemClock
import prefs.PrefsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Call rules kept between screens. After the user cancels their own outgoing call, a new call
 * waits out a short pause; a host who refuses a call invite in their room is shown the invite tip
 * once a day.
 */
object AvChatCallGuard {

    /** No new call within this long after cancelling one's own call. */
    private const val NO_CALL_PERIOD_MS = 5_000L

    private const val KEY_REFUSE_TIP_DAY = "av_refuse_invite_tip_day"

    private var lastOwnCancelAt = 0L

    @JvmStatic
    fun recordOwnCancel() {
        lastOwnCancelAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun isInNoCallPeriod(): Boolean {
        return lastOwnCancelAt != 0L && SystemClock.elapsedRealtime() - lastOwnCancelAt < NO_CALL_PERIOD_MS
    }

    /**
     * True on the first refusal of each day, which is then recorded.
     */
    @JvmStatic
    fun shouldTipRefuseInvite(): Boolean {
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val store = PrefsManager.getInstance().store
        if (today == store.getString(KEY_REFUSE_TIP_DAY, "")) {
            return false
        }
        store.putString(KEY_REFUSE_TIP_DAY, today)
        return true
    }
}
