/*
 * Shows one tab of recommended users as a two-column grid or a single-column list, depending on
 * the style argument, and pages them through a fragment-scoped view model. Pull-to-refresh and
 * load-more on the refresh layout call loadUsers, and observers on the view model's LiveData write
 * the results into one shared users list that both adapters wrap. A vipLimit flag, set while
 * results are trimmed, switches load-more and reaching the bottom from loading pages to showing a
 * lock overlay and opening the subscription screen. Item taps open a profile, start a video call
 * or chat, or send a greeting, depending on the user's sex and greeting status.
 */
package yx.glo.pala.component.find.fragment.new0

import app.analytics.events.MembershipTracker
import app.analytics.events.VideoChatEvents
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norsavia.PortraitAuthGuideDialog
import base.BaseFragment
import click.ClickListenerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.viewpager.headerviewpager.ScrollableHelper
import app.listener.DialogListener
import app.events2.LiveDataStore
import app.ui.binding.FindNewChildFragmentBinding
import app.jump.JumpHelper
import logging.Logger
import sdk.SdkConfig
import findnew.FindNewChildViewModel
import app.util.AppUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.viewmodel.ErrorMessage
import app.viewmodel.RefreshValue
import yx.glo.pala.R
import yx.glo.pala.component.find.fragment.FindBoyFragment
import yx.glo.pala.component.find.fragment.new0.child.FindChildNewAdapter2
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.homepage.FindReferViewModel
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.FilterResponse
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * 发现 -- 推荐
 */
class FindChildNewFragment : BaseFragment(), ScrollableHelper.ScrollableProvider {
    /**
     * Set in onCreateContentView and reached only through safe calls afterwards, so calls made
     * before inflation do nothing.
     */
    private var binding: FindNewChildFragmentBinding ?= null
    private val recommendViewModel: FindNewChildViewModel by lazy { createRecommendViewModel() }
    private val homePageViewModel: FindReferViewModel by activityViewModels()
    private var fromSource: Int = 0
    /**
     * Holds 1 while the last successful load was trimmed by limitToVip, otherwise 0.
     * onLoadMoreTriggered and onReachBottom both branch on it, and onVipSubscribeSuccess resets
     * it.
     */
    private var vipLimit = 0
    /**
     * Both adapters are built on this same list and it is changed in place, so a notify call is
     * enough for the attached adapter to show the changes.
     */
    private val users: ArrayList<RecommendUser> = arrayListOf()
    /**
     * Both adapters are created lazily, but only the one matching style is attached to the
     * RecyclerView.
     */
    private val gridAdapter: FindChildNewAdapter by lazy { createGridAdapter() }
    private val listAdapter: FindChildNewAdapter2 by lazy { createListAdapter() }
    private var sid: String = ""
    private var sName: String = ""
    /**
     * "1" selects the grid; any other value, including empty, selects the list.
     */
    private var style: String = ""
    private var ageFilter: String = ""
    private var sexFilter: String = ""
    private var areaFilter: String = ""

