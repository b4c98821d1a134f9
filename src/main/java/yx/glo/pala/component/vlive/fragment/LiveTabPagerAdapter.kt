/*
 * Gives a ViewPager prebuilt fragments and their titles, matched by index, so tabIndicators must
 * be at least as long as the fragment list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * selected page is resumed, so onResume and onPause follow tab selection.
 */
package yx.glo.pala.component.vlive.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import yx.glo.pala.data.bean.live.LiveTabBean

class LiveTabPagerAdapter(
    fm: FragmentManager,
    private val tabIndicators: List<LiveTabBean>,
    tabItemList: List<Fragment>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabFragments: List<Fragment> = tabItemList

    override fun getCount() = tabFragments.size

    override fun getItem(position: Int) = tabFragments[position]

    override fun getPageTitle(position: Int) = tabIndicators[position].tabTitle

}
