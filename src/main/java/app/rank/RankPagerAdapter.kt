/*
 * Serves a fixed list of page fragments to a ViewPager, returning the same instance for each
 * position; positions must be within the list's size.
 */
package app.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RankPagerAdapter(
    fm: FragmentManager,
    private val pages: List<Fragment>
) : FragmentPagerAdapter(
    fm, 1
) {

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }
}
