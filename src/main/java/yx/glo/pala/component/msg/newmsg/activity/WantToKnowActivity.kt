/*
 * Shows the user's recent contacts in a list and keeps their online status fresh, with the action
 * buttons and the lock layout driven by user sex, free-match count and a VIP scene check. Each
 * contacts emission from the view model goes to the adapter and then to processVisibleRange, as
 * does every scroll that comes to rest. processVisibleRange picks the contact IDs whose refresh
 * has expired and sends them into contactIdChannel. One coroutine drains that channel, calling
 * fetchOnlineStatus at most once a second. The resulting onlineStatus emission redraws the whole
 * list. onDestroy cancels the channel, which ends that loop.
 */
package yx.glo.pala.component.msg.newmsg.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.MessageTracker
import app.animation.ViewAnimations
import avatar.AvatarUrlResolver
import app.ui.binding.WantToKnowBinding
import click.ClickListenerWrapper
import app.dialogs.ConfirmDialog2
import app.events2.LiveDataStore
import app.jump.JumpHelper
import app.match.MatchLauncher
import app.popup.ItemActionListener
import app.popup.MessageSettingsPopup
import app.popup.RecentContactLongClickPopup
import app.util.AppUtils
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.find.star.FindStartGirlActivity
import yx.glo.pala.component.msg.newmsg.adapter.MsgRecycleAdapter
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import yx.glo.pala.component.msg.newmsg.viewmodel.WantToKnowViewModel
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import java.util.ArrayList
import java.util.Vector

class WantToKnowActivity : BaseActivity() {
    private val viewModel: WantToKnowViewModel by lazy {
        ViewModelProvider(this)[WantToKnowViewModel::class.java]
    }

    private lateinit var binding: WantToKnowBinding

    /**
     * Shared by the list, the click handlers and updateEmptyState; its data is read as a list of
     * RecentContact everywhere.
     */
    private val adapter = MsgRecycleAdapter(null, false, 0)

    /**
     * Created on the first long press and reused after that; PopupDeleteListener dismisses it
     * through this field, which is why it is not private.
     */
    var popupWindow: RecentContactLongClickPopup? = null

    // 定义协程通道
    private val contactIdChannel = Channel<List<String>>()

