/*
 * Drives a messages page with four parts: the recent-conversation list, a search overlay, a
 * horizontal "like me" strip and a notification-permission tip. The recent list comes from an
 * activity-scoped RecentContactsViewModel, except in friends mode, where subclasses must fill it
 * themselves. getRecentContacts replaces the cached Vector and the adapter data, then
 * preloadVisibleContacts collects ids near the visible rows whose user info needs refreshing and
 * passes them to onVisibleContactIdsChanged. Search text goes to SearchViewModel, and its results
 * feed the search adapter. onCreateContentView must run before initViews, because every view
 * access goes through the lateinit binding.
 */
package yx.glo.pala.component.msg.newmsg

import com.drake.net.utils.scopeNetLife
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarUrlResolver
import com.mt.logan.LogUtils
import app.analytics.events.MessageTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.net.Post
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.events2.LiveDataStore
import sdk.SdkConfig
import app.urlconfig.DomainConfig
import app.ui.binding.FragmentMsgBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.time.TimeUtils
import app.jump.JumpHelper
import tabs.ItemActionListenerDecoration
import app.popup.ItemActionListener
import app.popup.RecentContactLongClickPopup
import miritra.MiriTraStore
import app.util.AppUtils
import app.util.NetworkChecker
import java.lang.ref.WeakReference
import java.util.Vector
import yx.glo.pala.R
import app.density.DensityUtils
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.find.fragment.boys.HeightActivity
import yx.glo.pala.component.home.adapter.LikeMeMsgAdapter
import yx.glo.pala.component.msg.activity.LikeMeActivity
import yx.glo.pala.component.msg.activity.OfficialMsgActivity
import yx.glo.pala.component.msg.cupid.CupidActivity
import yx.glo.pala.component.msg.newmsg.activity.InteractiveMessageActivity
import yx.glo.pala.component.msg.newmsg.activity.WantToKnowActivity
import yx.glo.pala.component.msg.newmsg.adapter.MsgRecycleAdapter
import yx.glo.pala.component.msg.newmsg.adapter.SearchResultAdapter
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.viewmodel.RecentContactsViewModel
import yx.glo.pala.component.msg.newmsg.viewmodel.SearchViewModel
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.UnreadCleaner
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.msg.SearchResult
import yx.glo.pala.data.bean.vip.LikeMeBean
import yx.glo.pala.data.bean.vip.LikeMeData
import yx.glo.pala.thirds.av.old.match.activity.MissionLogsActivity
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig

/**
 * Subclasses choose friends mode through isFriendsMode and may override the hooks
 * onVisibleContactIdsChanged, refreshRecentList, onPrepareRecentList, showContactPopup and
 * clearExpiredMessages.
 */
abstract class BaseMsgFragment :BaseLiveFragment(){

    /**
     * Assigned in onCreateContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var fragmentBinding: FragmentMsgBinding

    /**
     * isFriendsMode() is called here while the base class is still being constructed, so a
     * subclass implementation must not depend on its own fields, which are not yet initialised at
     * that point.
     */
    protected val recentAdapter = MsgRecycleAdapter(null, isFriendsMode(), 0)
    private val searchAdapter = SearchResultAdapter(mutableListOf())

    // 缓存当前会话数据
    protected val recentContacts = Vector<RecentContact>()
    /**
     * Backing list shared with likeMeAdapter; updateLikeMeList rewrites it in place.
     */
    private val likeMeList = mutableListOf<LikeMeBean>()

    protected val userIdsChannel = Channel<List<String>>()
    /**
     * Scoped to the host activity, so every fragment of that activity using
     * RecentContactsViewModel sees the same recent list.
     */
    protected val sharedViewModel : RecentContactsViewModel by activityViewModels()
    /**
     * Created on first use; the lock flag is read once at creation and later updated through
     * refreshLockState.
     */
    private val likeMeAdapter by lazy { LikeMeMsgAdapter(likeMeList, VipManager.isSceneAllowed(5)) }
    /**
     * All its pending callbacks are removed in onDestroyView.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each run first removes any other queued copies of itself, so several posts that are still
     * waiting produce a single refresh.
     */
    private var refreshRunnable: Runnable = object: Runnable {
        override fun run() {
            mainHandler.removeCallbacks(this)
            refreshRecentList()
        }
    }
    private var popupWindow: RecentContactLongClickPopup? = null
    /**
     * Set by showSearchPanel and cleared by hideSearchPanel.
     */
    private var isShowSearch = false

