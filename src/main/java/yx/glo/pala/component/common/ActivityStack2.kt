/*
 * Keeps a process-wide list of weak references to activities in the order they were added, and
 * answers queries over it. Callers must pair addActivity and removeActivity themselves. A separate
 * weak reference holds the activity set as current, independent of the list.
 */
package yx.glo.pala.component.common

import android.app.Activity
import android.os.Process
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

object ActivityStack2 {
    private val activities = mutableListOf<WeakReference<Activity>>()

    @JvmStatic
    fun isAlive(activity: Activity?): Boolean {
        if (activity == null) return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun exitApp() {
        try {
            // Finishes every activity still referenced and empties the list before killing the
            // process; an exception on the way is only printed and the process keeps running.
            val iterator = activities.iterator()
            while (iterator.hasNext()) {
                iterator.next().get()?.finish()
                iterator.remove()
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTopActivity(): Activity? {
        return activities.lastOrNull { it.get() != null }?.get()
    }

    fun getTopActivityExcluding(vararg excludedClasses: Class<out Activity>): Activity? {
        // Walks from the newest entry down and skips collected references; the class match is
        // exact, so a subclass of an excluded class is still returned.
        for (i in activities.indices.reversed()) {
            val activity = activities[i].get() ?: continue

            // 检查Activity是否是被排除的类型
            if (excludedClasses.none { it == activity.javaClass }) {
                return activity // 找到第一个不被排除的Activity
            }
        }
        return null // 如果所有Activity都被排除，返回null
    }

    fun addActivity(activity: Activity) {
        this.activities.add(WeakReference(activity))
    }

    fun removeActivity(activity: Activity) {
        // Also drops every reference whose activity was already collected.
        activities.removeAll { it.get() == null || it.get() == activity }
    }

    private var currentActivity: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? {
        return currentActivity?.get()
    }

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    /**
     * 获取 currentActivity 的上一个 Activity
     */
    fun getPreviousActivity(currentActivity: Activity): Activity? {
        var prevActivity: Activity? = null
        // Scans from the oldest entry and stops at the first activity of the same class as the
        // argument. With entries A, B, C and an argument of class C the result is B. If the first
        // entry matches, the result is null; if none matches, it is the newest live activity.
        for (activityRef in activities) {
            val activity = activityRef.get() ?: continue
            if (activity.javaClass == currentActivity.javaClass) {
                break // 找到 currentActivity，跳出循环
            }
            prevActivity = activity // 记录当前 Activity 作为上一个 Activity
        }
        return prevActivity
    }

}
