/*
 * Hosts a ViewPager2 of LiveExploreFragmentNew pages under a MagicIndicator title strip, and wires
 * the ranking, search and start-live buttons. On first visibility it builds the tabs and pages
 * either from the user's video columns or as three fixed tabs. The tabs and fragments lists stay
 * index-aligned, and tabViews holds the inflated title views in the same order. Each page
 * selection caps every non-selected page at STARTED so only the shown page is RESUMED, then passes
 * the page's column value to trackLiveColumn. The start-live button asks for camera and audio
 * permission, then posts a verification request and jumps according to its response.
 */
package yx.glo.pala.component.vlive.fragment

import com.drake.net.utils.scopeNetLife
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import base.BaseBindingFragment
import app.ui.binding.FragmentHomeLiveBinding
import buriedpoint.BuriedPoint
import click.ClickListenerWrapper as WrappedClickListener
import com.drake.net.Post
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import app.jump.JumpHelper
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import sdk.SdkConfig
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.home.fragment.HomeBaseFragment
import yx.glo.pala.component.vlive.fragment.explore.LiveExploreFragmentNew
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.LiveRquestResponse
import yx.glo.pala.data.bean.live.LiveTabBean
import yx.glo.pala.utils.systembar.SystemBarHelper
import yx.glo.pala.widget.magicindicator.MagicIndicatorHelper
import java.lang.ref.WeakReference

class LiveFragmentNew : BaseBindingFragment<FragmentHomeLiveBinding>() {
    /**
     * Index-aligned with tabs; both are filled only in setupTabs.
     */
    private val fragments = mutableListOf<LiveExploreFragmentNew>()
    /**
     * Starts at 1, and only onPageSelected changes it, so the tracking call at the end of
     * setupTabs reads whatever index it holds then.
     */
    private var currentPage = 1
    /**
     * Filled by getTitleView in creation order, so list position is taken to equal tab index when
     * restyling.
     */
    private val tabViews = mutableListOf<View>()
    private var tabs: MutableList<LiveTabBean> = mutableListOf()

    /**
     * Restyles every tab title: the selected index gets bold 22sp dark text, all others get normal
     * 18sp gray text; views lacking tv_tab are skipped.
     */
    private fun updateTabStyles(selectedIndex: Int) {
        tabViews.forEachIndexed { index, view ->
            view.findViewById<TextView>(R.id.tv_tab)?.apply {
                if (index == selectedIndex) {
                    setTypeface(null, Typeface.BOLD)
                    setTextSize(22f)
                    this.setTextColor(AppUtils.getColor(R.color.black_light_333333))
                } else {
                    setTypeface(null, Typeface.NORMAL)
                    setTextSize(18f)
                    this.setTextColor(AppUtils.getColor(R.color.gray_99))
                }
            }
        }
    }

    override fun getBindingClass(): Class<FragmentHomeLiveBinding> = FragmentHomeLiveBinding::class.java

    override fun getDelayTime(): Long = 0L

    private fun checkLive() {
        // The request runs in the lifecycle-bound network scope that scopeNetLife provides.
        scopeNetLife { checkLiveRequest() }
    }

    private suspend fun CoroutineScope.checkLiveRequest() {
        // Posts with live_tabs_version=v2 and suspends until the parsed DataBean is returned.
        val liveResponse = Post<LiveRquestResponse.DataBean>(DomainConfig.getAPIUrl("/live/roomcheck/before_broadcast_verify_v2")) {
            param("live_tabs_version", "v2")
        }.await()

        // A null response does nothing. Branches are tried in order: state 1 opens live
        // preparation; state 2 with non-empty live_params jumps by live_type; otherwise a
        // live_type of request_live in any case jumps there. For example, state 2 with empty
        // live_params and live_type "Request_Live" reaches the third branch.
        liveResponse?.run {
            when {
                state == 1 -> {
                    JumpHelper.startLivePrepare(WeakReference(activity))
                }
                state == 2 && !TextUtils.isEmpty(live_params) -> {
                    JumpHelper.jumpByKey(WeakReference(context), live_type, live_params)
                }
                "request_live".equals(live_type, ignoreCase = true) -> {
                    JumpHelper.jumpByKey(WeakReference(context), "request_live", "")
                }
            }
        }
    }

