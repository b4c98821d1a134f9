/*
 * Shows a vertically paged, one-video-per-screen feed that is loaded page by page from one of two
 * feed endpoints, chosen by whether a dynamic id argument was supplied. onFragmentCreated wires a
 * RecyclerView with a snap helper, a limit-aware layout manager and a pull-to-refresh layout.
 * onFragmentVisible runs the first load, and later refreshes and near-end paging go through
 * loadVideos. When scrolling settles, selectVisibleVideo picks the snapped item and playVideoAt
 * binds a player from the preload cache to its holder and tells the cache which URLs surround it.
 * For a non-VIP user under an active limit, both the layout manager and the scroll handler stop
 * the feed at a configured item count and show a limit dialog.
 */
package app.glo.pala.component.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.analytics.events.InteractionEvents
import com.common.other.view.LoadingDialog
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.opensource.svgaplayer.SVGACallback
import app.events2.LiveDataStore
import settings.SettingKeyConstants
import app.urlconfig.DomainConfig
import app.ui.binding.FragmentShortVideoBinding
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.HttpClient
import ph.BaseFragment
import gift3.CommentRefreshEvent
import app.util.AppUtils
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.home.dialog.LiveLimitDialog
import app.pala.component.video.adapter.VideoPagerAdapter
import app.pala.component.video.adapter.VideoViewHolder
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse
import yx.glo.pala.data.bean.http.init0.LimitModel

class ShortVideoFragment : BaseFragment() {

