/*
 * Shows a paged, two-column live list for one column id, with optional tag, region and language
 * filters. getData sends each page request as a coroutine and checks a generation counter so that
 * only the newest request changes the list. A filtered first page with few anchors (type 0 items)
 * switches the source to an unfiltered recommend feed, which is appended under a single tip row.
 * Tag, country and filter bars are built from the first page that carries them. Load-more is
 * capped by the configured live limit unless a VIP subscription event has arrived or the column is
 * exempt.
 */
package yx.glo.pala.component.vlive.fragment.explore

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.urlconfig.DomainConfig
import app.base.fragment.VisibilityAwareFragment
import app.events2.LiveDataStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.view.LoadingDialog
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.scwang.smartrefresh.layout.api.RefreshLayout
import sdk.SdkConfig
import databinding.FragmentLiveExploreNewBinding
import kotlinx.coroutines.CoroutineScope
import jsonresponse.JsonStringResponseParser
import app.live.dialog.CountryPopupWindow
import report.LiveTagReporter
import app.jump.JumpHelper
import live.tracking.LiveListTracker
import com.mt.logan.LogUtils
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.gift.adapter.LiveCfgListAdapter
import yx.glo.pala.component.home.dialog.LiveLimitDialog
import yx.glo.pala.component.home.fragment.HomeBaseFragment
import yx.glo.pala.component.vlive.activity.LiveCountryActivity
import yx.glo.pala.component.vlive.dialog.LiveFilterPopupWindow
import yx.glo.pala.component.vlive.fragment.LiveCountryAdapter
import yx.glo.pala.component.vlive.fragment.LiveTagsAdapter
import yx.glo.pala.data.bean.http.hall.LiveCfgListResponse
import yx.glo.pala.data.bean.http.hall.LiveFilterBean
import yx.glo.pala.data.bean.http.hall.LiveFilterConfigData
import yx.glo.pala.data.bean.http.init0.InitSyncNewBean
import yx.glo.pala.data.bean.http.init0.LimitModel
import yx.glo.pala.data.bean.live.LiveCfgItem
import yx.glo.pala.data.bean.live.LiveListBean
import java.lang.ref.WeakReference

class LiveExploreFragmentNew : VisibilityAwareFragment<FragmentLiveExploreNewBinding>() {

    companion object {
        /**
         * Bundle key under which the column is saved in onSaveInstanceState and read back in
         * onViewCreated.
         */
        private const val STATE_COLUMN = "home_live_column"
    }

    /**
     * Which feed the next page comes from: FILTER sends the current country and language codes,
     * RECOMMEND sends them blank.
     */
    private enum class ListSource {
        FILTER,
        RECOMMEND
    }

