/*
 * Turns fragment lifecycle and hide/show changes into one visibility signal: onFragmentResume and
 * onFragmentPause. onCreate reads the live flag once from the arguments, under the companion key.
 * While that flag is set, onResume does not report visibility, and visibleFlag or unhiding does
 * instead. Subclasses build the view in onCreateContentView and wire it in initViews, which runs
 * from onViewCreated once the view exists.
 */
package yx.glo.pala.component.msg.newmsg

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.jump.ActivityTransitions2
import java.lang.ref.WeakReference

abstract class BaseLiveFragment : Fragment() {

    companion object {
        /**
         * Exposed through getLiveArgKey so that whoever writes the arguments bundle and onCreate
         * use the same key.
         */
        private var liveArgKey: String = "isLive"

        fun getLiveArgKey(): String = liveArgKey
    }

    /**
     * 当前的activity
     */
    protected lateinit var mActivity: WeakReference<Activity>

    /**
     * 创建视图
     */
    abstract fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 是否处于直播模式
     */
    protected var isLiveMode: Boolean = false
        private set

    /**
     * 是否已经执行过resume操作
     */
    private var hasResumed: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Held weakly so that this field does not keep the Activity alive after the fragment
        // detaches.
        mActivity = WeakReference(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments, or no value under the key, live mode stays false.
            isLiveMode = it.getBoolean(liveArgKey, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return onCreateContentView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasResumed = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment resumes it even in live mode, and hiding it always pauses it.
        if (!hidden) {
            onFragmentResume()
        } else {
            onFragmentPause()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pause is reported every time, even when onResume skipped the matching resume because of
        // live mode or hiding.
        onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
        // Live-mode and hidden fragments get no resume here; for them it comes later from
        // visibleFlag or from onHiddenChanged(false).
        if (!isLiveMode && !isHidden) {
            onFragmentResume()
            hasResumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Fragment不可见
     */
    abstract fun onFragmentPause()

    /**
     * Fragment可见
     */
    abstract fun onFragmentResume()

    /**
     * In live mode the list shows when the room's message drawer has opened: the drawer calls
     * this, which resumes the fragment as a resume outside live mode would.
     */
    fun visibleFlag() {
        onFragmentResume()
        hasResumed = true
    }

    override fun startActivity(intent: Intent) {
        // Does nothing while detached. Otherwise it launches through the host activity and applies
        // the slide-in transition to that activity.
        if (isAdded && activity != null) {
            activity?.let {
                it.startActivity(intent)
                ActivityTransitions2.slideInTransition(it)
            }
        }
    }
}
