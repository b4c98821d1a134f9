/*
 * Feeds a ViewPager2 one MeetPhotoFragment per entry of a fixed photo list, and records each
 * fragment it creates by position so that clearFragments can release all of their players in one
 * call.
 */
package yx.glo.pala.component.find.star.meet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import yx.glo.pala.data.bean.http.DiscoverMatchResponse

class MeetPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val data: List<DiscoverMatchResponse.DiscoverData.StartPhoto>
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * When a page is created again, its new fragment replaces the older entry, so only the latest
     * fragment for each position gets released.
     */
    private val fragments = mutableMapOf<Int, MeetPhotoFragment>()

    fun clearFragments() {
        fragments.values.forEach { it.releasePlayer() }
        fragments.clear()
    }

    override fun createFragment(position: Int): Fragment {
        return MeetPhotoFragment.newInstance(data[position]).also {
            fragments[position] = it
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