    companion object {
        /**
         * The argument key must match the one onAttach reads back into dynamicId.
         */
        fun newInstance(dynamicId: String):ShortVideoFragment {
            val fragment = ShortVideoFragment()
            val bundle = Bundle()
            bundle.putString("dynamic_id", dynamicId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentShortVideoBinding
    private lateinit var adapter: VideoPagerAdapter
    private lateinit var videoLayoutManager: LinearLayoutManager
    private lateinit var snapHelper: androidx.recyclerview.widget.PagerSnapHelper
    /**
     * Passed to VideoPagerAdapter when the RecyclerView is set up; playVideoAt and
     * selectVisibleVideo index adapter positions into this list.
     */
    private val videoList = mutableListOf<MatchVShowResponse.VSHowUserInfo>()

    /**
     * The value -1 equals RecyclerView.NO_POSITION, which selectVisibleVideo treats as nothing
     * played yet.
     */
    private var lastPosition = -1
    /**
     * Holds the next page number to request: it starts at 1, is reset to 1 on refresh and is
     * incremented only after a successful non-empty response, so an empty page is requested again
     * with the same number.
     */
    private val page = AtomicInteger(1)
    /**
     * Set before each request and cleared in both callbacks; loadVideos returns early while it is
     * set.
     */
    private val mLoading = AtomicBoolean(false)

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    private val videoPreloadCache: VideoPreloadCache by lazy {
        VideoPreloadCache.PRESET_FACTORY.create(requireContext())
    }

    /**
     * Becomes true once item 0 has been started, either by the delayed start after a refresh or by
     * selectVisibleVideo.
     */
    private var initialPlayed: Boolean = false
    private var currentHolder: VideoViewHolder? = null

    /** When the page was made: its stay is reported when it is destroyed. */
    private val timeStart = System.currentTimeMillis()
    /**
     * True only for a non-VIP user whose config has is_limit equal to 1; a missing limit config
     * counts as not limited.
     */
    private val isVideoLimited: Boolean
        get() {
            if (isVip()) {
                return false
            }
            return videoLimit()?.is_limit == 1
        }

    private var dynamicId: String = ""

    private var limitDialog: LiveLimitDialog? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Read from AppConfigManager on every call and may be null, so callers handle a missing
     * config.
     */
    private fun videoLimit() = AppConfigManager.getInstance().getInitSyncBean().vodeo_show_limit


    private var mIsVip = false
    /**
     * A positive result is cached in mIsVip, so once VIP, later calls skip the lookup; a missing
     * cache entry or a vip_type of 0 counts as not VIP.
     */
    private fun isVip(): Boolean {
        if (mIsVip) return true
        val cached = VipManager.getCachedVipInfo()
        if ((cached?.vip_type ?: 0) > 0) {
            mIsVip = true
            return true
        }
        return false
    }


    /**
     * 播放指定位置的视频
     */
    private fun playVideoAt(position: Int) {
        Logger2.debug(
            "测试预加载","playVideoAt:$position"
        )
        // findHolder returns null when no view holder is bound at that position, and then nothing
        // plays, no preload is updated and no further page is requested.
        val holder = findHolder(position) ?: return

        currentHolder = holder
        val url = videoList[position].homepage_video
        val player = videoPreloadCache.getPlayer(url!!)
        holder.bindPlayer(player)
        holder.startPlay(url)

        // 预加载逻辑
        val preloadUrls = videoPreloadCache.getVideoUrlsAround(position, videoList)
        // The cache is given the URLs around the current position, so neighbouring videos can be
        // prepared before the user swipes to them.
        videoPreloadCache.updatePreload(preloadUrls)


        // Paging threshold: with 10 items, playing position 7 (7 >= 10 - 3) requests the next
        // page; further triggers while that request runs are dropped by the mLoading check.
        if (position >= videoList.size - 3) {
            loadVideos(false)
        }
    }

    /**
     * Empty hook that initData calls when the first load fails or returns no items.
     */
    fun onNoData() {
    }

    fun onDataReceived() {
    }

    override val statisticsPlayDuration: Long
        get() = 0L


    override fun setFragmentLayoutId(): View {
        binding = FragmentShortVideoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    override fun onFragmentCreated(view: View) {

        // 初始化
        videoLayoutManager = SafeLinearLayoutManager(context)
        snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.videoPage)
        binding.videoPage.run {
            setHasFixedSize(true)
            layoutManager = videoLayoutManager
            // Inside run, adapter names the RecyclerView property, so the fragment's own field is
            // set explicitly through this@ShortVideoFragment.
            adapter = VideoPagerAdapter(videoList).also {
                this@ShortVideoFragment.adapter = it
            }
        }
        videoLayoutManager.scrollToPosition(0)

        setupScrollListener()

        binding.svgaImage.apply {
            setClearsAfterStop(true)
            setCallback(EmptyVideoPlayCallback())
        }


        updateRefreshEnabled()
        // Load-more is turned off because paging is driven by playVideoAt near the end of the
        // list.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadVideos(true)
        }

        binding.emptyButton.setOnClickListener {
            loadVideos(true)
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // A page counter above 1 means a first page has already loaded, so showing the fragment
        // again neither reloads nor shows the loading dialog.
        if (page.get() > 1) return
        showLoading(cancelable = false, outSideCancelable = false)
        initData()
    }

    override fun onFragmentInvisible() {
        super.onFragmentInvisible()
        currentHolder?.pausePlayback()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        currentHolder?.resumePlayback()
    }

    /**
     * 页面销毁
     */
    override fun onPageDestroy() {
        super.onPageDestroy()
        // Stay time is sent in whole seconds: 95,400 ms gives 95.
        InteractionEvents.reportVideoHomeVisit((System.currentTimeMillis() - timeStart) / 1000, "" + UserLoginInfo.getInstance().uid)
    }


    /**
     * 模块数据加载
     */
    private fun initData() {


        // Unlike loadVideos, this path shows and hides the loading dialog, does not check mLoading
        // or the view limit, and does not start playback itself.
        var params = AppUtils.getCommonParams()!!
        params[SettingKeyConstants.PAGE] = "${page.get()}"
        if (dynamicId.isNotEmpty()) {
            params["dynamic_id"] = dynamicId
        }
        // The person video endpoint is used when a dynamic id was passed, the general feed
        // otherwise.
        var url = if (dynamicId.isNotEmpty()) {
            DomainConfig.prefixApiUrl("/feed/dynamic/getPersonVideo")
        } else {
            DomainConfig.prefixApiUrl("/feed/dynamic/getDynamicVideo")
        }

        mLoading.set(true)
        HttpClient.request(
            url!!, RequestParams(params),
            object : JSONHttpResponseHandler<Any>(
                MatchVShowResponse::class.java
            ) {
                override fun onFailure(throwable: Throwable?) {
                    hideLoadingDialog()
                    super.onFailure(throwable)
                    mLoading.set(false)
                    updateRefreshEnabled()
                    onNoData()
                }

                override fun onSuccess(baseResponse: HttpBaseResponse) {
                    hideLoadingDialog()
                    mLoading.set(false)
                    updateRefreshEnabled()

                    // A result other than 1 leaves the list unchanged and calls neither hook; an
                    // empty or null data list calls onNoData.
                    if (baseResponse.result == 1) {
                        (baseResponse as MatchVShowResponse).data?.takeIf { it.isNotEmpty() }
                            ?.let {
                                onDataReceived()
                                // initData runs on visibility changes only until a first page
                                // has loaded, so it always replaces the list with page 1.
                                page.addAndGet(1)
                                adapter.replaceData(it)
                                return
                            }
                        onNoData()
                    }
                }
            })
    }

    // 加载视频
    private fun loadVideos(isRefresh: Boolean) {
        // This drops a refresh as well as a page load while any request is in flight, since
        // mLoading is shared with initData.
        if (mLoading.get()) return

        // A limited user cannot refresh: the refresh animation is ended, the limit dialog is shown
        // and the refresh gestures are switched off again.
        if (isRefresh && isVideoLimited) {
            binding.smartRefreshLayout.finishRefresh()
            videoLimit()?.let { 
                showLimitDialog(it)
            }
            updateRefreshEnabled()
            return
        }

        // A refresh restarts at page 1, while a near-end load sends the current counter.
        if (isRefresh) {
            page.set(1)
        }

        var params = AppUtils.getCommonParams()!!
        params[SettingKeyConstants.PAGE] = "${page.get()}"
        if (dynamicId.isNotEmpty()) {
            params["dynamic_id"] = dynamicId
        }
        var url = if (dynamicId.isNotEmpty()) {
            DomainConfig.prefixApiUrl("/feed/dynamic/getPersonVideo")
        } else {
            DomainConfig.prefixApiUrl("/feed/dynamic/getDynamicVideo")
        }
        mLoading.set(true)
        HttpClient.request(
            url!!, RequestParams(params),
            object : JSONHttpResponseHandler<Any>(MatchVShowResponse::class.java) {
                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    mLoading.set(false)
                    binding.smartRefreshLayout.finishRefresh()
                    updateRefreshEnabled()
                }

                override fun onSuccess(baseResponse: HttpBaseResponse) {
                    mLoading.set(false)
                    binding.smartRefreshLayout.finishRefresh()
                    updateRefreshEnabled()
                    if (baseResponse.result == 1) {
                        (baseResponse as MatchVShowResponse).data?.takeIf { it.isNotEmpty() }
                            ?.let { data ->
                                page.addAndGet(1)
                                // A refresh replaces the list, and any other successful load
                                // appends the new items after the existing ones.
                                if (isRefresh) {
                                    adapter.replaceData(data)
                                    // The first start of item 0 is deferred 300 ms after
                                    // replaceData, because playVideoAt needs a bound holder; once
                                    // initialPlayed is set, later refreshes do not auto-start item
                                    // 0 again.
                                    MainScope().launch {
                                        delay(300)
                                        if (!initialPlayed && adapter.itemCount > 0) {
                                            initialPlayed = true
                                            lastPosition = 0
                                            playVideoAt(0)
                                        }
                                    }

                                } else {
                                    adapter.appendData(data)
                                }
                            }
                    }
                }
            })
    }


    /**
     * 滚动监听设置
     */
    private fun setupScrollListener() {

        // onScrollStateChanged selects when scrolling stops, and onScrolled returns while the list
        // can move both ways, so it only selects at the top or bottom edge.
        binding.videoPage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectVisibleVideo(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                if (recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
                    return
                }
                selectVisibleVideo(recyclerView)
            }

        })

    }

