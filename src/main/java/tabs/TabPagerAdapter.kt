/*
 * Pages the supplied fragments in list order and titles each page from the TabIndicator at the
 * same index, so tabIndicators must be at least as long as the fragment list.
 */
package tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import indicator.TabIndicator

class TabPagerAdapter(
    fm: FragmentManager,
    private val tabIndicators: List<TabIndicator>,
    private val tabItemList: List<Fragment>,
) : FragmentPagerAdapter(fm, 1) { // behavior = 1：仅当前 Fragment 进入 resumed 状态

    override fun getCount(): Int = tabItemList.size

    override fun getItem(position: Int): Fragment = tabItemList[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return tabIndicators[position].title
    }
}
