/*
 * Recomputes whether the fragment is really visible on each lifecycle and visibility callback, and
 * calls onVisibilityChanged only when that value flips. onFirstVisible fires once per instance, on
 * the first true. onInvisible runs on every pause, before visibility is recomputed.
 */
package app.base.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.mt.sdk.core.base.ui.CommonBindingBaseFragment

/**
 * 可感知“对用户可见”的 Fragment 基类
 */
abstract class VisibilityAwareFragment<VB : ViewBinding> : CommonBindingBaseFragment<VB>() {

    private var pauseTimeMillis = 0L
    private var hasLoaded = false
    private var isVisibleState = false
    private var resumeTimeMillis = 0L

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        updateVisibility()
    }

    override fun onPause() {
        super.onPause()
        pauseTimeMillis = System.currentTimeMillis()
        // This runs before updateVisibility, so it fires on every pause, even when visibility was
        // already false.
        onInvisible()
        updateVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateVisibility()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateVisibility()
    }

    private fun computeVisible(): Boolean {
        // All five must hold. For example, a resumed fragment hidden with a hide transaction
        // yields false.
        return isResumed && !isHidden && userVisibleHint && isVisible && view != null
    }

    private fun updateVisibility() {
        val visible = computeVisible()
        // Repeated values are ignored. onResume and setUserVisibleHint(true) both reaching true
        // trigger only one callback.
        if (visible == isVisibleState) return
        isVisibleState = visible
        onVisibilityChanged(visible)
        // hasLoaded is never reset, so a view recreated on the same instance does not get
        // onFirstVisible again.
        if (visible && !hasLoaded) {
            hasLoaded = true
            onFirstVisible()
        }
    }

    /**
     * 可见性发生变化的回调
     */
    protected open fun onVisibilityChanged(visible: Boolean) {}

    /**
     * 第一次对用户可见的回调
     */
    protected open fun onFirstVisible() {}

    /**
     * onPause 时的回调
     */
    protected open fun onInvisible() {}
}
