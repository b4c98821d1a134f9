/*
 * Gives ViewPager2 fragments from a prebuilt list, with the position used directly as the list
 * index.
 */
package yx.glo.pala.component.vlive.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import yx.glo.pala.data.bean.live.LiveTabBean

class LiveTabStateAdapter(
    fragment: Fragment,
    private val tabIndicators: List<LiveTabBean>,
    tabItemList: List<Fragment>
) : FragmentStateAdapter(fragment) {

    private val tabFragments: List<Fragment> = tabItemList

    /**
     * Returns the stored instance rather than a new one, so each position always maps to the same
     * fragment object.
     */
    override fun createFragment(position: Int) = tabFragments[position]

    override fun getItemCount() = tabFragments.size

}