    // 15 天
    private val expireDuration: Int = 15 * 24 * 60 * 60 * 1000
    /**
     * Scoped to this fragment, unlike sharedViewModel.
     */
    private val msgViewModel by lazy { ViewModelProviders.of(this)[SearchViewModel::class.java] }

    /**
     * Cleared on the first recent-list delivery.
     */
    private var isFirstLoad = true;

    /**
     * Set only on devices below Android 13, after the tip opens the system notification settings.
     */
    protected var isShowNotificationTips = false

    /** The page's binding, under the name the subclasses use. */
    protected val binding: FragmentMsgBinding
        get() = fragmentBinding

    /** True after the tip sent the user to the system's notification settings. */
    protected fun isNotificationTipsDismissed(): Boolean = isShowNotificationTips

    /**
     * Lets subclasses reset the flag once they have handled the return from settings.
     */
    protected fun setNotificationTipsDismissed(dismissed: Boolean) {
        isShowNotificationTips = dismissed
    }

    /**
     * Wires every view on the page and starts the "like me" request; it relies on fragmentBinding
     * being inflated already.
     */
    override fun initViews() {
        observeViewModels()
        // A VIP subscription event re-evaluates which "like me" items are locked.
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java).observe(viewLifecycleOwner){
            LogUtils.debug("测试vip状态","withSticky:$it")
            likeMeAdapter?.refreshLockState()
        }
        val bind = fragmentBinding

        // The empty view depends on the mode, so friends mode shows its own empty layout.
        bind.recentRecyclerView.layoutManager = LinearLayoutManager(bind.recentRecyclerView.context)
        recentAdapter?.apply {
            setOnItemClickListener(recentItemClickListener)
            setOnItemLongClickListener(recentItemLongClickListener)
            setEmptyView(
                if (isFriendsMode())
                    R.layout.msg_friends_empty_layout
                else
                    R.layout.msg_empty_layout,
                bind.recentRecyclerView
            )
        }

        // The tip appears only when notifications are disabled and the last close was before
        // today's start; for example, closing it late yesterday shows it again today, closing it
        // this morning hides it until tomorrow, and the stored default of 0 shows it on first use.
        if (!NetworkChecker.isNotificationEnabled(bind.recentRecyclerView.context)){
            val lastTimeItem = UserLoginInfo.getInstance().spUtils.get("system_notification_tips_time", 0L)

            if ((lastTimeItem as Long) < TimeUtils.getTodayStartTime()){
                fragmentBinding.notificationTipsLayout.visibility=View.VISIBLE

                fragmentBinding.notificationOpen.setOnClickListener {

                    // On Android 13 and above notifications need a runtime permission, so it is
                    // requested, and the tip hides only when the permission is granted; a denial
                    // leaves it showing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        PermissionUtils().requestPermission(bind.recentRecyclerView.context,
                            PermissionStrategyConstants.PER_NOTIFICATION,object : PermissionResult{
                                override fun onGranted(grantedPermissions: List<String>?) {
                                    fragmentBinding.notificationTipsLayout.visibility=View.GONE
                                }

                                override fun onDenied(deniedPermissions: List<String>?) {

                                }
                            })
                    }else{
                        // Older versions have no runtime permission, so the settings screen is
                        // opened and the flag is set for subclasses to check later.
                        NetworkChecker.openNotificationSettings(bind.recentRecyclerView.context)
                        isShowNotificationTips = true
                    }

                }

