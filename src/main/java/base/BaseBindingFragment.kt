package base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Page fragment on a view binding: the page names its binding class, which is inflated through
 * its static inflate(LayoutInflater, ViewGroup, boolean). The page is told when its views are
 * made, the first time it is shown (after its delay), each time it is shown or leaves the
 * screen, and then how long it was shown.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pageVisible = false
    private var firstVisibleDone = false
    private var onResumeTime = 0L
    private var onPauseTime = 0L
    private val firstVisibleTask = Runnable { dispatchVisible() }

    /** Throws outside the view's lifetime; use getBindingOrNull where the view may be gone. */
    @get:JvmName("requireBinding")
    val binding: VB
        get() = checkNotNull(_binding) { "Attempt to access binding outside of view lifecycle" }

    fun getBinding(): VB = binding

    fun getBindingOrNull(): VB? = _binding

    abstract fun getBindingClass(): Class<VB>

    open fun getPageId(): Long = 0

    /** Milliseconds between the first showing and onFirstVisible. */
    open fun getDelayTime(): Long = 300L

    /** The views are made; by default the page sets them up in initViews. */
    open fun initView() {
        initViews()
    }

    open fun initViews() {}

    /** Runs after initView, to fit the page under the status bar. */
    open fun initSystemBar() {}

    /** Runs each time the page is shown, to reload what it shows. */
    open fun refreshData() {}

    open fun onFirstVisible() {}

    open fun onVisible() {
        refreshData()
    }

    open fun onInvisible() {}

    /** The page left the screen: from getOnResumeTime to getOnPauseTime it was shown. */
    open fun onReportVisibleDuration() {}

    fun getOnResumeTime(): Long = onResumeTime

    fun getOnPauseTime(): Long = onPauseTime

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = getBindingClass().getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val vb = inflate.invoke(null, inflater, container, false) as VB
        _binding = vb
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initSystemBar()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            setPageVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        setPageVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) {
            setPageVisible(!hidden)
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(firstVisibleTask)
        pageVisible = false
        super.onDestroyView()
        _binding = null
    }

    private fun setPageVisible(visible: Boolean) {
        if (visible == pageVisible) return
        pageVisible = visible
        if (visible) {
            onResumeTime = System.currentTimeMillis()
            if (!firstVisibleDone) {
                val delay = getDelayTime()
                if (delay > 0) handler.postDelayed(firstVisibleTask, delay) else dispatchVisible()
            } else {
                onVisible()
            }
        } else {
            handler.removeCallbacks(firstVisibleTask)
            onPauseTime = System.currentTimeMillis()
            // Only a page that was shown is told it left the screen.
            if (firstVisibleDone) {
                onInvisible()
                onReportVisibleDuration()
            }
        }
    }

    private fun dispatchVisible() {
        firstVisibleDone = true
        onFirstVisible()
        onVisible()
    }
}