    /**
     * True once the user has picked a region from the popup; a code set only through setColumnInfo
     * leaves it false, so that code alone never starts the recommend switch.
     */
    private var regionSelected = false
    private var languageSelected = false
    /**
     * Filter options from the latest page that carried filter_data; the filter popups open only
     * after one has arrived.
     */
    private var filterConfig: LiveFilterConfigData? = null
    /**
     * The popup currently on screen, or null; onFilterDismissed compares against it so that a late
     * dismiss of an old popup does not clear a newer one.
     */
    private var filterPopup: LiveFilterPopupWindow? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Draws a 1px gap on the left, right and top of every tag cell, plus a bottom gap only on the
     * last cell.
     */
    class TagItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val line = 1
            outRect.left = line
            outRect.right = line
            outRect.top = line
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                // With 5 items, position 4 gives 5 > 4 and gets a bottom gap, while position 3
                // gives 4 > 4, which is false, so it gets 0.
                if (position + 1 > itemCount - line) {
                    outRect.bottom = line
                    return
                }
            }
            outRect.bottom = 0
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLiveExploreNewBinding {
        return FragmentLiveExploreNewBinding.inflate(inflater)
    }

    /**
     * The first load runs only when the fragment first becomes visible, behind a blocking loading
     * dialog.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        showLoading()
        getData(true)
    }

    /**
     * Last page successfully loaded from each source; 0 means that source has not loaded a page
     * since the last refresh.
     */
    private var filterPage = 0
    private var recommendPage = 0
    /**
     * Set once the recommend tip row is in liveItems, so that the row is added at most once per
     * refresh.
     */
    private var recommendTipAdded = false

    /**
     * True while a request is in flight; it blocks load-more but not refresh.
     */
    private var loading = false
    /**
     * Page count used for the live limit: it starts at 1 on refresh and grows only when a page
     * actually adds data.
     */
    private var pageNum = 1
    /**
     * Limits the initial tag-selection report in bindListData to the first bound page.
     */
    private var firstLoad = true
    /**
     * Bumped on every getData call; a response whose captured value no longer matches is dropped,
     * so a refresh overrides an in-flight load.
     */
    private var requestGeneration = 0
    /**
     * Set by refreshAfterFilter so that the finally block scrolls back to the top once the first
     * filtered page has replaced the list.
     */
    private var refreshPending = false

    /**
     * 获取列表数据，支持筛选与无结果后拼接全平台推荐。
     */
    override fun getData(isRefresh: Boolean) {
        // A load-more during a request only closes the refresh widget's spinners. A refresh goes
        // through and makes the older request stale.
        if (isRefresh.not() && loading) {
            bindingOrNull?.refreshLayout?.finishRefresh()
            bindingOrNull?.refreshLayout?.finishLoadMore()
            return
        }
        // A refresh restarts from the filtered feed with both page counters at 0 and no tip row.
        if (isRefresh) {
            pageNum = 1
            filterPage = 0
            recommendPage = 0
            source = ListSource.FILTER
            recommendTipAdded = false
        }
        // Source and page are captured before the coroutine starts, because the FILTER branch can
        // switch source while the request runs.
        val requestSource = source
        val requestPageBefore = when (requestSource) {
            ListSource.FILTER -> filterPage
            ListSource.RECOMMEND -> recommendPage
        }
        // The request asks for the page after the last one loaded from its source. uiPage is the
        // pageNum to store on success: after a refresh it stays at 1. For a load-more it is
        // pageNum + 1, unless the recommend feed has not delivered its first page yet, e.g.
        // pageNum 2 with recommendPage 0 keeps 2.
        val requestPage = requestPageBefore + 1
        // 推荐流尚未开始时，展示页码保持不变。
        val uiPage = if (isRefresh ||
            (requestSource == ListSource.RECOMMEND && recommendPage == 0)
        ) {
            pageNum
        } else {
            pageNum + 1
        }
        // Generation claimed by this call; the catch and finally blocks act only while it is still
        // the newest.
        val requestGen = ++requestGeneration
        loading = true
        // Set only when page 1 of the filtered feed clears the list; read in finally to decide on
        // scrolling to the top.
        var replacedList = false

        // scopeNetLife ties the request to the fragment lifecycle; any exception thrown in the
        // block is handled by catch below.
        scopeNetLife {
            val response = requestLiveList(
                requestPage,
                if (requestSource == ListSource.FILTER) countryCode else "",
                if (requestSource == ListSource.FILTER) languageCode else ""
            )
            // Stale or view-less results are ignored; finally still runs but does nothing because
            // the generation check fails there too.
            if (requestGen != requestGeneration || bindingOrNull == null) {
                return@scopeNetLife
            }
            // A non-1 result or a missing data body counts as failure; only the filtered feed
            // shows the server message.
            if (response?.data == null || response.result != 1) {
                if (requestSource == ListSource.FILTER) {
                    AppUtils.showToast(response?.msg)
                }
                return@scopeNetLife
            }

            when (requestSource) {
                ListSource.FILTER -> {
                    // The first filtered page replaces the list instead of appending to it.
                    if (requestPage == 1) {
                        liveItems.clear()
                        replacedList = true
                    }
                    // An empty page leaves both counters unchanged, so the next load-more asks for
                    // the same page again.
                    if (!response.data.list.isNullOrEmpty()) {
                        filterPage = requestPage
                        pageNum = uiPage
                    }
                    bindListData(response.data)

                    val filterItems = LiveCfgListAdapter.filterItems(response.data.list)
                    liveItems.addAll(filterItems)

                    // The recommend switch is decided only on page 1 and counts only the items
                    // that filterItems keeps.
                    if (requestPage == 1 && shouldSwitchToRecommend(filterItems)) {
                        source = ListSource.RECOMMEND
                        recommendPage = 0
                        // Refreshes the adapter without showing the empty view, since the list may
                        // still be empty until recommend items arrive.
                        setEmptyState(false)
                        loadRecommendPage(1, requestGen)
                    }
                }

                ListSource.RECOMMEND -> {
                    // pageNum grows only when the recommend page returned data; an empty or failed
                    // page leaves it unchanged.
                    if (appendRecommendItems(requestPage, response)) {
                        pageNum = uiPage
                    }
                }
            }
        }.catch {
            // Exceptions are silent for the recommend feed; for the filtered feed, the current
            // request shows a network toast.
            if (requestSource == ListSource.FILTER && requestGen == requestGeneration && bindingOrNull != null) {
                AppUtils.showToast(AppUtils.getString(R.string.network_unavailable))
            }
        }.finally {
            // Only the newest request may hide the dialog, clear the loading flag and settle the
            // empty view, so a stale request cannot end a newer one's loading state.
            if (requestGen == requestGeneration) {
                hideLoading()
                loading = false
                bindingOrNull?.apply {
                    setEmptyState()
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // 筛选触发的刷新替换了列表后回到顶部。
                    if (refreshPending && replacedList) {
                        scrollListToTop()
                    }
                }
                refreshPending = false
            }
        }
    }

    /**
     * Posts one list page with Drake Net and parses the JSON body with JsonStringResponseParser;
     * the result is null-typed and callers treat null as failure.
     */
    private suspend fun CoroutineScope.requestLiveList(
        page: Int,
        country: String,
        language: String,
    ): LiveCfgListResponse? {
        val url = DomainConfig.getAPIUrl(DomainConfig.LIVE_LIST)
        return Post<LiveCfgListResponse?>(url) {
            converter = JsonStringResponseParser()
            param("page", page.toString())
            // Sends the selected tag's value set in onTagClick; blank until a tag is chosen.
            param("tag", this@LiveExploreFragmentNew.tag)
            param("country", country)
            param("filter_lang", language)
            param("column", column)
            param("live_tabs_version", "v2")
            param("v", "1")
        }.await()
    }

    /**
     * Loads a recommend page right after the switch; if a newer request started during the call,
     * nothing is appended.
     */
    private suspend fun CoroutineScope.loadRecommendPage(
        page: Int,
        generation: Int,
    ): Boolean {
        val response = requestLiveList(page, "", "")
        if (generation != requestGeneration) return false
        return appendRecommendItems(page, response)
    }

    override fun initListener() {
    }

    override fun initView() {
        // Leaves without setup if the binding is not available.
        val mBinding = mBinding ?: return
        if (countryCode != "") {
            mBinding.topLayout.setBackgroundColor(Color.WHITE)
        }
        try {
            val loginBean: InitSyncNewBean? = AppConfigManager.getInstance().getInitSyncBean()
            // 未开通VIP且开启了直播限制时禁用下拉刷新
            val liveLimitInit: LimitModel? = loginBean?.live_limit
            // The refresh gesture is disabled only when the user is not subscribed, the config's
            // is_limit is 1 and the column is not the one isLiveColumn checks; a failure reading
            // the config is logged and leaves refresh enabled.
            if (vipSubscribed.not()) {
                if (liveLimitInit != null && liveLimitInit.is_limit == 1) {
                    if (column != "6013054") {
                        mBinding.refreshLayout.setEnableRefresh(false)
                    }

                }
            }

        } catch (ex: Exception) {
            LogUtils.getInstance().e("LiveExploreFragmentNew", ex)
        }

        // The VIP subscription channel is observed with this fragment as lifecycle owner, so
        // events stop when it is destroyed.
        val event = LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java)
        event.observe(this) { onVipSubscribed(it) }

        // Refresh and load-more go through onRefresh and onLoadMore, and load-more is gated there
        // by the live limit.
        mBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        mBinding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        mBinding.refreshLayout.setEnableLoadMore(true)
        mBinding.liveRecyclerView.setFocusableInTouchMode(false)
        mBinding.liveRecyclerView.requestFocus()
        // Items are shown two per row; tags and countries scroll horizontally.
        mBinding.liveRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mBinding.tagsRecyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
        mBinding.tagsRecyclerView.setHasFixedSize(true)
        mBinding.tagsRecyclerView.addItemDecoration(TagItemDecoration())
        mBinding.countryRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.countryRecyclerView.setHasFixedSize(true)

        cfgAdapter.setOnItemClickListener { adapter, view, pos -> onCfgItemClick(adapter, view, pos) }
        tagsAdapter.setOnItemClickListener { adapter, view, pos -> onTagClick(adapter, view, pos) }
        countryAdapter.setOnItemClickListener { adapter, view, pos -> onCountryClick(adapter, view, pos) }
        mBinding.liveRecyclerView.adapter = cfgAdapter
        mBinding.tagsRecyclerView.adapter = tagsAdapter
        mBinding.countryRecyclerView.adapter = countryAdapter

        mBinding.liveFilterCountryLayout.setOnClickListener { onRegionFilterClick(it) }
        mBinding.liveFilterLanguageLayout.setOnClickListener { onLanguageFilterClick(it) }

        // Starts with the empty layout until the first page reports items.
        showEmptyView(1)

        mBinding.extendCountryButton.setOnClickListener { onExtendCountryClick(it) }


    }

    override fun initViewModelListener() {
    }

    /**
     * Returns false so that the first load comes from onFirstVisible and not automatically.
     */
    override fun isGetDataAuto(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // The field is cleared before dismissing, so onFilterDismissed sees no match and does not
        // touch views that are being destroyed.
        filterPopup?.let {
            filterPopup = null
            if (it.isShowing) it.dismiss()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the column is saved; region, language, tag and page state are not.
        outState.putString(STATE_COLUMN, column)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A saved non-empty column overrides the current one before the base class continues
        // setup.
        savedInstanceState?.getString(STATE_COLUMN)?.takeIf { it.isNotEmpty() }?.let { column = it }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 设置栏目、国家和页面类型。
     * @param pageTitle 页面标题，当前未使用。
     */
    fun setColumnInfo(column: String, country: String, pageType: String, pageTitle: String) {
        // These values feed initView and the list request, so they need to be set before the first
        // load; pageTitle is ignored.
        this.column = column
        this.countryCode = country
        this.pageType = pageType
    }

    private fun isRecommendColumn(): Boolean = (column == "70000405")

    private fun isOtherColumn(): Boolean = (column == "6013113")

    private fun isPartyColumn(): Boolean = (column == "6013412")

    private fun isLiveColumn(): Boolean = (column == "6013054")

    /**
     * Tracker source id: 2 for the column isLiveColumn matches, 1 for every other column.
     */
    private fun getFilterSource(): Int = when {
        isPartyColumn() -> 1
        isLiveColumn() -> 2
        else -> 1
    }

    /**
     * Returns true, and shows the limit dialog, only when the next page would pass show_page_num;
     * read errors are logged and allow loading.
     */
    private fun shouldStopLoadMore(): Boolean {
        try {
            if (vipSubscribed) {
                return false
            }
            if (column == "6013054") {
                return false
            }
            // Until the recommend feed's first page has loaded, the limit is not applied, so that
            // first recommend page can still be fetched.
            if (source == ListSource.RECOMMEND && recommendPage == 0) {
                return false
            }
            val initInfo = AppConfigManager.getInstance().getInitSyncBean()
            val liveLimit = initInfo?.live_limit ?: return false
            if (liveLimit.is_limit == 1) {
                // For example, show_page_num 3 with pageNum 3 gives page 4 > 3, which opens the
                // dialog and stops loading.
                val page = pageNum + 1
                val limitPage = liveLimit.show_page_num
                if (page > limitPage) {
                    showLimitDialog()
                    return true
                }
            }

        } catch (ex: Exception) {
            LogUtils.getInstance().e("LiveExploreFragmentNew", ex)

        }
        return false
    }

    /**
     * Opens nothing if the fragment is detached or the config has no live_limit.
     */
    private fun showLimitDialog() {
        val activity = activity ?: return
        val liveLimit = AppConfigManager.getInstance().getInitSyncBean()?.live_limit ?: return
        LiveLimitDialog(activity, liveLimit).show()
    }

    /**
     * Returns the value of the first tag with selected == 1, or an empty string when none is
     * selected.
     */
    private fun getSelectedTagValue(): String {
        for (bean in tagList) {
            if (bean.selected == 1) {
                return bean.value
            }
        }
        return ""
    }



    /**
     * 绑定一页列表数据。
     *
     * @param data 直播列表响应中的当前页 data。
     */
    private fun bindListData(data: LiveListBean) {
        // Filter bar visibility follows each bound page, while the tag and country lists are
        // filled only once per fragment.
        mBinding.liveFilterLayout.visibility = if (data.is_show_new_filter == 1) View.VISIBLE else View.GONE
        data.filter_data?.let {
            filterConfig = it
            updateFilterLabels(it)
        }
        // Tags are bound only while the list is still empty, so later pages never replace them.
        if (tagList.isEmpty()) {
            if (data.tags.isNullOrEmpty().not()) {
                mBinding.tagsRecyclerView.visibility = View.VISIBLE
                addTags(data.tags)
            } else {
                mBinding.tagsRecyclerView.visibility = View.GONE
            }
            try {
                // On the first bound page, a tag the server already marked as selected is reported
                // once; reporting errors are swallowed.
                if (firstLoad) {
                    if (TextUtils.isEmpty(getSelectedTagValue()).not()) {
                        LiveTagReporter.reportTagSelect(column, getSelectedTagValue())
                    }
                    firstLoad = false
                }

            } catch (ignore: Throwable) { }
        }

        // Countries are added once; a later page cannot change them.
        if (countryList.isEmpty() && data.countries != null) {
            addCountries(data.countries)
        }
        // The combined tag/country container is hidden when both children are hidden, and nothing
        // here shows it again.
        if (mBinding.tagsRecyclerView.visibility == View.GONE && mBinding.countryLayout.visibility == View.GONE) {
            mBinding.tagsCountryLayout.visibility = View.GONE
        }
        if (mBinding.countryLayout.visibility == View.VISIBLE && mBinding.tagsRecyclerView.visibility == View.VISIBLE) {
            mBinding.tagsCountryDivider.visibility = View.VISIBLE
        }

        // Extended countries for the drop-down popup are filled once from the first page that
        // carries them.
        if (extendCountryList.isEmpty() && data.extend_country != null) {
            extendCountryList.addAll(data.extend_country)
        }
    }

    /**
     * 按当前筛选状态更新国家与语言 Tab 的选中样式。
     *
     * @param activeType 当前展开的筛选类型，没有展开时为 null。
     */
    private fun updateFilterTabs(activeType: LiveFilterPopupWindow.FilterType? = null) {
        // A tab looks active while its popup is open or once a value has been picked for it;
        // called with no argument after the popup closes.
        mBinding.liveFilterCountryLayout.setSelected(activeType == LiveFilterPopupWindow.FilterType.REGION || regionSelected)
        mBinding.liveFilterLanguageLayout.setSelected(activeType == LiveFilterPopupWindow.FilterType.LANGUAGE || languageSelected)
        val regionActive = mBinding.liveFilterCountryLayout.isSelected
        mBinding.liveFilterCountryText.setTextColor(Color.parseColor(if (regionActive) "#FF6048" else "#333333"))
        mBinding.liveFilterCountryArrow.setImageResource(if (regionActive) R.drawable.ic_live_filter_arrow_red else R.drawable.ic_live_filter_arrow_black)
        val languageActive = mBinding.liveFilterLanguageLayout.isSelected
        mBinding.liveFilterLanguageText.setTextColor(Color.parseColor(if (languageActive) "#FF6048" else "#333333"))
        mBinding.liveFilterLanguageArrow.setImageResource(if (languageActive) R.drawable.ic_live_filter_arrow_red else R.drawable.ic_live_filter_arrow_black)
    }

    /**
     * 根据筛选配置更新国家/语言 Tab 的文案，按当前选中的 sid 匹配。
     *
     * @param configData 最近一页列表返回的新版筛选配置。
     */
    private fun updateFilterLabels(configData: LiveFilterConfigData) {
        val binding = bindingOrNull ?: return
        val regionPrefix = binding.root.context.getString(R.string.live_filter_country)
        val languagePrefix = binding.root.context.getString(R.string.language)
        // Labels change only for the entries whose sid matches the current codes; with no match,
        // the existing text stays.
        configData.regions.find { it.sid == countryCode }?.let { current ->
            binding.liveFilterCountryText.text = binding.root.context.getString(R.string.live_filter_value, regionPrefix, current.text)
        }
        configData.languages.find { it.sid == languageCode }?.let { current ->
            binding.liveFilterLanguageText.text = binding.root.context.getString(R.string.live_filter_value, languagePrefix, current.text)
        }
    }

    /**
     * Page type compared with the PARTY page type to choose the empty-list message.
     */
    private var pageType: String = ""

    /**
     * Value of the selected tag, sent as the tag request parameter.
     */
    private var tag: String = ""

    private var tagTitle: String = ""

    /**
     * Region sid sent as the country parameter by the filtered feed; a non-empty value at initView
     * turns the top bar white.
     */
    private var countryCode: String = ""

    /**
     * Language sid sent as filter_lang by the filtered feed.
     */
    private var languageCode: String = ""

    /**
     * Column id sent with each request; it also picks enter sources, the limit exemption and the
     * tracker source.
     */
    private var column: String = ""

    /**
     * Current feed; a refresh resets it to FILTER and a sparse filtered first page switches it to
     * RECOMMEND.
     */
    private var source: ListSource = ListSource.FILTER

    /**
     * Set by the VIP subscription event; it lifts the load-more limit for the rest of this
     * fragment's life.
     */
    private var vipSubscribed = false

    /**
     * Backing list shared with cfgAdapter; getData and appendRecommendItems change it directly,
     * and setEmptyState notifies the adapter.
     */
    private val liveItems: MutableList<LiveCfgItem> = ArrayList()
    private val cfgAdapter: LiveCfgListAdapter by lazy { LiveCfgListAdapter(liveItems, 1) }
    private val tagsAdapter: LiveTagsAdapter by lazy { LiveTagsAdapter(0, null) }
    private val tagList: MutableList<LiveListBean.TagsBean> by lazy { ArrayList() }
    private val countryAdapter: LiveCountryAdapter by lazy { LiveCountryAdapter(0, null) }
    private val countryList: MutableList<LiveListBean.CountriesBean> by lazy { ArrayList() }
    private val extendCountryList: MutableList<LiveListBean.ExtendCountryBean> by lazy { ArrayList() }

    /**
     * 弹出当前本地缓存中的筛选面板。
     *
     * @param filterType 要显示的筛选类型。
     * @param anchor 弹窗锚点，优先使用被点击的筛选 Tab。
     */
    private fun showFilterPopupIfData(filterType: LiveFilterPopupWindow.FilterType, anchor: View) {
        // Opens no popup until a page has delivered filter config.
        val configData = filterConfig ?: return
        showFilterPopup(filterType, anchor, configData)
    }

    /**
     * 渲染筛选弹窗并绑定拖拽切换。
     *
     * @param filterType 初始展示的筛选类型。
     * @param anchor 弹窗定位锚点。
     * @param configData 当前筛选配置数据。
     */
    private fun showFilterPopup(filterType: LiveFilterPopupWindow.FilterType, anchor: View, configData: LiveFilterConfigData) {
        // Region and language popups share the same config; an empty option list for the requested
        // type opens nothing.
        val items = if (filterType == LiveFilterPopupWindow.FilterType.REGION) configData.regions else configData.languages
        if (items.isEmpty()) {
            return
        }
        updateFilterTabs(filterType)
        // Passes the current sid only when the user has already chosen that filter, so the popup
        // preselects nothing otherwise.
        val selectedIndex = when (filterType) {
            LiveFilterPopupWindow.FilterType.REGION -> if (regionSelected) countryCode else null
            LiveFilterPopupWindow.FilterType.LANGUAGE -> if (languageSelected) languageCode else null
        }
        val popup = LiveFilterPopupWindow(requireContext(), configData, filterType, selectedIndex) { type, item ->
            onFilterSelected(type, item)
        }
        // The dismiss callback receives this exact popup so that onFilterDismissed can ignore it
        // after it has been replaced.
        popup.setOnDismissListener { onFilterDismissed(popup) }
        // Touches on the popup are checked against the tab bar so the user can drag across to the
        // other filter type.
        popup.setTouchListener { rawX, rawY ->
            onFilterDrag(filterType, popup, anchor, rawX, rawY)
        }
        // Stored before showing, so the dismiss and drag handlers see this popup as the current
        // one.
        filterPopup = popup
        popup.showAnchored(anchor)
    }

    /**
     * 处理国家或语言筛选项选择结果。
     *
     * @param filterType 用户选择的筛选类型。
     * @param item 被选中的筛选项，sid 会同步到列表查询参数。
     */
    private fun onFilterSelected(filterType: LiveFilterPopupWindow.FilterType, item: LiveFilterBean) {
        // Logs 1 for region or 2 for language, along with the chosen sid, before applying it.
        LiveListTracker.logFilterConditionClick(getFilterSource(), if (filterType == LiveFilterPopupWindow.FilterType.REGION)
            1 else 2, item.sid)
        when (filterType) {
            LiveFilterPopupWindow.FilterType.REGION -> {
                countryCode = item.sid
                regionSelected = true
                mBinding.liveFilterCountryText.text = mBinding.root.context.getString(R.string.live_filter_value, mBinding.root.context.getString(R.string.live_filter_country), item.text)
            }
            LiveFilterPopupWindow.FilterType.LANGUAGE -> {
                languageCode = item.sid
                languageSelected = true
                mBinding.liveFilterLanguageText.text = mBinding.root.context.getString(R.string.live_filter_value, mBinding.root.context.getString(R.string.language), item.text)
            }
        }
        // Any pick, even the value already chosen, reloads from page 1 and scrolls to the top
        // afterwards.
        refreshAfterFilter()
    }

    /**
     * 响应筛选 popup dismiss，清理引用并恢复筛选 Tab 状态。
     * @param popup 发生 dismiss 的弹窗实例，用于避免误清理新弹窗。
     */
    private fun onFilterDismissed(popup: LiveFilterPopupWindow) {
        // Only the current popup clears the field and restores the tab styles.
        if (filterPopup == popup) {
            filterPopup = null
            bindingOrNull?.let { updateFilterTabs() }
        }
    }

    /**
     * 处理筛选内容区域手势拖拽。
     * @param currentType 当前弹窗类型。
     * @param popup 当前弹窗实例。
     * @param anchor 当前锚点。
     * @param rawX 拖拽点屏幕 x。
     * @param rawY 拖拽点屏幕 y。
     */
    private fun onFilterDrag(currentType: LiveFilterPopupWindow.FilterType, popup: LiveFilterPopupWindow, anchor: View, rawX: Float, rawY: Float): Boolean {
        // Switches only when the finger is over the other tab; dragging within the same tab leaves
        // the popup open.
        val target = findFilterTypeAt(rawX, rawY)
        if (target != null && target != currentType) {
            popup.dismiss()
            // The new popup opens in a later post to the anchor, after the dismissal has run and
            // cleared the old reference; returning true reports the touch as handled.
            anchor.post { showFilterTab(target) }
            return true
        }
        return false
    }

    /**
     * 国家/语言 Tab 点击或拖拽切换时上报并弹出对应筛选面板。
     * @param filterType 点击的筛选类型。
     */
    private fun showFilterTab(filterType: LiveFilterPopupWindow.FilterType) {
        // The popup is anchored to the tab for its type and the click is logged even when no
        // filter config has arrived yet.
        val binding = bindingOrNull ?: return
        val anchor = when (filterType) {
            LiveFilterPopupWindow.FilterType.REGION -> binding.liveFilterCountryLayout
            LiveFilterPopupWindow.FilterType.LANGUAGE -> binding.liveFilterLanguageLayout
        }
        LiveListTracker.logFilterClick(getFilterSource(), if (filterType == LiveFilterPopupWindow.FilterType.REGION)
            1 else 2)
        showFilterPopupIfData(filterType, anchor)
    }

    private fun showLoading() {
        // A single non-cancelable dialog is created lazily and reused; a second call while it is
        // showing does nothing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext()).also {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
            }
        }
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog?.show()
    }

    private fun hideLoading() {
        // Safe to call when the dialog was never created or is already hidden.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * 判断拖拽坐标落在国家 Tab 还是语言 Tab。
     *
     * @param rawX 手指在屏幕上的 x 坐标。
     * @param rawY 手指在屏幕上的 y 坐标。
     * @return 命中的筛选类型；没有命中筛选条时返回 null。
     */
    private fun findFilterTypeAt(rawX: Float, rawY: Float): LiveFilterPopupWindow.FilterType? {
        // The region tab is tested first, and a point outside both tabs returns null.
        val binding = bindingOrNull ?: return null
        if (isPointInView(binding.liveFilterCountryLayout, rawX, rawY)) {
            return LiveFilterPopupWindow.FilterType.REGION
        }
        if (isPointInView(binding.liveFilterLanguageLayout, rawX, rawY)) {
            return LiveFilterPopupWindow.FilterType.LANGUAGE
        }
        return null
    }

    private fun isPointInView(view: View, rawX: Float, rawY: Float): Boolean {
        // A tab that is not shown on screen never counts as hit.
        if (view.isShown.not()) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Edges are inclusive and use screen coordinates, e.g. a tab at x 100 with width 200
        // accepts rawX from 100 to 300.
        return rawX >= location[0] && rawX <= location[0] + view.width &&
            rawY >= location[1] && rawY <= location[1] + view.height
    }

    /**
     * 筛选条件变化后显示加载框并刷新第一页，刷新完成后列表回到顶部。
     */
    private fun refreshAfterFilter() {
        // The flag must be set before getData so the finally block of this refresh can see it.
        refreshPending = true
        showLoading()
        getData(true)
    }

    private fun setEmptyState(applyEmptyState: Boolean = true) {
        // Decides between list and empty layout from liveItems. With applyEmptyState false, an
        // empty list keeps whichever view is showing, but the adapter is still notified.
        val showEmptyView = liveItems.isEmpty()
        if (showEmptyView) {
            if (applyEmptyState) {
                showEmptyView(1)
            }
        } else {
            showEmptyView(0)
        }
        cfgAdapter.notifyDataSetChanged()
    }

    /**
     * 0 shows the list, 1 shows the empty message chosen by pageType, 2 shows the network message;
     * other values change nothing.
     */
    private fun showEmptyView(type: Int) {
        val mBinding = mBinding ?: return
        when (type) {
            0 -> {
                mBinding.liveRecyclerView.visibility = View.VISIBLE
                mBinding.emptyLayout.visibility = View.GONE
            }
            1 -> {
                mBinding.liveRecyclerView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.emptyImage.setImageResource(R.drawable.icon_empty_party)
                if (pageType == HomeBaseFragment.PageType.PARTY.pageType) {
                    mBinding.emptyText.text = AppUtils.getString(R.string.live_list_empty)
                } else {
                    mBinding.emptyText.text = AppUtils.getString(R.string.live_stream_list_empty)

                }
            }

            2 -> {
                mBinding.liveRecyclerView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.emptyImage.setImageResource(R.drawable.icon_empty_net)
                mBinding.emptyText.text = AppUtils.getString(R.string.network_unavailable)
            }

        }

    }

    /**
     * Appends tags and rebinds the adapter to the same tagList that onTagClick indexes into.
     */
    private fun addTags(tags: List<LiveListBean.TagsBean>) {
        tagList.addAll(tags)
        if (tagList.size == 0) {
            mBinding.tagsRecyclerView.visibility = View.GONE
        } else {
            mBinding.tagsRecyclerView.visibility = View.VISIBLE
        }
        tagsAdapter.setNewData(tagList)
    }

    /**
     * Appends countries and rebinds the adapter to countryList, which onCountryClick reads by
     * position.
     */
    private fun addCountries(countries: List<LiveListBean.CountriesBean>) {
        countryList.addAll(countries)
        if (countryList.size == 0) {
            mBinding.countryLayout.visibility = View.GONE
        } else {
            mBinding.countryLayout.visibility = View.VISIBLE
        }
        countryAdapter.setNewData(countryList)
    }

    /**
     * 判断当前筛选结果是否需要拼接全平台推荐。
     *
     * @param filterItems 当前页展示项列表，主播项需要计入有效结果数。
     * @return 存在地区/语言筛选且有效结果少于等于阈值时返回 true，否则返回 false。
     */
    private fun shouldSwitchToRecommend(filterItems: List<LiveCfgItem>): Boolean {
        val hasFilter = regionSelected || languageSelected
        // For example, with a region picked, 4 anchors plus any number of other items gives 4 <=
        // 6, so the switch happens; with no region or language picked it never does.
        val filterAnchorCount = filterItems.count { it.type == 0 }
        return hasFilter && filterAnchorCount <= 6
    }

    /**
     * 追加地区/语言筛选结果不足时拼接的全平台推荐数据。
     *
     * @param page 推荐流请求的页码，推荐切换起点为 1。
     * @param response 当前推荐页服务端返回的响应。
     * @return 本页有数据时返回 true，其余情况返回 false。
     */
    private fun appendRecommendItems(page: Int, response: LiveCfgListResponse?): Boolean {
        bindingOrNull ?: return false
        // A missing, failed or empty page appends nothing and leaves recommendPage unchanged, so
        // the same page is requested again.
        if (response?.data == null || response.result != 1 || response.data.list.isNullOrEmpty()) {
            return false
        }
        // The page counts as loaded even if its items are skipped below, so the next load-more
        // moves on.
        recommendPage = page
        val items = LiveCfgListAdapter.filterItems(response.data.list)
        val hasAnchor = items.any { it.type == 0 }
        // Until some recommend page contains an anchor, pages without one are skipped but still
        // reported as data, so the tip never sits above non-anchor items alone.
        if (recommendTipAdded.not() && hasAnchor.not()) {
            return true
        }
        // Before the first appended recommend items, a type 1001 row carrying the tip text is
        // inserted once.
        if (recommendTipAdded.not()) {
            val tipItem = LiveCfgItem().apply {
                type = 1001
                title = getString(R.string.live_filter_recommend_tip)
            }
            liveItems.add(tipItem)
            recommendTipAdded = true
        }
        liveItems.addAll(items)
        return true
    }

    private fun onCfgItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Only anchor items (type 0) open a live room; other item types ignore the click.
        val liveCfgItem = cfgAdapter.getItem(i) ?: return
        if (liveCfgItem.type == 0) {
            // The recommend flag is "3" when masterData.recommend is non-empty and "0" otherwise.
            val isRecommend = if (liveCfgItem.masterData.recommend.isNullOrEmpty()) "0" else "3"
            if (isRecommendColumn()) {
                // The two columns checked here each get their own enter source; other columns
                // leave the enter source unchanged.
                SdkConfig.getInstance().setEnterSource(8)
            } else if (isOtherColumn()) {
                SdkConfig.getInstance().setEnterSource(7)
            }
            JumpHelper.enterLiveRoom(WeakReference(context), liveCfgItem.masterData, false, isRecommend)
        }
    }

    private fun onTagClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Clicking the tag that is already selected does nothing.
        if (tagList[i].selected != 1) {
            tagList[i].selected = 1
            // Only a tag with a value becomes the filter: the others are cleared, the list reloads
            // from page 1 and the choice is reported.
            tagList[i].value?.let {
                tag = it
                tagTitle = tagList[i].title
                for (index in tagList.indices) {
                    if (index == i) {
                        continue
                    }
                    tagList[index].selected = 0
                }
                adapter.notifyDataSetChanged()
                refreshAfterFilter()
                try {
                    if (TextUtils.isEmpty(tag).not() ) {
                        LiveTagReporter.reportTagSelect(column, tag)
                    }
                } catch (ignore: Throwable) {}
            }

        }
    }

    private fun onCountryClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Opens the country list screen for the tapped country with its value, tag and the current
        // column.
        val intent = Intent(context, LiveCountryActivity::class.java)
        intent.putExtra("country", countryList[i].value)
        intent.putExtra("countryTag", countryList[i].tag)
        intent.putExtra("column", column)
        startActivity(intent)
    }

    private fun onRegionFilterClick(view: View) {
        showFilterTab(LiveFilterPopupWindow.FilterType.REGION)
    }

    private fun onLanguageFilterClick(view: View) {
        showFilterTab(LiveFilterPopupWindow.FilterType.LANGUAGE)
    }

    private fun onExtendCountryClick(view: View) {
        // A new popup is built each time with the extended countries cached in bindListData and
        // dropped below the view with id top.
        val countryPopup = context?.let { CountryPopupWindow(it, 1) }
        countryPopup?.setData(extendCountryList)

        countryPopup?.showAsDropDown(this.view?.findViewById(R.id.top))
        countryPopup?.setOnCountryPopHiddenListener(object : CountryPopupWindow.OnHideListener {
            override fun hide() {
                // 弹框隐藏回调
            }
        })
        countryPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
            }

        })
    }

    /**
     * 标记 VIP 订阅成功，取消分页限制并恢复下拉刷新。
     * @param it 订阅成功事件携带值，未使用。
     */
    private fun onVipSubscribed(it: Boolean?) {
        // The limit stays lifted for this fragment; the event's value is not checked.
        vipSubscribed = true
        bindingOrNull?.refreshLayout?.setEnableRefresh(true)
    }

    private fun onRefresh(it: RefreshLayout) {
        LogUtils.getInstance().d("测试直播", "setOnRefreshListener")
        getData(true)
    }

    /**
     * 响应列表底部上拉加载，超过直播限制页数时弹出限制弹窗。
     * @param it 刷新控件。
     */
    private fun onLoadMore(it: RefreshLayout) {
        // Blocked load-more only closes the footer spinner; otherwise a normal paged load follows.
        if (shouldStopLoadMore()) {
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        getData(false)
    }

    /**
     * 列表替换完成后滚动到顶部，并同步展开 AppBar 避免顶部吸附状态遮挡。
     */
    private fun scrollListToTop() {
        val binding = bindingOrNull ?: return
        // The app bar is expanded without animation so that the top of the list is not left under
        // a collapsed header.
        binding.appBar.setExpanded(true, false)
        // Any fling in progress is stopped first so that it cannot move the list away from
        // position 0 again.
        binding.liveRecyclerView.stopScroll()
        binding.liveRecyclerView.scrollToPosition(0)
    }

}