                // Closing stores the current time, which suppresses the tip until the next day.
                fragmentBinding.notificationClose.setOnClickListener {
                    fragmentBinding.notificationTipsLayout.visibility=View.GONE

                    val currentTimeMillis = System.currentTimeMillis()
                    UserLoginInfo.getInstance().spUtils.put("system_notification_tips_time", currentTimeMillis)
                }
            }

        }else{
            fragmentBinding.notificationTipsLayout.visibility=View.GONE
        }


        bind.recentRecyclerView.adapter = recentAdapter

        bind.recentRecyclerView.addItemDecoration(ItemActionListenerDecoration(
            itemDivider = DensityUtils.dp2px(1f),
            dividerColor = AppUtils.getAppColor(R.color.color_f5f5f5),
            marginLeft = DensityUtils.dp2px(81f), // 左边距(可自定义)
            marginRight = DensityUtils.dp2px(15f) // 右边距(可自定义)
        ))

        // Preloading runs only once scrolling settles, covering the visible range plus the rows
        // after it.
        bind.recentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = bind.recentRecyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        try {
                            val totalDatas = recentAdapter.data
                            preloadVisibleContacts(firstVisibleItemPosition,lastVisibleItemPosition,totalDatas)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        })

        // Search results use their own list and adapter, shown inside searchPanel.
        bind.searchRecyclerView.layoutManager = LinearLayoutManager(bind.searchRecyclerView.context)
        searchAdapter.setOnItemClickListener(searchItemClickListener)
        bind.searchRecyclerView.adapter = searchAdapter

        // Gaining focus opens the search overlay; losing focus closes it and resets its results.
        bind.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showSearchPanel()
            } else {
                hideSearchPanel()
            }
        }
        // Every edit, including clearing to an empty string, triggers a new search and toggles the
        // clear button.
        bind.searchInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())){
                    fragmentBinding.searchClear.visibility = View.GONE
                }else{
                    fragmentBinding.searchClear.visibility = View.VISIBLE
                }
                filterContacts(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Always returns true, so the keyboard's action is consumed and no default editor action
        // runs.
        bind.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(v.text.toString())) {

                }
                true
            } else {
                true
            }
        }

        bind.searchClear.setOnClickListener {
            bind.searchInput.setText("")
        }

        // Clearing focus also fires the focus listener, which runs hideSearchPanel.
        bind.searchCancel.setOnClickListener {
            bind.searchPanel.visibility = View.GONE
            bind.searchInput.setText("")
            bind.searchInput.clearFocus()
            AppUtils.toggleKeyboard(false,context,bind.searchCancel)
        }

        bind.searchPanel.setOnClickListener {
            AppUtils.toggleKeyboard(false,context,bind.searchCancel)
        }

        // Horizontal strip of users who liked the current user.
        bind.likeMeRecyclerView.layoutManager = LinearLayoutManager(bind.likeMeRecyclerView.context,RecyclerView.HORIZONTAL,false)
        // Taps outside the list range are ignored. While locked, a tap opens the VIP dialog
        // instead of a profile or room.
        likeMeAdapter.setOnItemClickListener{
            adapter, view, position ->
            val bean = likeMeList.getOrNull(position)
            if (bean != null){
            if (likeMeAdapter.isLock){
                SdkConfig.getInstance().title = "12"
                JumpHelper.openVipDialog(0,"who_like_me")
            }else{

                // A non-empty room_id means the user is in a room, so the tap enters the room;
                // otherwise it opens the profile.
                if (!TextUtils.isEmpty(bean.room_id)){
                // Inside apply, bean still refers to the LikeMeBean; the new val shadows it only
                // after this statement. online_type 3 selects VIDEO_LIVE, and any other value
                // selects VIDEO.
                val bean = HallMasterData().apply {
                    setRoomid(bean.room_id)
                    var type = LiveStyle.VIDEO.type
                    if (bean.online_type == 3)
                        type = LiveStyle.VIDEO_LIVE.type

                    setLive_type(type)
                }
                JumpHelper.enterLiveRoom(
                    WeakReference(bind.likeMeRecyclerView.context),
                    bean,
                    false
                )
                }else{
                    // uid is parsed as an Int, so a non-numeric uid throws NumberFormatException
                    // here.
                    bean.uid?.let { JumpHelper.openUserInfoWithSource(bind.likeMeRecyclerView.context,Integer.parseInt(it),bean.appface,0) }
                }
            }
                // Tracked for every valid tap, whether the item was locked or not.
                MessageTracker.clickLikedMeAvatar()

            }
        }
        bind.likeMeRecyclerView.adapter = likeMeAdapter

        fragmentBinding.likeMeMore.setOnClickListener {
            activity?.startActivity(Intent(activity,LikeMeActivity::class.java))
            MessageTracker.clickLikedMeMore()
        }

        // Requested once per view creation; nothing else reloads the strip.
        loadLikeMeData()
    }

    /**
     * A failed request hides the whole strip; a successful one is handed to updateLikeMeList.
     */
    private fun loadLikeMeData(){
        scopeNetLife {
            runCatching {
                // Only the first page is fetched.
                Post<LikeMeData>(DomainConfig.getAPIUrl("/social/recommend/getWhoLikeMeList")) {
                    param("page", "1")
                }.await()
            }.onSuccess {
                updateLikeMeList(it.list)
            }.onFailure {
                fragmentBinding.likeMeLayout.visibility=View.GONE
            }
        }
    }

    /**
     * Changes happen only when VIP is shown and sex is 1; otherwise the strip keeps its layout
     * default. An empty or null list hides it.
     */
    private fun updateLikeMeList(list: List<LikeMeBean>?){
        if (VipManager.isShowVip() && UserLoginInfo.getInstance().sex==1 ){
            if (list.isNullOrEmpty()){
                fragmentBinding.likeMeLayout.visibility=View.GONE
                likeMeList.clear()
                likeMeAdapter.notifyDataSetChanged()
            }else{
                fragmentBinding.likeMeLayout.visibility=View.VISIBLE
                likeMeList.clear()
                likeMeList.addAll(list)
                likeMeAdapter.setNewData(likeMeList)
                // "More" appears only above four entries: 5 shows it, 4 hides it.
                if (!list.isNullOrEmpty() && list.size>4){
                    fragmentBinding.likeMeMore.visibility=View.VISIBLE
                }else{
                    fragmentBinding.likeMeMore.visibility=View.GONE
                }

            }
        }

    }

    /**
     * Works on the rows from the first visible position up to 20 rows past the last visible one,
     * clamped to the list end, and reports ids whose user info needs refreshing.
     */
    protected fun preloadVisibleContacts(findFirstVisibleItemPosition: Int, findLastVisibleItemPosition: Int, handleDatas: List<RecentContact>) {

        // An empty list has no range to slice, so nothing is launched.
        if (handleDatas.isEmpty()){
            return
        }

        // Snapshot copy, so later changes to the caller's list do not affect the coroutine.
        val tempDatas = Vector(handleDatas)

        // Runs in the activity-scoped view model's scope, so it is not cancelled when this
        // fragment's view is destroyed.
        sharedViewModel.viewModelScope.launch {
            // 预加载可见位置之后最多 20 条会话
            val addNum = 20
            var lastPositionNew = findLastVisibleItemPosition
            // Clamps the end to the last index. With 10 items and last visible 3, 23 exceeds 9, so
            // the end becomes 9; with 50 items and last visible 7, the end becomes 27, and a first
            // position of 2 gives 26 rows.
            if (findLastVisibleItemPosition + addNum > tempDatas.size-1) {
                lastPositionNew = findLastVisibleItemPosition + tempDatas.size - 1 - findLastVisibleItemPosition
            } else {
                lastPositionNew = findLastVisibleItemPosition + addNum
            }

            // subList's end is exclusive, hence the +1.
            val filterList = tempDatas.subList(findFirstVisibleItemPosition, lastPositionNew + 1)
            // Filtering and the UserShipManager checks run on Dispatchers.IO; collection runs on
            // the view model scope's dispatcher.
            flow {
                val userIds = mutableListOf<String>()
                for (recent in filterList) {
                    if (checkShowableContact(recent)) {
                        if (UserShipManager.getInstance().needRefreshUserInfo(recent.contactId)) {
                            userIds.add(recent.contactId)
                        }
                    }
                }
                // Emits once; an empty list is dropped by the collector.
                emit(userIds)
            }.flowOn(Dispatchers.IO)
                .collect { userIdList ->
                    if(userIdList.isNotEmpty()){
                        onVisibleContactIdsChanged(userIdList)
                    }
                }
        }
    }

    /**
     * Receives only non-empty id lists from preloadVisibleContacts; the base does nothing.
     */
    open fun onVisibleContactIdsChanged(userIds:List<String>){

    }

    /**
     * Default refresh redraws the whole list; refreshRunnable calls it.
     */
    open fun refreshRecentList(){
        recentAdapter.notifyDataSetChanged()
    }

    /**
     * Routes a tapped conversation to a dedicated screen according to its contact id; ordinary
     * contacts open a chat. Out-of-range positions are ignored.
     */
    private val recentItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        if (position >= recentAdapter.data.size || position < 0)
            return@OnItemClickListener
        // Fixed ids and SystemMessageConfig ids are checked in order; the first match wins.
        val recentContact = recentAdapter.data[position] as RecentContact
        val contactId = recentContact.contactId
        if (contactId == "10040") {
            SdkConfig.getInstance().notice = "0"
            startActivity(Intent(activity,CupidActivity::class.java))
        }else if (contactId == "10080") {
            //去身高认证跳转
            startActivity(Intent(activity,HeightActivity::class.java))

        } else if (contactId == "123460") {
            startActivity(Intent(activity,WantToKnowActivity::class.java))

        } else if (contactId == "10041") {
            startActivity(Intent(activity,MissionLogsActivity::class.java))

        } else if (contactId == SystemMessageConfig.getSystemMessageUid()) {
            startActivity(Intent(activity,OfficialMsgActivity::class.java))
            UnreadCleaner.clearUnread(
                SystemMessageConfig.getSystemMessageUid(),
                SessionTypeEnum.P2P,
                recentContact.unreadCount
            )

        } else if (contactId == "10011") {
            startActivity(Intent(context, InteractiveMessageActivity::class.java))
        } else if (contactId == SystemMessageConfig.getCustomServiceUid()) {
            JumpHelper.openCustomService(context)
        } else if (contactId == SystemMessageConfig.getLittleHelper()) {
            SessionUtils.startChatAt(
                context,
                SystemMessageConfig.getLittleHelper(),
                null,
                AppUtils.getString(R.string.av_rating_little_helper),
                1
            )
        } else if (contactId == SystemMessageConfig.getPopularityLittleHelper()) {
            SessionUtils.startChatAt(
                context,
                SystemMessageConfig.getPopularityLittleHelper(),
                null,
                AppUtils.getString(R.string.score_little_helper),
                3
            )
        } else if (contactId == SystemMessageConfig.getActiveCenter()) {
            JumpHelper.jumpByKey(WeakReference<Context>(context), "active_center", null)
        } else if (contactId == SystemMessageConfig.getDynamicSquareUid()) {
            // The last argument to openFeedDiscover is 1 when there are no unread messages and 0
            // otherwise; only the unread case clears the count.
            if (recentContact.unreadCount == 0) {
                JumpHelper.openFeedDiscover(WeakReference<Context>(context), true,null,1)
            } else {
                JumpHelper.openFeedDiscover(WeakReference<Context>(context), true,null,0)
                UnreadCleaner.clearUnread(SystemMessageConfig.getDynamicSquareUid(), SessionTypeEnum.P2P, recentContact.unreadCount)
            }
        } else {
            // A contact that passes a VipManager check and belongs to the cupid or want-to-know
            // group opens the subscription dialog with the matching privilege_type instead of a
            // chat.
            val isHaveCupid = VipManager.canSendMessage(contactId, 1)
            if (isHaveCupid && AppRecentManager.isCupidRecentAccount(contactId)) {
                val intent = Intent(mActivity.get() as Context?, VipSubscriptionDialogActivity::class.java)
                intent.putExtra("privilege_type", "cupid")
                (mActivity.get() as Activity?)?.startActivity(intent)
                SdkConfig.getInstance().title = "6"
            } else if (VipManager.canSendMessage(contactId, 2) && AppRecentManager.isWantToKnowContact(contactId)) {
                val intent = Intent(mActivity.get() as Context?, VipSubscriptionDialogActivity::class.java)
                intent.putExtra("privilege_type", "want_to_meet")
                (mActivity.get() as Activity?)?.startActivity(intent)
                SdkConfig.getInstance().title = "8"
            } else {
                // The remark name wins; if it is null or empty, the resolver's display name is
                // used.
                var name = UserShipManager.getInstance().getRemarkName(contactId)
                val friendName = AvatarUrlResolver.getDisplayName(contactId, recentContact.sessionType)
                if (name.isNullOrEmpty()) {
                    name = friendName
                }
                SdkConfig.getInstance().setSource("5")
                SessionUtils.startChat(context, contactId, null, name)
                // Unread state is cleared both in NIM and in MiriTraStore.
                NIMClient.getService(MsgService::class.java).clearUnreadCount(contactId, SessionTypeEnum.P2P)
                MiriTraStore.markBellViewed(contactId)
            }

        }
        // Runs after every branch, so cleared unread counts show at once.
        recentAdapter.notifyDataSetChanged()
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private val recentItemLongClickListener = BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
        val recentContact = adapter.getItem(position) as RecentContact
        showContactPopup(recentContact)
        true
    }

    /**
     * Opens a chat with the result's uid, using an empty name when nickname is null, and clears
     * that session's unread count in NIM.
     */
    private val searchItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val searchResult = adapter.getItem(position) as SearchResult
        var name = ""
        try {
            name = searchResult.nickname ?: ""
        } catch (e: Exception) {
            LogUtils.error(e)
        }

        SessionUtils.startChat(context, searchResult.uid, null, name)
        NIMClient.getService(MsgService::class.java).clearUnreadCount(searchResult.uid, SessionTypeEnum.P2P)
    }

    /**
     * Shown when a search returns nothing.
     */
    private fun showEmptyState() {
        val bind = fragmentBinding
        bind.searchResultLayout.visibility = View.GONE
        bind.searchEmptyView.visibility = View.VISIBLE
    }
    private fun hideEmptyState() {
        val bind = fragmentBinding
        bind.searchResultLayout.visibility = View.VISIBLE
        bind.searchEmptyView.visibility = View.GONE
    }

    /**
     * Starts with the empty view showing, until the first result list arrives through the search
     * observer.
     */
    private fun showSearchPanel() {
        isShowSearch = true
        val bind = fragmentBinding
        bind.searchPanel.visibility = View.VISIBLE
        bind.searchEmptyView.visibility = View.VISIBLE
        bind.searchResultLayout.visibility = View.GONE
        bind.contentLayout.visibility = View.GONE
        bind.searchCancel.visibility = View.VISIBLE
        bind.titleBar.visibility = View.GONE
    }

    /**
     * Restores the main content and drops the keyword and results, so the next search starts
     * clean.
     */
    private fun hideSearchPanel() {
        isShowSearch = false
        val bind = fragmentBinding
        bind.titleBar.visibility = View.VISIBLE
        bind.searchPanel.visibility = View.GONE
        bind.searchResultLayout.visibility = View.GONE
        bind.searchEmptyView.visibility = View.VISIBLE
        bind.contentLayout.visibility = View.VISIBLE
        bind.searchCancel.visibility = View.GONE
        searchAdapter.setKeyword("")
        searchAdapter.setNewData(mutableListOf())
    }

    /**
     * Registered with viewLifecycleOwner, so the observers stop when the view is destroyed.
     */
    private fun observeViewModels() {
        // 观察从 Activity ViewModel 收到的数据
        if (!isFriendsMode()){
            // Friends mode skips this, so its list never comes from the shared view model.
            sharedViewModel.getRecentLiveData().observe(viewLifecycleOwner) {
                getRecentContacts(it)
            }
        }

        // Each delivery either shows the empty state or replaces the result list.
        msgViewModel.searchResults.observe(viewLifecycleOwner) { result ->
            if (result.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
                searchAdapter.setNewData(result)
            }
        }
    }

    /**
     * Exceptions are caught and printed, so a failure leaves the previous list in place.
     */
    private fun getRecentContacts(recentContacts: List<RecentContact>) {
        try{
            onPrepareRecentList()
          this.recentContacts.clear()
          this.recentContacts.addAll(recentContacts)
          recentAdapter.setNewData(this.recentContacts)
            // Both branches preload from position 0 with last visible 0, which covers indices 0 to
            // 20, or fewer in a shorter list.
            if (isFirstLoad){
                isFirstLoad = false;
                preloadVisibleContacts(0,0,recentContacts)
            }else{
                preloadVisibleContacts(0,0,recentContacts)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Called before the new list replaces the cache, so subclasses can prepare or reset state
     * first.
     */
    open fun onPrepareRecentList() {

    }

    /**
     * Official ids get no popup. The popup is created once and reused, and its listener is
     * replaced on each call, so actions apply to the contact pressed last.
     */
    open fun showContactPopup(recent: RecentContact) {
        if (SystemMessageConfig.isOfficialIdShow(recent.contactId)) {
            return
        }

        if (popupWindow == null) {
            popupWindow = RecentContactLongClickPopup(requireContext())
        }
        popupWindow?.updateTopText(UserShipManager.getInstance().isStickTop(recent.contactId))
        // Pinning does nothing here.
        popupWindow?.setActionListener(object : ItemActionListener {
            override fun onToggleTop() {}
            // The system-message session is deleted directly through NIM; other sessions go
            // through SessionUtils, after which the popup is dismissed. In both cases
            // NewMsgManager is notified.
            override fun onDelete() {
                if (recent.contactId == SystemMessageConfig.getSystemMessageUid())
                    NIMClient.getService(MsgService::class.java).deleteRecentContact2(recent.contactId, SessionTypeEnum.P2P)
                else {
                    SessionUtils.deleteRecentContact(recent)
                    popupWindow?.dismiss()
                }
                NewMsgManager.getInstance().notifyMsgChanged()
            }
        })
        popupWindow?.showAtLocation(fragmentBinding.root, Gravity.CENTER, 0, 0)
    }

    /**清空当前兑现列表过期的消息 open由子类按需复写*/
    open fun clearExpiredMessages(type: IMsgClear.MsgType?) {
        // Copied first, because deletions can change recentContacts during the loop; walking
        // backward keeps indices steady.
        val vector = Vector(recentContacts)
        for (i in vector.size - 1 downTo 0) {
            // Official, dynamic-square, customer-service, active-center, helper and showable
            // contacts are never expired.
            if (!SystemMessageConfig.isOfficialIdShow((vector[i] as RecentContact).contactId)
                && (vector[i] as RecentContact).contactId != SystemMessageConfig.getDynamicSquareUid()
                && (vector[i] as RecentContact).contactId != SystemMessageConfig.getCustomServiceUid()
                && (vector[i] as RecentContact).contactId != SystemMessageConfig.getActiveCenter()
                && (vector[i] as RecentContact).contactId != SystemMessageConfig.getLittleHelper()
                && (vector[i] as RecentContact).contactId != SystemMessageConfig.getPopularityLittleHelper()
                && !AppRecentManager.isShowableContact((vector[i] as RecentContact).contactId)
            ) {
                // expireDuration is 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 ms, which fits in an
                // Int. A conversation last active 16 days ago is deleted; one from 14 days ago is
                // kept.
                if (System.currentTimeMillis() - (vector[i] as RecentContact).time >= expireDuration) {
                    SessionUtils.deleteRecentContact(vector[i] as RecentContact)
                }
            }
        }
    }

    /**
     * Friends mode keeps only friend accounts; otherwise the id must be showable and must not be
     * the logged-in user's own uid.
     */
    private fun checkShowableContact(recent: RecentContact): Boolean {
        if (isFriendsMode()) {
            return AppRecentManager.isFriendAccount(recent.contactId)
        } else {
            return SystemMessageConfig.isShowId(recent.contactId) && recent.contactId != UserLoginInfo.getInstance().uid.toString()
        }
    }

    /**
     * 关键字搜索
     */
    fun filterContacts(input: String) {
        // The search runs over the recent list currently in the adapter; results come back through
        // msgViewModel.searchResults.
        searchAdapter.setKeyword(input)
        msgViewModel.search(input, recentAdapter.data)
    }

    /**
     * Initialises fragmentBinding, which everything else in the fragment reads.
     */
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = FragmentMsgBinding.inflate(inflater,container,false)
        return fragmentBinding.root
    }

    /**
     * Releases view-bound state in an order that prevents late callbacks from touching the
     * destroyed view.
     */
    override fun onDestroyView() {
        // Drops pending refreshRunnable posts, so refreshRecentList does not run after the view is
        // gone.
        mainHandler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        popupWindow = null
        try {
            fragmentBinding.recentRecyclerView.adapter = null
            fragmentBinding.searchRecyclerView.adapter = null
        } catch (ignore: Throwable) {

        }
        // Both adapters outlive the view as fields, so their data and keyword are reset for the
        // next view.
        searchAdapter.setKeyword("")
        searchAdapter.setNewData(mutableListOf())
        recentAdapter.setNewData(mutableListOf())
        recentContacts.clear()
        likeMeList.clear()
        super.onDestroyView()
    }

    /**
     * Read during construction and in several listeners, so it should return the same value every
     * time.
     */
    abstract fun isFriendsMode(): Boolean
}