    private fun findHolder(position: Int): VideoViewHolder? =
        binding.videoPage.findViewHolderForAdapterPosition(position) as? VideoViewHolder

    /**
     * The snap helper gives the item the pager settled on; out-of-range positions and the
     * already-playing position are ignored, so repeated idle events do not restart the video.
     */
    private fun selectVisibleVideo(rv: RecyclerView) {
        val view = snapHelper.findSnapView(videoLayoutManager)
        val position = if (view != null) rv.getChildAdapterPosition(view) else RecyclerView.NO_POSITION

        if (position == RecyclerView.NO_POSITION || position < 0 || position >= videoList.size) return
        if (lastPosition == position) return

        // Past the limit, the list is pushed back and nothing plays.
        if (tryScrollToLimit(position)) return

        // 特殊处理首次
        if (position == 0 && initialPlayed && lastPosition == RecyclerView.NO_POSITION) {
            return
        }

        playVideoAt(position)
        lastPosition = position

        // Marking item 0 as played stops the delayed post-refresh start from starting it a second
        // time.
        if (position == 0) {
            initialPlayed = true
        }
    }

    /**
     * With show_page_num 5, limitPos is 4 and forward scrolling is blocked once the first fully
     * visible item is index 4 or later; when no item is fully visible the position is -1 and
     * nothing is blocked.
     */
    private fun isVideoLimitPage(): Boolean {
        if (isVip()) return false
        val limitModel = videoLimit() ?: return false
        if (limitModel.is_limit != 1) return false

        val first = videoLayoutManager.findFirstCompletelyVisibleItemPosition()
        val limitPos = (limitModel.show_page_num - 1).coerceAtLeast(0)
        return first >= limitPos
    }



