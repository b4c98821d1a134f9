/*
 * DialogManager shows at most one guarded dialog at a time on the activity that
 * ActivityStack2.getPreviousActivity returns for the given room activity. showCommonDialog and
 * showStyledDialog go through showWithGuard, which sets isProcessing and either shows at once or
 * hands off to scheduleShow. scheduleShow polls on a main-thread coroutine until that activity is
 * alive or the retries run out. isProcessing is cleared on every exit path shown here.
 * showAltDialog and showKickedDialog skip the guard entirely.
 */
package yx.glo.pala.component.dialog.manager

import android.app.Activity
import dialog.AllMsgFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.common.livedetection.ui.dialog.FaceCheckDialog

/**
 * 仅支持一个dialog
 */
object DialogManager {

    /**
     * While true, later guarded requests return at once and are dropped, not queued;
     * showWhenActive or the end of the retry coroutine resets it.
     */
    private var isProcessing = false
    /**
     * Kept so that each scheduleShow cancels the earlier pending retry before it starts a new one.
     */
    private var showJob: Job? = null

    //检测当前是否可显示弹窗
    private fun showWithGuard(currentRoomActivity: Activity, showAction: (Activity) -> Unit) {
        if (isProcessing) {
            return
        }
        // Set before the lookup, so a request that arrives during the 300 ms retries is ignored.
        isProcessing = true
        //确保活跃
        val aliveActivity = ActivityStack2.getPreviousActivity(currentRoomActivity)

        if (ActivityStack2.isAlive(aliveActivity)) {
            showWhenActive(aliveActivity!!, showAction)
        } else {
            // The resolved activity is not alive yet, so showing is deferred to the polling
            // coroutine.
            scheduleShow(currentRoomActivity, showAction)
        }
    }

    private fun createCommonDialog(activity: Activity) {
        FaceCheckDialog(activity, null).show()
    }

    private fun createStyledDialog(activity: Activity) {
        AllMsgFragment(activity, 0).show()
    }

    private fun showWhenActive(activity: Activity, showAction: (Activity) -> Unit) {
        // Checked again because the coroutine calls this after a delay; the flag is cleared here
        // so a dead activity does not block later requests.
        if (!ActivityStack2.isAlive(activity)) { 
            isProcessing = false
            return
        }
        showAction(activity)
        // Cleared only after showAction returns.
        isProcessing = false
    }

    private fun scheduleShow(currentRoomActivity: Activity, showAction: (Activity) -> Unit) {
        showJob?.cancel()
        val weakRef = WeakReference(currentRoomActivity)
        // Retries run 10 times with a 300 ms wait before each, so the dialog is given up after
        // about 3 seconds.
        showJob = CoroutineScope(Dispatchers.Main).launch {
            // 每300ms重试一次，直到找到活跃的Activity
            val maxRetries = 10
            repeat(maxRetries) {
                delay(300L)
                // The weak reference keeps the coroutine from holding the room activity; if it has
                // been collected, the guard is released and the loop stops.
                weakRef.get()?.let { ref ->
                    val activity = ActivityStack2.getPreviousActivity(ref)
                    if (ActivityStack2.isAlive(activity)) {
                        showWhenActive(activity!!, showAction)
                        return@launch
                    }
                } ?: run {
                    isProcessing = false
                    return@launch
                }
            }
            // No alive activity was found in any retry, so the dialog is dropped and the guard is
            // released.
            isProcessing = false
        }
    }

    fun showCommonDialog(currentRoomActivity: Activity?) {
        // Passing null does nothing and does not touch the guard.
        currentRoomActivity?.let { activity ->
            showWithGuard(activity) { createCommonDialog(it) }
        }
    }

    fun showStyledDialog(currentRoomActivity: Activity) {
        showWithGuard(currentRoomActivity) { createStyledDialog(it) }
    }

    fun showAltDialog(activity: Activity) {
        // This path neither reads nor sets isProcessing and does no retry; if the activity is not
        // alive, nothing is shown.
        if (ActivityStack2.isAlive(activity)) {
            AllMsgFragment(activity, 1).show()

        }
    }

    // The kick request came back refused: the admin is told on the page they are on.
    fun showKickedDialog(activity: Activity) {
        showAltDialog(activity)
    }

}
