package yx.glo.pala.utils.init

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Runs a screen's task once the app's initialisation (AppInitializer) is done: at once when it
 * already is, else when it finishes; on the main thread, and not for a screen that has gone.
 */
object InitHelper {

    private val pending = mutableListOf<Pair<Activity, Runnable>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runAfterInit(activity: Activity, task: Runnable) {
        synchronized(pending) {
            if (!AppInitializer.isInitialized) {
                pending += activity to task
                return
            }
        }
        runOnMain(activity, task)
    }

    internal fun runPending() {
        val tasks = synchronized(pending) { pending.toList().also { pending.clear() } }
        tasks.forEach { (activity, task) -> runOnMain(activity, task) }
    }

    private fun runOnMain(activity: Activity, task: Runnable) {
        mainHandler.post {
            if (!activity.isFinishing && !activity.isDestroyed) {
                task.run()
            }
        }
    }
}
