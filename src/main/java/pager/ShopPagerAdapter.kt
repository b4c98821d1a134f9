package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The shop's tab pages: one page for each title, in the titles' order. The titles are drawn by the
 * screen's tab indicator; the adapter only serves the pages.
 */
class ShopPagerAdapter(
    fm: FragmentManager,
    private val titles: List<*>,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