    /**
     * 是否是首次加载数据
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WantToKnowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 监听 VIP 订阅成功事件，更新空状态UI
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java).observe(this) {
            updateEmptyState()
        }

        initParams()
        initView()
        initListener()
        observeViewModel()
    }

    override fun onPageStayEvent() {
        super.onPageStayEvent()
    }

    private fun initParams() {
    }

    private fun initView() {
        binding.topLayout.topTitle.text = AppUtils.getString(R.string.want_to_know_people)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        //男生按钮显示
        if (UserLoginInfo.getInstance().sex == 1) {
            binding.btn1.visibility = View.GONE
            binding.btn2.visibility = View.GONE
            binding.btn3.visibility = View.GONE
        } else {
            binding.btn1.visibility = View.GONE
            binding.btn2.visibility = View.VISIBLE
            binding.btn3.visibility = View.GONE
        }

        // 根据 VIP 权益设置空状态
        updateEmptyState()

        // 引导VIP按钮
        binding.vipLockBtn.setOnClickListener(ClickListenerWrapper {
            val intent = Intent(this, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "want_to_meet")
            startActivityDefault(intent)
            SdkConfig.getInstance().title = "7"
        })

        // 非VIP状态点击引导弹窗
        binding.vipLockLayout.setOnClickListener(ClickListenerWrapper {
            val intent = Intent(this, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "want_to_meet")
            startActivityDefault(intent)
            SdkConfig.getInstance().title = "7"
        })
        // Reports 1 when scene 4 is allowed and 0 otherwise; an exception is only printed, so view
        // setup still finishes.
        try {
            if (VipManager.isSceneAllowed(4)){
                MessageTracker.events.showPeopleToKnowPage(1)
            }else{
                MessageTracker.events.showPeopleToKnowPage(0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据 VIP 权益更新空状态UI
     */
    private fun updateEmptyState() {
        // 如果没有VIP权益 且 列表中有数据，显示特权空状态
        if (VipManager.isSceneAllowed(4) && !adapter.data.isNullOrEmpty()) {
            binding.vipLockLayout.visibility = View.VISIBLE
            binding.msgTopSetting.visibility = View.GONE
        } else {
            binding.vipLockLayout.visibility = View.GONE
            binding.msgTopSetting.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        binding.topLayout.topBack.setOnClickListener {
            finish()
        }
        binding.btn1.setOnClickListener {
            startActivity(Intent(this, FindStartGirlActivity::class.java))
        }
        binding.btn2.setOnClickListener {
            // The same button starts a video match for sex 1 and otherwise asks for live
            // permission.
            if (UserLoginInfo.getInstance().sex == 1) {
                MatchLauncher.startVideoMatch()
            } else {
                JumpHelper.requestLivePermission()
            }
        }
        binding.btn3.setOnClickListener {
            MatchLauncher.startVideoMatch()
        }
        binding.msgTopSetting.setOnClickListener { view ->
            popupMenu.showAsDropDown(view)
            // The dismiss listener is set again on every click; the window fades when the menu
            // opens and returns when it closes.
            popupMenu.setOnDismissListener {
                ViewAnimations().fadeWindow(this, false)
            }
            ViewAnimations().fadeWindow(this, true)
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val item: RecentContact = adapter.data[position] as RecentContact
            val rcId = item.contactId
            var rcName = UserShipManager.getInstance().getRemarkName(rcId)
            val avatarURL = AvatarUrlResolver.resolve(rcId, item.sessionType)

            // Falls back to the avatar URL resolver's result when there is no remark name or it is
            // empty, so the chat always gets a non-empty title string.
            rcName = if (rcName == null || rcName.isEmpty()) avatarURL else rcName
            SdkConfig.getInstance().colorMode = 3
            SessionUtils.startChat(this, item.contactId, null, rcName)
        }

        adapter.setOnItemLongClickListener { adapter, _, position ->
            val c = adapter.getItem(position) as RecentContact
            if (popupWindow == null) {
                popupWindow = RecentContactLongClickPopup(this)
            }

            popupWindow?.let {
                // The popup text is updated with the contact's pinned state before showing; only
                // deletion has a working action.
                val isTop = UserShipManager.getInstance().isUp(c.contactId)
                it.updateTopText(isTop)
                it.setActionListener(PopupDeleteListener(c, this))
                it.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0)
            }
            true
        }

        // 添加滚动监听
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当滚动停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        val firstVisibleItem = it.findFirstVisibleItemPosition()
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        
                        try {
                            // A null adapter list becomes an empty one, which processVisibleRange
                            // ignores.
                            val dataList = adapter.data ?: ArrayList()
                            // 处理实际数据范围，防止越界
                            processVisibleRange(firstVisibleItem, lastVisibleItem, dataList)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    /**
     * 处理可见范围，准确地收集需要刷新的 Contact ID
     * 将与刷新相关的数据操作都封装在这里
     */
    private fun processVisibleRange(firstVisibleItem: Int, lastVisibleItem: Int, dataList: List<RecentContact>) {
        if (dataList.isEmpty()) {
            return
        }

        // 在主线程创建一个数据的副本，以防原始dataList被并发修改
        val dataSnapshot = Vector(dataList)

        viewModel.viewModelScope.launch {
            // 计算安全的结束索引，防止越界 (基于快照)
            val endIndex = if (lastVisibleItem + 20 > dataSnapshot.size - 1) {
                lastVisibleItem + (dataSnapshot.size - 1 - lastVisibleItem)
            } else {
                // 增加 buffer 范围
                lastVisibleItem + 20
            }

            // 安全地获取子列表 (使用快照)
            val visibleItems = dataSnapshot.subList(firstVisibleItem, endIndex + 1)

            // 转换为收集流
            flow {
                // The expiry checks run on IO because of flowOn; only that upstream block moves,
                // so collect runs back in viewModelScope on the main thread.
                val idsToRefresh = mutableListOf<String>()
                visibleItems.forEach { item ->
                    // 调用刷新管理器检查这个 ID 是否需要刷新
                    if (UserShipManager.getInstance().isRefreshExpired(item.contactId)) {
                        idsToRefresh.add(item.contactId)
                    }
                }
                emit(idsToRefresh)
            }.flowOn(Dispatchers.IO) // 在 IO 线程执行数据收集过程
                .collect { idsToRefresh ->
                    // 非空时发送到通道，由通道的监听方执行刷新
                    if (idsToRefresh.isNotEmpty()) {
                        // Sending happens in its own coroutine because the rendezvous send
                        // suspends for up to a second while the consumer waits between batches.
                        viewModel.viewModelScope.launch {
                            contactIdChannel.send(idsToRefresh)
                        }
                    }
                }
        }
    }

    /**
     * Lazy is needed because the two listeners below are declared later. An eager initializer
     * would run before they are set and receive nulls. On first click they are already
     * initialized.
     */
    private val popupMenu: MessageSettingsPopup by lazy {
        MessageSettingsPopup(false, this, onMarkAllReadClick, onClearAllClick)
    }

    private val onMarkAllReadClick = View.OnClickListener {
        // Confirming dismisses both the dialog and the settings menu, then clears unread counts;
        // cancelling closes only the dialog.
        val dialogUtil = ConfirmDialog2(this)
        dialogUtil.setContent(AppUtils.getString(R.string.msg_dialog_tip_all_reding))
        dialogUtil.setConfirmButton(AppUtils.getString(R.string.confirm)) {
            dialogUtil.dismiss()
            popupMenu.dismiss()
            viewModel.clearUnreadCounts()

        }
        dialogUtil.setCancelButton(AppUtils.getString(R.string.cancel)) {
            dialogUtil.dismiss()
        }
        dialogUtil.show()

    }

    private val onClearAllClick = View.OnClickListener {
        // Same flow as mark-all-read, but confirmation clears all sessions through the view model.
        val dialogUtil = ConfirmDialog2(this)
        dialogUtil.setContent(AppUtils.getString(R.string.msg_dialog_tip_clear_all_msg2))
        dialogUtil.setConfirmButton(AppUtils.getString(R.string.confirm)) {
            dialogUtil.dismiss()
            popupMenu.dismiss()
            viewModel.clearAllSessions()
        }
        dialogUtil.setCancelButton(AppUtils.getString(R.string.cancel)) {
            dialogUtil.dismiss()
        }
        dialogUtil.show()

    }

    /*
     * 观察者
     */
    private fun observeViewModel() {
        // Every emission replaces the adapter data, switches between the empty layout and the
        // list, and starts a status check from the top of the new list.
        viewModel.contacts.observe(this) { list ->
            val emptyLayout = binding.emptyLayout
            val recyclerView = binding.recyclerView
            if (!list.isNullOrEmpty()) {
                emptyLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            } else {
                emptyLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            adapter.setNewData(list)
            
            // 首次加载数据时，主动触发一次数据收集，确保会话列表已经有数据了
            if (isFirstLoad) {
                // Both branches make the same call; the flag only records that the first emission
                // has passed.
                isFirstLoad = false
                // 直接调用处理函数，范围为前21项或所有项中的较小值
                processVisibleRange(0, 0, list!!)
            } else {
                // 当列表更新时，也处理一次
                processVisibleRange(0, 0, list!!)
            }

            // 更新空状态（特权空状态 vs 普通空状态）
            updateEmptyState()
        }

        // 通过更新好的数据刷新适配器
        viewModel.onlineStatus.observe(this) {
            // Status arrives for a batch of IDs, so the whole list is redrawn instead of single
            // rows.
            adapter.notifyDataSetChanged()
        }
        // 协程：监听 Channel 并处理数据收集
         viewModel.viewModelScope.launch {
             // Single consumer for every batch; the one-second delay throttles network refreshes,
             // so batches sent faster than that wait their turn.
             for (idsToRefresh in contactIdChannel) {
                 // 这里执行 idsToRefresh 的网络刷新操作
                 viewModel.fetchOnlineStatus(idsToRefresh)
                 delay(1 * 1000L)
             }
         }

        viewModel.freeData.observe(this) {
            // A positive free count shows only btn3, labelled with the count, e.g. free_num 2
            // gives "(label x2)". Otherwise only btn1 shows.
            if (it.free_num > 0) {
                // 显示免费聊天的按钮
                binding.btn3.visibility = View.VISIBLE
                binding.btn3Text.text =
                    "(" + AppUtils.getString(R.string.home_match_free) + "x" + it.free_num + ")"
                binding.btn1.visibility = View.GONE
                binding.btn2.visibility = View.GONE
            } else {
                binding.btn1.visibility = View.VISIBLE
                binding.btn2.visibility = View.GONE
                binding.btn3.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        // Cancelling ends the consumer loop, and any send still pending in viewModelScope fails
        // with a cancellation instead of waiting forever.
        contactIdChannel.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only sex 1 asks for the free count, on every resume, so the buttons reflect a count that
        // changed while another screen was open.
        if (UserLoginInfo.getInstance().sex == 1) {
            viewModel.checkIsFree()
        }
    }

    /**
     * 实现删除弹窗的回调
     */
    private class PopupDeleteListener(
        private val contact: RecentContact,
        private val activity: WantToKnowActivity
    ) : ItemActionListener {

        override fun onToggleTop() {
        }

        override fun onDelete() {
            // Deletes the contact, closes the long-press popup, then requests a sync so the list
            // reflects the deletion.
            SessionUtils.deleteRecentContact(contact)
            activity.popupWindow?.dismiss()
            NewMsgManager.getInstance().requestSync()
        }
    }
}
