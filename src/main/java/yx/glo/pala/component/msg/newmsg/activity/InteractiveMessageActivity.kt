/*
 * Shows interactive messages in four swipeable pages (all, comment, like, follow), each an
 * InteractiveMessageChildFragment, under a tab bar with a sliding indicator line and a filter
 * button. onCreate must run initView before initPages and then selectTab(0), because the page
 * listener and selectTab read the views and tab array that initView sets up. Tab taps and page
 * swipes both end in selectTab, which keeps currentIndex, tab colors and the pager in step. The
 * filter popup reports a chosen filter through filterListener, which swaps the button icon and
 * passes the value to every page.
 */
package yx.glo.pala.component.msg.newmsg.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.common.other.rtl.RtlViewPager
import com.mt.sdk.core.utils.uifactory.anim.AnimFactory
import app.density.DensityUtils
import ui.adapter.FragmentListPagerAdapter
import app.popup.InteractiveSortPopup
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.msg.newmsg.fragment.InteractiveMessageChildFragment

class InteractiveMessageActivity : BaseActivity(), View.OnClickListener {

    private val filterBtn by lazy { findViewById<ImageView>(R.id.filter_btn) }

    private val viewPager by lazy { findViewById<RtlViewPager>(R.id.list_vp) }

    private val lineView by lazy { findViewById<View>(R.id.line_view) }

    private val tabLayout by lazy { findViewById<View>(R.id.ll_tab_layout) }

    /**
     * Filled once by initPages in page order; filterListener casts each entry to
     * InteractiveMessageChildFragment.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * 指示条宽度
     */
    private var indicatorWidth = 0

    /**
     * 过滤弹窗
     */
    private val filterPopup by lazy {
        // Built on first use, after construction, so filterListener, declared further down, is
        // already assigned when it is passed here.
        InteractiveSortPopup(this, filterListener)
    }

    /**
     * Filled in initView in the same order as the pages, so an index here is also a pager
     * position.
     */
    private val tabViews = arrayOfNulls<TextView>(4)

    /**
     * Stays -1 until the first selectTab call, so that call recolors no previous tab.
     */
    private var currentIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_message)

        initView()
        initPages()
        selectTab(0)
    }

    override fun onPause() {
        super.onPause()
        // 关闭弹窗
        if (filterPopup.isShowing) {
            filterPopup.dismiss()
            AnimFactory().startWindowAnimation(this, false)
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.top_title).text = AppUtils.getString(R.string.interactive_message)
        findViewById<View>(R.id.top_back).setOnClickListener(this)
        filterBtn.setOnClickListener(this)
        // With four pages, a limit of 4 lets the pager keep every page instead of destroying
        // off-screen ones.
        viewPager?.offscreenPageLimit = 4

        val lineParams = lineView.layoutParams as RelativeLayout.LayoutParams
        lineParams.width = DensityUtils.dpToPx(14f)
        // Stored for onPageScrolled, which subtracts half of it to center the line under a tab.
        indicatorWidth = lineParams.width

        tabViews[0] = findViewById(R.id.tab_all)
        tabViews[1] = findViewById(R.id.tab_comments)
        tabViews[2] = findViewById(R.id.tab_like)
        tabViews[3] = findViewById(R.id.tab_follow)

        tabViews[0]?.setOnClickListener(this)
        tabViews[1]?.setOnClickListener(this)
        tabViews[2]?.setOnClickListener(this)
        tabViews[3]?.setOnClickListener(this)
    }

    private fun initPages() {
        val allFragment = InteractiveMessageChildFragment.newInstance(0)
        val commentFragment = InteractiveMessageChildFragment.newInstance(3)
        val likeFragment = InteractiveMessageChildFragment.newInstance(1)
        val followFragment = InteractiveMessageChildFragment.newInstance(6)
        // Page position follows the order of these add calls, not the newInstance argument (the
        // message type: 1 like, 3 comment, 6 follow). As in tabViews and the tab bar, 0 is all,
        // 1 is comment, 2 is like, 3 is follow.
        fragments.add(allFragment)
        fragments.add(commentFragment)
        fragments.add(likeFragment)
        fragments.add(followFragment)

        val adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val params = lineView.layoutParams as RelativeLayout.LayoutParams
                params.marginStart = ((tabLayout.width / 8 - indicatorWidth / 2) + (tabLayout.width / 4) * (position + positionOffset)).toInt()
                lineView.layoutParams = params
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun selectTab(index: Int) {
        // Guards against re-entry, because setCurrentItem below can fire onPageSelected, which
        // calls back here with the same index.
        if (index == currentIndex) {
            return
        }
        if (currentIndex >= 0) {
            tabViews[currentIndex]!!.setTextColor(AppUtils.getAppColor(R.color.color_grey_999999))
        }
        // Index must be 0 to 3, and a null tab view throws here.
        tabViews[index]!!.setTextColor(AppUtils.getAppColor(R.color.color_black_333333))
        // Set before setCurrentItem so the pager's callback hits the early return above.
        currentIndex = index
        viewPager.setCurrentItem(index, true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.top_back -> {
                finish()
            }

            R.id.filter_btn -> {
                // 弹出过滤分类的窗口
                filterPopup.animationStyle = R.style.pop_top_right_tips_anim
                filterPopup.showAsDropDown(filterBtn)
                // On dismiss, the window animation is played out, mirroring the
                // startWindowAnimation(this, true) call below.
                filterPopup.setOnDismissListener { playWindowAnimationOut(this) }

                AnimFactory().startWindowAnimation(this, true)
            }

            R.id.tab_all -> {
                selectTab(0)
            }

            R.id.tab_like -> {
                selectTab(2)
            }

            R.id.tab_comments -> {
                selectTab(1)
            }

            R.id.tab_follow -> {
                selectTab(3)
            }
        }
    }

    /**
     * 过滤分类窗口监听器
     */
    private val filterListener = object : InteractiveSortPopup.FilterListener {
        override fun onFilterChanged(filter: Int) {
            // 0 shows the plain filter icon; any other value shows the selected icon.
            if (filter == 0) {
                filterBtn.setImageResource(R.drawable.icon_home_msg_filter)
            } else {
                filterBtn.setImageResource(R.drawable.icon_home_msg_filter_sel)
            }
            // 把标签透传给下面模块页面
            for (fragment in fragments) {
                (fragment as InteractiveMessageChildFragment).setFilter(filter)
            }
        }
    }

    private fun playWindowAnimationOut(activity: Activity) {
        AnimFactory().startWindowAnimation(activity, false)
    }
}