    override fun onFirstVisible() {
        initRankingAndSearch()
        setupTabs()
    }


    private fun setupTabs() {
        val tabRecommend = AppUtils.getString(R.string.part_tab_popilar)
        val tabLive = AppUtils.getString(R.string.part_type_live)
        val tabExplore = AppUtils.getString(R.string.part_tab_explore)
        val videoColumns = UserLoginInfo.getInstance().getVideoColumns()
        var defaultSelect = 0
        // With no columns, three fixed tabs are made whose pages get no column info, and
        // defaultSelect stays 0.
        if (videoColumns == null) {
            tabs.addAll(listOf(LiveTabBean(tabRecommend),LiveTabBean(tabLive),LiveTabBean(tabExplore)))

            repeat(3) { fragments.add(LiveExploreFragmentNew()) }
            getBindingOrNull()?.liveViewPager?.offscreenPageLimit = 3
        } else {
            // Each column yields a tab carrying its title and value and a page configured with the
            // same value; a null type falls back to the DEFAULT page type.
            videoColumns.forEachIndexed { index, columnsBean ->
                tabs.add(LiveTabBean().apply {
                    tabTitle = columnsBean.title
                    value = columnsBean.value
                })
                fragments.add(LiveExploreFragmentNew().apply {
                    setColumnInfo(
                        columnsBean.value, "",
                        columnsBean.type ?: HomeBaseFragment.PageType.DEFAULT.getPageType(),columnsBean.title
                    )
                })

                // A later column with selected == 1 overwrites an earlier one; if none is marked,
                // the first tab is shown.
                if (columnsBean.selected == 1) {
                    defaultSelect = index
                }
            }
            // A limit equal to the column count keeps every column page alive once created.
            getBindingOrNull()?.liveViewPager?.offscreenPageLimit = videoColumns.size
            try{
                // Stores the second column's value; with fewer than two columns the index throws
                // and the catch only logs it.
                BuriedPoint.getInstance().getEditor().putString("home_live_column",videoColumns[1].value)
            }catch (e: Exception){
                Logger2.d(e)
            }
        }



        getBindingOrNull()?.liveViewPager?.apply {
            adapter = LiveTabStateAdapter(this@LiveFragmentNew, tabs, fragments)
            // Set without animation and before the callback below is registered.
            setCurrentItem(defaultSelect, false)
            // Only the initially selected page is allowed to reach RESUMED
            post {
                // Posting defers this until the adapter has queued its fragments; flushing the
                // transactions first makes isAdded reflect them.
                childFragmentManager.executePendingTransactions()
                fragments.forEachIndexed { index, fragment ->
                    if (fragment.isAdded) {
                        // Pages not yet added are skipped here; the next page selection caps them
                        // instead.
                        childFragmentManager.beginTransaction()
                            .setMaxLifecycle(
                                fragment,
                                if (index == defaultSelect) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
                            )
                            .commit()
                    }
                }
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Runs on every page change, including taps on the title strip, and repeats the
                // lifecycle capping for the new position.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    childFragmentManager.executePendingTransactions()
                    fragments.forEachIndexed { index, fragment ->
                        if (fragment.isAdded) {
                            childFragmentManager.beginTransaction()
                                .setMaxLifecycle(
                                    fragment,
                                    if (index == position) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
                                )
                                .commit()
                        }
                    }
                    // An out-of-range position or other failure is swallowed, so tracking never
                    // breaks paging.
                    try {
                        trackLiveColumn(tabs[position].value)
                    } catch (e: Exception) {
                    }
                }
            })
        }
        setupIndicator(getBindingOrNull()?.liveViewPager, getBindingOrNull()?.liveTitleIndicator, defaultSelect)
        // Reports the tab at currentPage, or null if there is no such tab, which trackLiveColumn
        // ignores.
        trackLiveColumn(tabs.getOrNull(currentPage)?.value)

    }
    /**
     * Returns without doing anything if either view is missing; otherwise it clears tabViews so
     * the navigator adapter can refill them.
     */
    private fun setupIndicator(d: ViewPager2?, magicIndicator: MagicIndicator?, page: Int) {
        if (d == null || magicIndicator == null) {
            return
        }
        tabViews.clear()
        val c = LayoutInflater.from(activity)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // Inflated with no parent; CommonPagerTitleView supplies the container.
                val customLayout = c.inflate(R.layout.find_indicator_tab_layout, null)
                customLayout.findViewById<TextView>(R.id.tv_tab).text = tabs[index].tabTitle
                tabViews.add(customLayout)
                commonPagerTitleView.setContentView(customLayout)
                // Only onSelected acts, and it restyles all tabs at once rather than animating the
                // enter and leave callbacks.
                commonPagerTitleView.onPagerTitleChangeListener =  object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        updateTabStyles(index)

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {

                    }
                }
                // Tapping a title changes the pager page, which in turn fires onPageSelected.
                commonPagerTitleView.setOnClickListener { d.currentItem = index }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line indicator is hidden, so the selection shows only through text styling.
                indicator.visibility = View.GONE
                return indicator
            }

        })
        commonNavigator.setReselectWhenLayout(false)
        magicIndicator.navigator = commonNavigator
        MagicIndicatorHelper.bind(magicIndicator, d)
        // Marks the initial page selected so its title gets the selected style before any swipe.
        magicIndicator.onPageSelected(page)
    }

    private fun initRankingAndSearch() {
        getBindingOrNull()?.let {
            // The ranking icon is hidden unless ranking_switch is 1; its click listener is
            // attached either way.
            if(UserLoginInfo.getInstance().spUtils.get("ranking_switch", 0) as Int!= 1){
                it.homeRankingIcon.visibility = View.GONE
            }
            it.homeRankingIcon.setOnClickListener {
                val rankingUrl = UserLoginInfo.getInstance().spUtils.get("ranking_url", "") as String
                val rankingJump = UserLoginInfo.getInstance().spUtils.get("ranking_url_type", "") as String
                // An empty ranking URL makes the click do nothing.
                if (!TextUtils.isEmpty(rankingUrl)) {
                    JumpHelper.jumpByKey(WeakReference(activity), rankingJump, rankingUrl)
                }
            }

            // The search entry is hidden unless search_video is 1.
            if(UserLoginInfo.getInstance().spUtils.get("search_video", 0) as Int!= 1){
                it.topSearch.visibility = View.GONE
            }
            it.topSearch.setOnClickListener {
                JumpHelper.jumpByKey(WeakReference(activity), "search", "")
            }

            it.startLiveLayout.setOnClickListener(WrappedClickListener {
                // A detached fragment has no context, so the click is ignored.
                val context = this@LiveFragmentNew.context
                if (context != null) {
                    PermissionUtils().requestPermission(
                        context,
                        PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO,
                        object : PermissionResult {
                            override fun onGranted(grantedPermissions: List<String>?) {
                                // Only a grant starts the verification request; a denial does
                                // nothing.
                                checkLive()
                            }

                            override fun onDenied(deniedPermissions: List<String>?) {
                            }
                        }
                    )
                }
            })
        }
    }

    override fun onVisible() {
        super.onVisible()
        getBindingOrNull()?.let {
            it.clTopLayout.apply {
                val l = layoutParams as RelativeLayout.LayoutParams
                // Pushes the top bar below the status bar on each visibility, using 0 when no
                // activity is attached.
                l.topMargin = activity?.let { it1->
                    SystemBarHelper.getStatusBarHeightWithLog(it1)
                }?:0
                // Reassigning layoutParams makes the view lay out again with the new margin.
                layoutParams =l

            }
        }

    }

    // Maps a live column value to the level passed to the SDK config
    private fun trackLiveColumn(eventCache: String?) {
        try {
            // Only these three column values set a level, 1, 2 or 3; null or any other value
            // leaves the level unchanged.
            when (eventCache) {
                "70000405" -> {
                    SdkConfig.getInstance().level = 1
                }
                "6013113" -> {
                    SdkConfig.getInstance().level = 2
                }
                "70000409" -> {
                    SdkConfig.getInstance().level = 3

                }
            }
        } catch (e:Exception) {

        }
    }
}
