package app.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import ui.adapter.FragmentListPagerAdapter

/**
 * The feed host ("type" names the feed it was opened for): its pages are the recommended feed
 * (page 0) and the moments list (page 1), side by side in a pager that opens at the page the
 * caller asks for. The feed pages find it as their parent.
 */
class HomeFeedFragment : BaseFragment() {

    private val pages = ArrayList<Fragment>()
    private var pager: ViewPager? = null

    override fun createContentView(): View {
        val viewPager = ViewPager(requireContext())
        viewPager.id = View.generateViewId()
        pager = viewPager
        return viewPager
    }

    override fun onViewReady(view: View) {
        pages.clear()
        pages.add(FeedChildFragment.newInstance(0))
        pages.add(FeedChildDynamicFragment.newInstance(0))
        val viewPager = pager ?: return
        viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, pages)
        viewPager.offscreenPageLimit = pages.size
        // Pages are counted from 0; an asked page past the last opens the last one.
        val page = arguments?.getInt(ARG_PAGE, 1) ?: 1
        viewPager.currentItem = page.coerceIn(0, pages.size - 1)
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_PAGE = "page"

        @JvmStatic
        fun newInstance(type: String, page: Int): HomeFeedFragment {
            val fragment = HomeFeedFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TYPE, type)
                putInt(ARG_PAGE, page)
            }
            return fragment
        }
    }
}