    /**
     * At most one limit dialog is shown at a time, and none is shown while the fragment has no
     * activity.
     */
    private fun showLimitDialog(limitModel: LimitModel) {
        if (limitDialog?.isShowing == true) return
        activity?.let {
            limitDialog =
                LiveLimitDialog(it, limitModel, null, LiveLimitDialog.LimitEventScene.SMALL_VIDEO)
                    .also { dialog -> dialog.show() }
        }
    }

    /**
     * Positions are 0-based: with show_page_num 5, positions 0 to 4 play and position 5 is
     * scrolled back to 4 with the dialog shown. A true result tells the caller not to play, and
     * any exception is logged and treated as not limited.
     */
    private fun tryScrollToLimit(position: Int): Boolean {
        return try {
            if (isVip()) return false
            val limitModel = videoLimit() ?: return false
            if (limitModel.is_limit != 1) return false
            if (position >= limitModel.show_page_num) {
                videoLayoutManager.scrollToPosition((limitModel.show_page_num - 1).coerceAtLeast(0))
                showLimitDialog(limitModel)
                return true
            }
            false
        } catch (e: Exception) {
            Logger2.error(e)
            false
        }
    }


    /**
     * dynamicId is read here, before any load can run, and the observers are registered with this
     * fragment as their lifecycle owner.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dynamicId = arguments?.getString("dynamic_id") ?: ""
        observeEvents()
    }

    /**
     * Removes the dynamic_event entry from the shared store and releases the players held by the
     * preload cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveDataStore.getInstance().remove("dynamic_event")
        videoPreloadCache.releaseAll()
    }

    private fun observeEvents() {
        LiveDataStore.getInstance().getSingleEvent(
            "comment_video_refresh_count",
            CommentRefreshEvent::class.java
        ).observe(this, Observer<CommentRefreshEvent> {
            // Only the holder that is currently playing gets the new comment count.
            currentHolder?.binding?.extendInfoView?.refreshCommentNum(it.count())
        })

        LiveDataStore.getInstance().getChannel(
            "vip_subscribe_success",
            Boolean::class.java
        ).observe(this, Observer<Boolean> {
            mIsVip = true
            limitDialog?.dismiss()
            updateRefreshEnabled()
        })
    }


    /**
     * An inner class, so it can use the fragment's limit checks. A forward scroll (dy > 0) on the
     * limit page consumes 0 pixels and shows the dialog, while scrolling back is still allowed.
     */
    private inner class SafeLinearLayoutManager(context: Context?) :
        LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        override fun scrollVerticallyBy(
            dy: Int,
            recycler: RecyclerView.Recycler?,
            state: RecyclerView.State?
        ): Int {
            if (dy > 0 && isVideoLimitPage()) {
                videoLimit()?.let { showLimitDialog(it) }
                return 0
            }
            return super.scrollVerticallyBy(dy, recycler, state)
        }
    }

    /**
     * A callback that ignores every animation event, set on the SVGA view.
     */
    private class EmptyVideoPlayCallback : SVGACallback {
        override fun onRepeat() {
        }

        override fun onFinished() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

        override fun onPause() {
        }
    }

    /**
     * This runs from network callbacks and observers that may fire before setFragmentLayoutId
     * assigns binding, and reading an uninitialized lateinit property throws.
     */
    private fun updateRefreshEnabled() {
        if (!::binding.isInitialized) return
        val enable = !isVideoLimited
        binding.smartRefreshLayout.setEnableRefresh(enable)
        binding.smartRefreshLayout.setEnableOverScrollDrag(enable)
        binding.smartRefreshLayout.setEnableOverScrollBounce(enable)
    }


    /**
     * 显示加载框
     */
    fun showLoading(cancelable: Boolean, outSideCancelable: Boolean) {
        // The dialog is created on first use from the activity, and any exception thrown by show
        // is printed and ignored.
        if (loadingDialog == null) loadingDialog = activity?.let {
            LoadingDialog(it)
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(outSideCancelable)
        try {
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 隐藏加载框
     */
    fun hideLoadingDialog() {
        // Clearing the reference makes the next showLoading build a new dialog.
        loadingDialog?.let {
            try {
                if (it.isShowing) {
                    loadingDialog?.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadingDialog = null
        }
    }
}
