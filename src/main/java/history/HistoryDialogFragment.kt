/*
 * Dialog that pages between the history tabs and one bout's detail, with both pages reporting back
 * through one shared callback. initView creates the two pages once, passes each onTabCallback, and
 * attaches them to a pager. onTabCallback then moves the pager to page 0 or 1 according to type. A
 * non-zero tabType together with a gameId opens the dialog directly on that bout's detail.
 */
package history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import binding.GameHistoryBinding
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import ui.adapter.FragmentListPagerAdapter

class HistoryDialogFragment(private var tabType:Int = 0, private var gameId:String = ""):CommonBindingDialogFragment<GameHistoryBinding>() {
    /**
     * Order matters: index 0 must be the GameHistoryFragment and index 1 the
     * HistoryDetailFragment, because onTabCallback casts by index.
     */
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter:FragmentListPagerAdapter? = null
    private var currentPage:Int = 0
    /**
     * A single bound reference, so every page and the initial jump call the same handler.
     */
    private val callback = this::onTabCallback

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GameHistoryBinding {
        return GameHistoryBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        mBinding?.run {
            if (fragments.isEmpty()) {
                GameHistoryFragment.newInstance().apply {
                    setCallback(callback)
                    fragments.add(this)
                }
                HistoryDetailFragment.newInstance().apply {
                    setCallback(callback)
                    fragments.add(this)
                }
            }
            // A new adapter is built on each initView over the same fragments list.
            pagerAdapter = FragmentListPagerAdapter(childFragmentManager, fragments)
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Swipes update currentPage too, so it follows the pager and not only callback
                    // jumps.
                    currentPage = position
                }
            })
            // Tab 0 is already the starting page, so only a non-zero request needs a jump. It is
            // posted, so the pager has made its pages' views before the detail's answer comes.
            if(tabType != 0 && gameId.isNotEmpty()){
                viewPager.post { callback(tabType, gameId) }
            }
        }
    }

    private fun onTabCallback(type:Int, gameId:String){
        // Example: (1, "42") moves to page 1 and loads bout 42. (1, "") does nothing. Type 0
        // returns to page 0, and any other type is ignored.
        when(type){
            0->{
                currentPage = 0
                mBinding?.viewPager?.setCurrentItem(currentPage)
                (fragments[currentPage] as GameHistoryFragment).onHistoryChanged()
            }
            1->{
                if(gameId.isNotEmpty()){
                    currentPage = 1
                    mBinding?.viewPager?.setCurrentItem(currentPage)
                    (fragments[currentPage] as HistoryDetailFragment).loadDetail(gameId)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view. The next initView builds a fresh adapter.
        pagerAdapter = null
    }
}
