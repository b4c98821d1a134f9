package ph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Page fragment: the page builds its layout, is told once the layout is created, on each resume,
 * each time it is shown or leaves the screen, and when the page is destroyed.
 */
abstract class BaseFragment : Fragment() {

    private var isPageVisible = false

    /** How long the page's content played, for the page's statistics. */
    abstract val statisticsPlayDuration: Long

    abstract fun setFragmentLayoutId(): View

    open fun onFragmentCreated(view: View) {}

    open fun onFragmentVisible() {}

    open fun onFragmentInvisible() {}

    open fun onFragmentResume() {}

    open fun onPageDestroy() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return setFragmentLayoutId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view)
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
        if (!isHidden) setPageVisible(true)
    }

    override fun onPause() {
        super.onPause()
        setPageVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) setPageVisible(!hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        onPageDestroy()
    }

    private fun setPageVisible(visible: Boolean) {
        if (visible == isPageVisible) return
        isPageVisible = visible
        if (visible) onFragmentVisible() else onFragmentInvisible()
    }
}
