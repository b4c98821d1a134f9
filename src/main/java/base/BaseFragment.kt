package base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Lazy page fragment: the page gives its content view, is told when the view is ready, and is
 * told each time it becomes visible (resumed and not hidden) or leaves the screen. The first
 * visible call waits for the page's load delay.
 */
abstract class BaseFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var isPageVisible = false
    private var firstVisibleDone = false
    private val firstVisibleTask = Runnable { dispatchVisible() }

    open fun createContentView(): View? = null

    open fun onCreateContentView(): View? = null

    open fun createView(): View? = null

    /** Delay in milliseconds before the first visible call; 0 means none. */
    open fun loadDelay(): Long = 0

    open fun getLoadDelay(): Long = loadDelay()

    open fun getStableId(): Long = 0

    open fun getStatisticsId(): Long = 0

    open fun getPageStatId(): Long = 0

    open fun initView(view: View) {}

    open fun onViewReady(view: View) {}

    open fun onViewCreated(view: View) {}

    open fun bindView(view: View) {}

    open fun onContentViewCreated(view: View) {}

    open fun onVisible() {}

    open fun onLazyLoad() {}

    protected open fun onFragmentVisible() {}

    protected open fun onFragmentStart() {}

    open fun onInvisible() {}

    open fun onLazyStop() {}

    open fun onFragmentPause() {}

    open fun onFragmentRecycle() {}

    open fun onResumeView() {}

    open fun onFragmentResume() {}

    open fun onPauseView() {}

    open fun onStopView() {}

    /** A span in a message list was clicked; the page that shows the list handles it. */
    open fun onSpanClick(view: View) {}

    /** A sender's nickname in a message list was clicked. */
    open fun onNicknameClick(view: View, uid: String?) {}

    /** A message in a message list was long pressed. */
    open fun onMessageLongClick(view: View, uid: String?, nickname: String?) {}

    /** A linked message in a message list was clicked; its bean is in the view's tag. */
    open fun onLinkClick(view: View) {}

    /** A game-win message in a message list was clicked; bean is the list's item of it. */
    open fun onGameWinClick(view: View, bean: MultiItemEntity) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return createContentView() ?: onCreateContentView() ?: createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        onViewReady(view)
        onViewCreated(view)
        bindView(view)
        onContentViewCreated(view)
    }

    override fun onResume() {
        super.onResume()
        onResumeView()
        onFragmentResume()
        if (!isHidden) {
            setPageVisible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        onPauseView()
        onFragmentPause()
        setPageVisible(false)
    }

    override fun onStop() {
        super.onStop()
        onStopView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) {
            setPageVisible(!hidden)
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(firstVisibleTask)
        isPageVisible = false
        super.onDestroyView()
    }

    private fun setPageVisible(visible: Boolean) {
        if (visible == isPageVisible) return
        isPageVisible = visible
        if (visible) {
            val delay = getLoadDelay()
            if (!firstVisibleDone && delay > 0) {
                handler.postDelayed(firstVisibleTask, delay)
            } else {
                dispatchVisible()
            }
        } else {
            handler.removeCallbacks(firstVisibleTask)
            // Only a page that was shown is told it left the screen.
            if (firstVisibleDone) {
                onInvisible()
                onLazyStop()
                onFragmentRecycle()
            }
        }
    }

    private fun dispatchVisible() {
        firstVisibleDone = true
        onVisible()
        onLazyLoad()
        onFragmentVisible()
        onFragmentStart()
    }
}
