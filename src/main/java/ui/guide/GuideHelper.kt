/*
 * Shows a quick guide overlay around a target view through a lazily created singleton. showGuide
 * passes several guards in order: a live activity, a sex value of 2, a stored guide count and a
 * measured view. Only then does it build the overlay with GuideBuilder and a QuickGuideComponent.
 * A private adapter forwards overlay events to the caller: target clicks become onNext and
 * dismissal becomes onDismissed.
 */
package ui.guide

import android.app.Activity
import android.view.View

import com.binioter.guideview.GuideBuilder

import guide.QuickGuideComponent

import prefs.PrefsManager

import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.UserLoginInfo

class GuideHelper private constructor() {
    companion object {
        val instance: GuideHelper get() = instanceHolder.value
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val instanceHolder = lazy { createInstance() }
        private fun createInstance() = GuideHelper()
    }

    private fun hasMeasuredSize(targetView: View): Boolean {
        return targetView.measuredWidth > 0 && targetView.measuredHeight > 0
    }

    /**
     * 显示快速引导
     */
    fun showGuide(activity: Activity, targetView: View, guideNextCallBack: GuideCallback?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // 判断性别
        if (UserLoginInfo.getInstance().getSex() != 2) {
            return
        }
        // A missing key reads as 0. Counts 0 to 3 pass, and 4 or more return early.
        val guideTimes = PrefsManager.getInstance().getPreferences()
                .getInt("quick_guide_times", 0)
        if (guideTimes > 3) return
        // 确保View已经发生了测量
        if (!hasMeasuredSize(targetView)) {
            return
        }
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
                .setAlpha(0)
                .setHighTargetCorner(ScreenAdapter.widthPx(16f)).setHighTargetPadding(ScreenAdapter.widthPx(4f))
                .setOverlayTarget(false)
                .setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(GuideCallbackAdapter(guideNextCallBack))
        val loveLightRuleGuide = QuickGuideComponent()
        builder.addComponent(loveLightRuleGuide)
        val guide = builder.createGuide()
        // createGuide may return null, in which case nothing is shown.
        guide?.show(activity)
    }

    private class GuideCallbackAdapter : GuideBuilder.OnVisibilityChangedListener {
        private val callback: GuideCallback?

        constructor(callback: GuideCallback?) {
            this.callback = callback
        }

        override fun onShown() {}
        override fun onDismiss() {
            // With a null callback, overlay events are simply ignored.
            if (callback != null) {
                callback.onDismissed()
            }
        }

        override fun onTargetClick() {
            if (callback != null) {
                callback.onNext()
            }
        }
    }
}
