package yx.glo.pala.component.find.fragment.new0

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.density.DensityUtils
import app.ui.binding.FindNewBinding
import indicator.IndicatorBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.FragmentListPagerAdapter
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.find.activity.SearchUserActivity
import yx.glo.pala.component.find.dialog.FindFilterDialog
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * The "find new people" screen on its own page: one list page per country tab of the login
 * data (the same tabs as the home find page), a tab strip over them, search, the language filter
 * (which reloads every page) and back.
 */
class FindNewActivity : BaseActivity() {

    private lateinit var binding: FindNewBinding
    private val tabTitles = ArrayList<String>()
    private val childFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTabs()
        binding.topBack.setOnClickListener { finish() }
        binding.homeTopSearch.setOnClickListener {
            startActivity(Intent(this, SearchUserActivity::class.java))
        }
        binding.homeTopScreen.setOnClickListener {
            FindFilterDialog(this) { _ ->
                for (fragment in childFragments) {
                    (fragment as FindChildNewFragment).scrollToTopAndRefresh()
                }
            }.show()
        }
    }

    private fun initTabs() {
        val findTabs = UserLoginInfo.getInstance().getFindTabs()
        if (findTabs != null) {
            // Titles and pages are added together, so tab i of the strip is page i of the pager.
            for (tab in findTabs) {
                tabTitles.add(tab.name)
                childFragments.add(FindChildNewFragment.newInstance(tab.sid, tab.name, tab.style))
            }
        }
        val viewPager = binding.homeContentViewpager
        viewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, childFragments)
        viewPager.offscreenPageLimit = childFragments.size.coerceAtLeast(1)
        initTabIndicator(viewPager)
    }

    private fun initTabIndicator(viewPager: ViewPager) {
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    setMode(2)
                    lineHeight = DensityUtils.dp2px(3.0f).toFloat()
                    lineWidth = DensityUtils.dp2px(14.0f).toFloat()
                    roundRadius = DensityUtils.dp2px(2.0f).toFloat()
                    // A single tab needs no line under it.
                    setColors(resources.getColor(if (getCount() == 1) R.color.transparent else R.color.indicator_line_color))
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = tabTitles[index]
                    textSize = 16f
                    normalColor = resources.getColor(R.color.text_gray)
                    selectedColor = resources.getColor(R.color.indicator_select_color)
                    setOnClickListener { viewPager.currentItem = index }
                }
            }
        }
        binding.homeTopTitleLayout.navigator = navigator
        IndicatorBinder.bind(binding.homeTopTitleLayout, viewPager)
        binding.homeTopTitleLayout.visibility = if (tabTitles.isEmpty()) View.GONE else View.VISIBLE
    }
}