    companion object {
        /**
         * Each value stored here is read back under the same key in onViewCreated.
         */
        fun newInstance(sid: String, sName: String, style: String, fromSource: Int = 0): FindChildNewFragment {
            val args = Bundle()
            args.putString("sid", sid)
            args.putString("sName", sName)
            args.putString("style", style)
            args.putInt("fromSource", fromSource)
            val fragment = FindChildNewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun createRecommendViewModel(): FindNewChildViewModel {
        // Scoped to this fragment, unlike homePageViewModel, which is shared with the host
        // activity.
        return ViewModelProviders.of(this).get(FindNewChildViewModel::class.java)
    }

    private fun createListAdapter(): FindChildNewAdapter2 {
        return FindChildNewAdapter2(users)
    }

    private fun createGridAdapter(): FindChildNewAdapter {
        return FindChildNewAdapter(users)
    }

    override fun onCreateContentView(): View {
        binding = FindNewChildFragmentBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun getLoadDelay(): Long {
        // 0 表示不做任何延迟
        return 0
    }

    /**
     * Notifies whichever adapter onViewCreated attached, which is chosen by the same style check.
     */
    fun refreshAdapter() {
        if (style == "1") {
            gridAdapter.notifyDataSetChanged()
        } else {
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Arguments must be read first, because style decides the layout manager and adapter set up
     * below.
     */
    override fun onViewCreated(view: View) {
        sid = arguments?.getString("sid", "") ?: ""
        sName = arguments?.getString("sName", "") ?: ""
        style = arguments?.getString("style", "") ?: ""
        fromSource = arguments?.getInt("fromSource", 0) ?: 0
        
        // 监听VIP订阅成功事件,刷新VIP状态和数据
        val subscribeSuccessLiveData = LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java)
        // Observed with the fragment itself as owner, so the observer lasts for the fragment's
        // life rather than its view's.
        subscribeSuccessLiveData.observe(this) { isSuccess ->
            onVipSubscribeSuccess(isSuccess)
        }
        
        if (style == "1") {
            binding?.findNewChildRv?.layoutManager = GridLayoutManager(context, 2)
            binding?.findNewChildRv?.adapter = gridAdapter
        } else {
            binding?.findNewChildRv?.layoutManager = LinearLayoutManager(context)
            binding?.findNewChildRv?.adapter = listAdapter
        }
        // 配置刷新和加载监听器
        binding?.refreshLayout?.setOnRefreshListener { onRefreshTriggered(it) }
        binding?.refreshLayout?.setOnLoadMoreListener { onLoadMoreTriggered(it) }  // 注册上拉加载监听器

        // ReachBottomListener casts the layout manager when it is built, so it has to be added
        // after the layout manager is set. GridLayoutManager extends LinearLayoutManager, so the
        // cast holds for both styles.
        binding?.findNewChildRv?.addOnScrollListener(ReachBottomListener(binding?.findNewChildRv!!, onReachBottom = {
            onReachBottom()
        }))
        binding?.findNewChildVipLockBt?.setOnClickListener(ClickListenerWrapper { onVipBannerClick(it) })
        // The idle-state reporting is wired only inside HomeActivity and only when the logged-in
        // user's sex is 1.
        if (activity != null && activity is HomeActivity
            && UserLoginInfo.getInstance().sex == 1) {
            binding?.findNewChildRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStateChanged can repeat a state, so the shared LiveData is written
                    // only when the state changes.
                    if (lastScrollState == newState) {
                        return
                    }
                    lastScrollState = newState
                    homePageViewModel.listScrollIdle.setValue(newState == RecyclerView.SCROLL_STATE_IDLE)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        initListener()
        bindItemClickListeners()
        initViewModelListener()
    }

    /**
     * autoRefresh starts the refresh layout's refresh listener, so this ends in loadUsers(true)
     * with the list already at the top.
     */
    fun scrollToTopAndRefresh() {
        val rv = binding?.findNewChildRv ?: return
        rv.scrollToPosition(0)
        binding ?.refreshLayout?.autoRefresh(0, 100,0.5f,false)
    }

    /**
     * The first lazy load goes through the same refresh path as a user pull, so it also shows the
     * refresh header.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // 触发下拉刷新
        binding?.refreshLayout?.autoRefresh(0, 100, 0.5f,false)
    }

    override fun onLazyStop() {
        super.onLazyStop()
    }

    /**
     * The grid adapter gets only a child-click listener. Opening a profile from the grid depends
     * on the item_find2_layout child id.
     */
    fun initListener() {
        gridAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    /**
     * In list style, a tap on the whole row opens the profile and the call icon goes to
     * onImCallClick.
     */
    private fun bindItemClickListeners() {
        listAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            onImCallClick(adapter, view, position)
        }
    }

    override fun getScrollableView(): View? {
        return binding?.refreshLayout ?: null
    }

    fun initViewModelListener() {
        // The !! makes a null value throw, so these observers expect the view model never to post
        // null.
        recommendViewModel.recommendUsers.observe(this.getViewLifecycleOwner(), Observer { it -> onUsersLoaded(it!!) })
        recommendViewModel.filter.observe(this.getViewLifecycleOwner(), Observer { it -> onFilterLoaded(it!!) })
        // Any value on sendResult scrolls to the top and reloads the first page.
        recommendViewModel.sendResult.observe(this.getViewLifecycleOwner(), Observer { it -> onRefreshRequest(it!!) })
        recommendViewModel.greetPosition.observe(this.getViewLifecycleOwner(), Observer { position ->
            onCallStatusChanged(position)
        })
        recommendViewModel.greetError.observe(this.getViewLifecycleOwner(), Observer<String> { it -> onInputRequest(it) })
        // Errors only end the refresh and load-more states, and the current list stays as it is.
        recommendViewModel.errorMessage.observe(this.getViewLifecycleOwner(), Observer<ErrorMessage> { it -> onRefreshDone(it) })
    }

    /**
     * 触发用户刷新
     */
    private fun loadUsers(isRefresh: Boolean) {
        // Only sid and style come from this fragment; the second argument is always an empty
        // string.
        recommendViewModel.loadRecommendUsers(isRefresh, sid, "", style)
    }

    /**
     * 完成刷新和加载操作
     */
    private fun finishLoading() {
        // Both states are finished because the caller does not know whether a refresh or a
        // load-more is running.
        binding?.let {
            it.refreshLayout.finishRefresh()
            it.refreshLayout.finishLoadMore()  // 完成上拉加载状态
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position indexes users directly, which is correct because the adapter shows this same
        // list.
        val user = users[position]
        when (view.getId()) {
            R.id.item_find2_layout -> {
                // 点击条目,跳转到个人主页
                val mUid = user.uid
                JumpHelper.openUserInfoWithSource(context, mUid.toInt(), user.appface, fromSource)
            }
            R.id.item_find_call -> {
                // 点击打招呼按钮
                val isVideo = 3
                // Users with sex 2 are video-called unless online_type is 2. Other users get a
                // greeting first while im_call_status is 0, and a video call after that.
                if (user.sex == 2) {
                    // 判断用户是否在忙
                    if (user.online_type == 2) { // 忙线中，则提示
                        AppUtils.showToast(AppUtils.getString(R.string.is_busy_now))
                    } else {
                        // 发起视频通话
                        SessionUtils.startAvChat(context, ("" + user.uid), null, user.nickname, AgoraAVChatType.VIDEO)
                        VideoChatEvents.reportVideoCallDial(isVideo, "" + user.uid)
                    }
                } else if (user.im_call_status == 0) {
                    // 尚未打招呼时先走打招呼流程
                    recommendViewModel.sendGreeting(user.uid.toString(), position)
                } else {
                    // 已打过招呼,直接发起视频通话
                    SessionUtils.startAvChat(context, ("" + user.uid), null, user.nickname, AgoraAVChatType.VIDEO)
                    VideoChatEvents.reportVideoCallDial(isVideo, "" + user.uid)
                }
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = users[position]
        // 点击条目,跳转到个人主页
        val source = fromSource
        if (user != null) {
            val mUid = user.uid
            JumpHelper.openUserInfoWithSource(context, mUid.toInt(), user.appface, source)
        }
    }

    /**
     * Unlike the grid handler, sex 2 users are called with no busy check, and already greeted
     * users open a text chat instead of a call.
     */
    private fun onImCallClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val user = users[position]
        when (view.getId()) {
            R.id.iv_im_call -> {
                // 点击打招呼图标
                if (user.sex == 2) {
                    // 发起视频通话
                    SessionUtils.startAvChat(context, ("" + user.uid), null, user.nickname, AgoraAVChatType.VIDEO)
                } else if (user.im_call_status == 0) {
                    // 尚未打招呼时先走打招呼流程
                    recommendViewModel.sendGreeting(user.uid.toString(), position)
                } else {
                    // 已打过招呼,直接进入聊天
                    SessionUtils.startChat(context, ("" + user.uid), null, user.nickname)
                }
            }
        }
    }

    /**
     * On success the list is cleared and refilled with data trimmed by limitToVip. On failure the
     * list is kept, the data is appended untrimmed, and an empty result marks that there is no
     * more data. Either path throws if data is null.
     */
    private fun onUsersLoaded(it: RefreshValue<MutableList<RecommendUser>>) {
        finishLoading()

        if (it.isSuccessful) {
            // 清空旧数据
            users.clear()
        } else {
            // 没有更多数据
            if (it.data!!.size == 0) {
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData() //  更新已加载所有数据的状态
            }
        }

        // 增加新加载的用户数据
        if (it.isSuccessful) {
            // limitToVip trims it.data in place and sets vipLimit as a side effect, so the lock
            // check further down runs after the flag is updated.
            val fixedUpData = limitToVip(it.data!!)
            users.addAll(fixedUpData)
        } else {
            users.addAll(it.data!!)
        }
        if (style == "1") {
            gridAdapter.notifyDataSetChanged()
        } else {
            listAdapter.notifyDataSetChanged()
        }

        // VIP特权检测: 受限时显示到底遮罩
        if (VipManager.isSceneAllowed(2)) {
            binding?.findNewChildVipLock?.visibility = View.VISIBLE
            binding?.refreshLayout?.setEnableRefresh(false) // 禁止下拉刷新
        } else {
            binding?.findNewChildVipLock?.visibility = View.GONE
            binding?.refreshLayout?.setEnableRefresh(true)  // 启用下拉刷新
        }
    }

    /**
     * VIP订阅成功后的回调: 重新加载数据
     */
    private fun onVipSubscribeSuccess(isSuccess: Boolean?) {
        // Any value sent on the channel, true or false, clears the limit and reloads the first
        // page.
        vipLimit = 0
        // 重新触发加载数据
        loadUsers(true)
    }

    /**
     * 下拉刷新回调
     */
    private fun onRefreshTriggered(it: RefreshLayout) {
        loadUsers(true)
    }

    /**
     * 上拉加载更多回调
     */
    private fun onLoadMoreTriggered(it: RefreshLayout) {
        // When the list is limited, no page is requested. The overlay is shown, load-more is
        // finished and turned off, the parent's scroll buttons are hidden, and the bottom event is
        // recorded.
        if (vipLimit == 1) {
            // 受限时显示遮罩,停止加载,显示无更多数据状态,禁用上拉加载
            binding?.findNewChildVipLock?.visibility = View.VISIBLE
            binding?.refreshLayout?.finishRefresh()
            binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            binding?.refreshLayout?.setEnableLoadMore(false)
            try {
                // The safe cast yields null when the parent is not a FindBoyFragment, and the call
                // is then skipped.
                val parentBoyFrag = parentFragment as? FindBoyFragment
                parentBoyFrag?.setShowScrollButtons(false)
            } catch (e: Exception) {
                Logger.d(e)
            }
            // 到底埋点
            try {
                MembershipTracker.showLoveGuide()
            } catch (e: Exception) {
                Logger.d(e)
            }
            return
        }
        // 未受限时隐藏遮罩,加载更多数据
        binding?.findNewChildVipLock?.visibility = View.GONE
        // false asks the view model for the next page, which onUsersLoaded appends.
        loadUsers(false)
    }

    /**
     * 滑动到底部回调
     */
    private fun onReachBottom(): Unit {
        // Only a limited list opens the subscription screen. ReachBottomListener calls this at
        // most once per drag.
        if (vipLimit == 1) {
            val intent = Intent(context, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "recommend_girl")
            activity?.startActivity(intent)
            // 记录弹窗来源
            SdkConfig.getInstance().title = "4"
            try {
                MembershipTracker.clickUnlockLove()
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    /**
     * VIP遮罩点击事件处理
     */
    private fun onVipBannerClick(view: View) {
        // Does the same as the limited branch of onReachBottom, but without checking vipLimit.
        val intent = Intent(context, VipSubscriptionDialogActivity::class.java)
        intent.putExtra("privilege_type", "recommend_girl")
        activity?.startActivity(intent)
        // 记录弹窗来源
        SdkConfig.getInstance().title = "4"
        try {
            MembershipTracker.clickUnlockLove()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * Example: limit 20 and 35 users, so subList(20, 35).clear() drops 15 and keeps 20. With 12
     * users nothing is removed. If an exception is thrown, the list is returned as it is and
     * vipLimit keeps its previous value.
     */
    private fun limitToVip(users: MutableList<RecommendUser>): List<RecommendUser> {
        try {
            if (VipManager.isSceneAllowed(2)) {
                vipLimit = 1
                // 受限时只保留前 limit 个
                val limit = VipManager.getHomeListMaxCount()
                if (limit < users.size) {
                    users.subList(limit, users.size).clear()
                }
            } else {
                vipLimit = 0
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return users
    }

    /**
     * The selected values are only stored here and are not passed to loadUsers.
     */
    private fun onFilterLoaded(it: FilterResponse) {
        ageFilter = it.data.age.selected
        sexFilter = it.data.sex.selected
        areaFilter = it.data.find_area.selected
    }

    private fun onRefreshRequest(it: Any) {
        scrollToTopAndRefresh()
    }

    private fun onCallStatusChanged(position: Int) {
        // A position past the end is ignored. Example: with 10 users, position 10 returns here.
        // This can happen when a refresh shrinks the list before the greeting result arrives.
        if (position > users.size-1) return
        val user = users[position]
        // After this, the next tap on the item calls or chats instead of sending a greeting again.
        user.im_call_status = 1
        if (style == "1") {
            gridAdapter.notifyItemChanged(position)
        } else {
            listAdapter.notifyItemChanged(position)
        }
    }

    /**
     * The error string itself is not shown; any greeting error opens the portrait auth guide
     * dialog.
     */
    private fun onInputRequest(it: String) {
        context?.let {
            val authGuideDialog = PortraitAuthGuideDialog(it, InputDialogListener())
            authGuideDialog.showDialog()
        }
    }

    /**
     * Both callbacks are empty, so closing the dialog leaves the fragment unchanged.
     */
    class InputDialogListener : DialogListener {
        override fun onConfirm(inputStr: String) {}
        override fun onCancel() {}
    }

    private fun onRefreshDone(d: ErrorMessage?) {
        finishLoading()
    }

    // 自定义的滚动到底检测监听器
    class ReachBottomListener(recyclerView: RecyclerView, private val onReachBottom: () -> Unit) : RecyclerView.OnScrollListener() {
        /**
         * Set when the callback fires and cleared when a new drag starts, so continuous scrolling
         * at the bottom fires only once per gesture.
         */
        private var isLoading = false
        private val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // 开始拖动时，表明用户手动触发了滑动
                isLoading = false
            }
        }
        /**
         * Only downward scrolls are checked. Example: 6 child views, first visible item 14, 20
         * items in total: 6 + 14 = 20 >= 20, so the callback fires. An empty list has a count of 0
         * and never fires.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {  // 检测滚动方向
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount != 0 && totalItemCount != 0 && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    if (!isLoading) {
                        isLoading = true
                        onReachBottom()
                    }
                }
            }
        }
    }
}
