/*
 * Shows a bottom dialog with two pages of online users: all viewers and VIP viewers, each with a
 * tab title above a ViewPager. After onCreateView inflates the binding, onViewCreated runs
 * initView, which builds both fragments, sets the pager adapter and page listener, and only then
 * calls setupMagicIndicator to add the tabs and create the navigator, indicator line and title
 * views. The first fragment reports counts back through a callback to updateTitles, which rewrites
 * both titles. onStart stretches the window to full width at the bottom of the screen.
 */
package livedialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.binding.LiveOnlineUserLayoutBinding
import app.util.AppUtils
import app.density.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import indicator.IndicatorBinder
import room.user.RoomUserListener
import yx.glo.pala.R
import yx.glo.pala.component.vlive.fragment.LiveTabPagerAdapter
import yx.glo.pala.data.bean.live.LiveTabBean
import yx.glo.pala.widget.magicindicator.ScaleTransitionPagerTitleView

class LiveOnlineDialog : DialogFragment() {

    /**
     * Assigned only in setupMagicIndicator. Reading it earlier, as updateTitles does, throws
     * because it is lateinit.
     */
    private lateinit var commonNavigator: CommonNavigator

    /**
     * Non-null only between onCreateView and onDestroyView. initView does nothing while it is
     * null.
     */
    private var binding: LiveOnlineUserLayoutBinding? = null

    /**
     * initView() hands it to the first page's fragment, which also reads it here when it has
     * none, as after the system recreates it.
     */
    internal var onlineListener: RoomUserListener? = null

    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Created only when the navigator asks for its indicator, so the page listener in initView
     * needs the navigator set up before a page is selected.
     */
    private lateinit var indicator: LinePagerIndicator

    /**
     * Order defines the pages: index 0 is the all-online tab and index 1 is the VIP tab.
     * updateTitles indexes both.
     */
    private val tabs: MutableList<LiveTabBean> = ArrayList()

    // 顶部标题View
    private val titleViews: MutableList<ScaleTransitionPagerTitleView> = ArrayList()


    /**
     * Adds the two tab entries, builds an adjust-mode navigator whose title count follows tabs,
     * and attaches it to topIndicator and the pager.
     */
    private fun setupMagicIndicator(pager: ViewPager, topIndicator: MagicIndicator) {
        val tab1 = LiveTabBean()
        tab1.tabTitle = AppUtils.getString(R.string.live_online_user)
        val tab2 = LiveTabBean()
        tab2.tabTitle = AppUtils.getString(R.string.live_online_user_vip)

        tabs.add(tab1)
        tabs.add(tab2)

        commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtils.dpToPx(3f).toFloat()
                indicator.lineWidth = DensityUtils.dpToPx(20f).toFloat()
                indicator.roundRadius = DensityUtils.dpToPx(2f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                // With only one tab the line is drawn transparent, so no underline shows. With
                // more tabs it starts white.
                if (getCount() == 1){
                    indicator.setColors(resources.getColor(R.color.transparent))
                } else {
                    indicator.setColors(resources.getColor(R.color.white))
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                scaleTransitionPagerTitleView.setPadding(DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f), DensityUtils.dpToPx(6f))
                // Both operands are the same 15dp size, so minScale is 1.0.
                scaleTransitionPagerTitleView.minScale = DensityUtils.dpToPx(15f).toFloat() / DensityUtils.dpToPx(15f)
                scaleTransitionPagerTitleView.text = tabs[index].tabTitle
                scaleTransitionPagerTitleView.textSize = 15f
                scaleTransitionPagerTitleView.normalColor = AppUtils.getColor2(
                    context, R.color.white_alpha_50
                )
                // The first tab turns white when selected and the VIP tab turns vip_color,
                // matching the line colors set in onPageSelected.
                scaleTransitionPagerTitleView.selectedColor = AppUtils.getColor2(
                    context, if (index == 0) R.color.white else R.color.vip_color
                )
                // Tapping a title switches the pager. The pager's onPageSelected then recolors the
                // line.
                scaleTransitionPagerTitleView.setOnClickListener { v: View? ->
                    pager.currentItem = index
                }

                // Collected in the order the navigator requests them. updateTitles assumes indexes
                // 0 and 1 are the first and second tabs.
                titleViews.add(scaleTransitionPagerTitleView)
                return scaleTransitionPagerTitleView
            }
        }
        topIndicator.navigator = commonNavigator
        IndicatorBinder.bind(topIndicator, pager)
        // Marks the first tab as selected so the indicator starts on page 0.
        topIndicator.onPageSelected(0)
    }

    /**
     * Must be called before onViewCreated for initView to hand the listener to the first page's
     * fragment.
     */
    fun setOnlineListener(listener: RoomUserListener?) {
        onlineListener = listener
    }

    private fun refreshData() {
    }

    private fun initView() {
        binding?.let { iBinding ->
            iBinding.vpPager.offscreenPageLimit = 2
            // The first page reports total, gp and VIP counts, which are forwarded to
            // updateTitles.
            val audienceRetentionFragment = AvRetentionTracker.create { totalOnlineNum, gpNum, vipNum ->
                    updateTitles(totalOnlineNum, gpNum, vipNum)
                }
            audienceRetentionFragment.setListener(onlineListener)
            fragments.add(audienceRetentionFragment)

            val fragment = OnlineUserFragment.create()
            fragments.add(fragment)

            // tabs is still empty at this point. setupMagicIndicator adds the two entries after
            // the adapter is set.
            val adapter = LiveTabPagerAdapter(childFragmentManager, tabs, fragments)
            iBinding.vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
                // Keeps the line color in step with the selected title: white on page 0 and
                // vip_color on any other page.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        indicator.setColors(AppUtils.getColor2(context, R.color.white))
                    } else {
                        indicator.setColors(AppUtils.getColor2(context, R.color.vip_color))
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            iBinding.vpPager.adapter = adapter


            setupMagicIndicator(iBinding.vpPager, iBinding.topIndicator)
        }
    }

    // Appends the online counts to the tab titles once the navigator has its adapter
    internal fun updateTitles(totalOnlineNum: Int, gpNum: Int, vipNum: Int) {
        // Requires setupMagicIndicator to have run and both title views to exist. For example, a
        // total of 120, gp 30 and VIP 5 gives "… (120)" on the first tab and "… (35)" on the
        // second.
        if (commonNavigator.adapter != null) {
            val titleView1 = titleViews[0]
            titleViews[1].text = tabs[1].tabTitle + " (" +(gpNum + vipNum) +")"
            titleView1.text = tabs[0].tabTitle + " (" + totalOnlineNum + ")"
        }
    }

    /**
     * Uses the bottom translucent style when a context is attached, and otherwise falls back to
     * the default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else Dialog(
            requireContext(),
            R.style.DialogStyleBottomTranslucent
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LiveOnlineUserLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by this fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Width and height are written into the window's own attributes object, and
                // gravity pins the dialog to the bottom.
                val lp = window.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
