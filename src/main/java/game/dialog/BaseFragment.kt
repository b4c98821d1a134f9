package game.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Page of the game dialogs: the page inflates its content, sets up its views once, loads once on
 * its first showing and is told each time it is shown again.
 */
abstract class BaseFragment : Fragment() {

    private var firstShowDone = false

    open fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = null

    open fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = null

    open fun setupViews() {}

    open fun setupRecycler() {}

    /** Runs once, on the first showing. */
    open fun lazyLoad() {}

    open fun onFirstShow() {}

    /** Runs on every showing. */
    open fun onShow() {}

    open fun onVisible() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return onCreateContentView(inflater, container, savedInstanceState)
            ?: createContentView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupRecycler()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) show()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        firstShowDone = false
    }

    private fun show() {
        if (!firstShowDone) {
            firstShowDone = true
            lazyLoad()
            onFirstShow()
        }
        onShow()
        onVisible()
    }
}
