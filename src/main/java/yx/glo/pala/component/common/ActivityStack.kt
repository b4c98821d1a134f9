package yx.glo.pala.component.common

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * The activities alive in the app, in the order they were created, held weakly; the tracker of
 * the activity lifecycle pushes, removes and marks the resumed one.
 */
object ActivityStack {
    private val stack = Stack<WeakReference<Activity>>()
    private var currentActivityRef: WeakReference<Activity>? = null

    @JvmStatic
    fun pushActivityRef(ref: WeakReference<Activity>) {
        stack.push(ref)
    }

    @JvmStatic
    fun removeActivityRef(ref: WeakReference<Activity>) {
        val activity = ref.get()
        stack.removeAll { it.get() == null || it.get() === activity }
        if (currentActivityRef?.get() === activity) {
            currentActivityRef = null
        }
    }

    @JvmStatic
    fun setCurrentActivityRef(ref: WeakReference<Activity>) {
        currentActivityRef = ref
    }

    /** The activity resumed last, else the top of the stack. */
    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivityRef?.get() ?: top()

    @JvmStatic
    fun currentActivity(): Activity? = getCurrentActivity()

    /** The activity created last that is still alive. */
    @JvmStatic
    fun top(): Activity? {
        for (i in stack.indices.reversed()) {
            val activity = stack[i].get()
            if (activity != null) return activity
        }
        return null
    }

    @JvmStatic
    fun topActivity(): Activity? = top()

    @JvmStatic
    fun getTopActivity(): Activity? = top()

    @JvmStatic
    fun getActivityStack(): Stack<WeakReference<Activity>> = stack

    @JvmStatic
    fun getActivities(): List<WeakReference<Activity>> = ArrayList(stack)

    /** The activity whose class prints as [className] (`Foo.class.toString()`), else null. */
    @JvmStatic
    fun findActivityByClassName(className: String?): Activity? {
        for (i in stack.indices.reversed()) {
            val activity = stack[i].get() ?: continue
            if (activity.javaClass.toString() == className || activity.javaClass.name == className) {
                return activity
            }
        }
        return null
    }

    /** The live activity created just before [activity], else null. */
    @JvmStatic
    fun findPreviousActivity(activity: Activity?): Activity? {
        var previous: Activity? = null
        for (ref in stack) {
            val item = ref.get() ?: continue
            if (item === activity) return previous
            previous = item
        }
        return null
    }

    @JvmStatic
    fun finishActivity(ref: WeakReference<out Context>) {
        val activity = ref.get() as? Activity ?: return
        stack.removeAll { it.get() == null || it.get() === activity }
        activity.finish()
    }

    /** Finishes every other activity of the stack, keeping [activity]. */
    @JvmStatic
    fun finishActivitiesAbove(activity: Activity?) {
        for (ref in ArrayList(stack)) {
            val item = ref.get()
            if (item != null && item !== activity) {
                item.finish()
            }
        }
        stack.removeAll { it.get() == null || it.get() !== activity }
    }

    @JvmStatic
    fun finishAllActivities() {
        for (ref in ArrayList(stack)) {
            ref.get()?.finish()
        }
        stack.clear()
    }
}
