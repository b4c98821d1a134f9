/*
 * Dialog holding a ViewPager of rank pages, with a single RankFragment page. Pages are created in
 * initView and handed to the child fragment manager, and the selected position is recorded in
 * currentPage.
 */
package app.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import binding.GameRankBinding
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment

open class RankPagerDialog : CommonBindingDialogFragment<GameRankBinding>() {
    private var currentPage = 0
    private var pagerAdapter: RankPagerAdapter? = null

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): GameRankBinding {
        return GameRankBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        // Stops before building pages if the binding is absent.
        val binding: GameRankBinding = mBinding ?: return
        val pages: MutableList<Fragment> = java.util.ArrayList()
        pages.add(RankFragment.create())

        // The child fragment manager ties the page fragments to this dialog rather than to the
        // host activity.
        pagerAdapter = RankPagerAdapter(childFragmentManager, pages)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter reference along with the destroyed view.
        pagerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // onShown runs on every resume and does nothing here.
        onShown()
    }

    fun onShown() {}
}
