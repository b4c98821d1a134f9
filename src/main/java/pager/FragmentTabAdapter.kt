/*
 * Feeds a fixed list of pre-built fragments to a ViewPager2, with itemIds serving as stable ids.
 * Both lists must match in length and order, since each position indexes both.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val itemIds: List<Long>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = itemIds[position]

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)
}
