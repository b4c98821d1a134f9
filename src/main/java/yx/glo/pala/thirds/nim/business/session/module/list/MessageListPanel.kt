/*
 * Drives the message list of one chat session. It keeps the shown messages in memory and loads
 * 20-message pages of history from the local IM store, or from the server when a local page comes
 * back empty. It merges incoming, outgoing, revoked and status-changed messages, then pushes the
 * list into a RecyclerView adapter. The constructor builds the views, starts the first load and
 * registers the SDK and app observers, which unregisterObservers must later detach. Every load
 * result goes through onMessagesLoaded, which filters the page, adds the anchor and a local safety
 * tip on the first load, and decides the scroll position. Adapter positions are list indices plus
 * the header count, because a top card can be added as a header, and many updates repost
 * themselves while the RecyclerView is computing layout.
 */
package yx.glo.pala.thirds.nim.business.session.module.list

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.FalsifyHeader
import java.io.IOException
import http.ApiClient
import app.urlconfig.DomainConfig
import chat.ChatFacade
import app.log.Logger2
import audio.AudioRouteHelper
import audio.AudioPlayManager
import app.call.MessageListenerHub
import sessionmodule.SessionContext
import observer.MessageListObserver
import util.ClipboardUtil
import app.density.DensityUtils
import utils.FileUtils
import app.textfilter.MaskedTextCodec
import app.util.AppUtils
import pay.firstrecharge.LongClickPopup
import yx.glo.pala.R
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.SessionMsgState
import yx.glo.pala.component.msg.constant.ClubMsgSubTypeEnum
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.GiftAttachment
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment
import yx.glo.pala.component.msg.view.MsgTopCardView
import yx.glo.pala.data.bean.http.MsgCardResponse
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig
import yx.glo.pala.thirds.nim.business.session.view.SafeLinearLayoutManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * List controller bound to views found under rootView by id. container supplies the activity used
 * for UI-thread hops and the proxy used for input panel, sending, coin and call actions;
 * resetWithContainer can swap it. A pageType of 1 skips the local safety tip, and
 * getRemainingCount reports pageType. remote starts the first load on the local store and turns
 * true once a filtered local page comes back empty.
 */
class MessageListPanel(
    private var container: SessionContext,//模组间依赖处理
    private val rootView: View,
    private var anchor: IMMessage?,//设置首次加载的额外一条消息
    private val recordOnly: Boolean,
    private var remote: Boolean,//是否从服务器加载消息记录
    private val pageType: Int
)  {
    /**
     * Pull-down header for older pages. Each load callback calls finishRefresh only when it has a
     * result to pass on.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    /**
     * The panel's list of shown messages, handed to MsgAdapterNew and to every setNewData call.
     * Index i here is adapter position i plus headerLayoutCount, which is why every notify call
     * adds the header count. Older pages go to the front, newer pages and outgoing messages go to
     * the end, and incoming batches trigger a full sort by time.
     */
    private val messages = mutableListOf<IMMessage>()
    /**
     * Main-thread handler used only for the delayed anchor scroll, so release can cancel that
     * post.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on the first registration and kept, so the same instance is passed when
     * unregistering.
     */
    private var messageListObserver: MessageListObserver? = null
    /**
     * Header card shown above the messages. It stays null until onMessagesLoaded or addTopCard
     * creates it, and loadTopCardData hides or fills it.
     */
    private var topCard: MsgTopCardView? = null
    private lateinit var messageListView: RecyclerView
    /**
     * True until the end of the first onMessagesLoaded call that does not divert to the server. It
     * gates duplicate removal, anchor and tip insertion, top-card creation and the first scroll;
     * resetState sets it again.
     */
    private var firstLoad: Boolean = true
    private lateinit var adapter: MsgAdapterNew
    private lateinit var backgroundImage: ImageView
    private lateinit var bottomContainer: View
    private lateinit var removeView: View
    private lateinit var cancelView: View
    private lateinit var earTipsLayout: View
    private lateinit var earTipsText: TextView

    /**
     * SDK status callback. isMyMessage drops messages of other sessions before the list is
     * touched.
     */
    private val msgStatusObserver = Observer<IMMessage> { message ->
        Logger2.debug("测试消息状态", "messageStatusObserver：" + message.status)
        if (isMyMessage(message)) {
            Logger2.debug("测试消息状态", "isMyMessage(message)：" + true)
            updateMessageStatus(message)
        }
    }

    /**
     * The progress argument is dereferenced with !!, so a null notification throws here.
     */
    private val attachmentProgressObserver = Observer<AttachmentProgress> { progress: AttachmentProgress? ->
        updateAttachmentProgress(
            progress!!
        )
    }

    /**
     * Revocations are matched on sessionId alone, with no sessionType check unlike isMyMessage,
     * and are removed from both the store and the list.
     */
    private val revokeMessageObserver = Observer<RevokeMsgNotification> { notification: RevokeMsgNotification? ->
        val message = notification?.message ?: return@Observer

        if (container.account != null && container.account == message.sessionId) deleteMessageInternal(
            message,
            false
        )
    }

    /**
     * Clears the panel's list whatever account is passed, then hands the empty list to
     * safeSetNewData.
     */
    private val clearMessagesListener = object : MessageListenerHub.Listener {
        override fun onNotify(account: String) {
            messages.clear()
            safeSetNewData(messages)
            Logger2.debug("测试消息", "onClearMessages-消息数量：" + messages.size)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. The observers above are
     * therefore already built when registerObservers(true) runs. initViews must run first because
     * observer callbacks and the first load use the lateinit views and adapter. hideTipsRunnable
     * is declared further down and is built only after this block; only ear-tip actions read it,
     * and those come after construction.
     */
    init {
        initViews()
        registerObservers(true)
    }

    companion object {
        /**
         * Shared by all panels in the process: the last decoded background path and its bitmap.
         * loadBackgroundBitmap reuses the bitmap for the same path and recycles it when the path
         * changes.
         */
        private var backgroundCache: Pair<String, Bitmap?>? = null

        // 时间排序比较器
        private val timeComparator = Comparator<IMMessage> { o1, o2 ->
            when {
                o1 == null && o2 == null -> 0
                o1 == null -> -1
                o2 == null -> 1
                else -> {
                    val diff = o1.time - o2.time
                    if (diff == 0L) 0 else if (diff < 0L) -1 else 1
                }
            }
        }
    }

    /**
     * Common sink for all three load paths. It filters the page and may divert an empty local
     * result to the server. It merges the page into the list (at the front for QUERY_OLD, at the
     * end for QUERY_NEW) and adds the first-load extras. It then pushes the list to the adapter,
     * restores or moves the scroll position and recomputes the time anchors. pulledFromServer is
     * true only for loadOlderHistory results.
     */
    private fun onMessagesLoaded(messages: List<IMMessage>, direction: QueryDirectionEnum, pulledFromServer: Boolean = false) {
        // Video-chat subtype messages and gift messages with a non-empty magic_ball_list are
        // dropped. The same filter is applied to incoming messages and to the list already held on
        // a first load.
        val filteredMessages = messages.filter { message ->
            message.subtype != ClubMsgSubTypeEnum.IM_CHART_VIDEO.value && !isGiftMessage(message)
        }.toMutableList()

        // If the local query returns nothing after filtering, this switches to the server once and
        // returns. remote then stays true for the rest of this panel's life.
        if (filteredMessages.isEmpty() && !remote) {
            remote = true
            loadOlderHistory()
            // firstLoad is still true on this return, so the server page that arrives later gets
            // the first-load handling. Once remote is true, an empty page falls through and is
            // merged as nothing.
            return
        }
        if (pulledFromServer) {
            // Only results pulled from the server are reversed. Local pages are inserted in
            // the order the query returned them.
            filteredMessages.reverse()
        }

        // 首次加载时去除与新加载消息重复的消息，以及需要过滤的消息类型
        if (firstLoad && this.messages.isNotEmpty()) {
            // Before the first page lands, messages already in the list (for example, added by
            // addIncomingMessages or addOutgoingMessage before the query returned) are dropped. A
            // message goes if isTheSame matches one in the page or if it belongs to the filtered
            // kinds, so no message appears twice.
            val removeList = this.messages.filter { existing ->
                filteredMessages.any { it.isTheSame(existing) } ||
                        existing.subtype == ClubMsgSubTypeEnum.IM_CHART_VIDEO.value ||
                        isGiftMessage(existing)
            }
            if (removeList.isNotEmpty()) this.messages.removeAll(removeList)
        }

        // 首次加载，插入 anchor
        if (firstLoad && anchor != null) this.messages.add(anchor!!)

        // 插入消息
        if (direction == QueryDirectionEnum.QUERY_NEW) this.messages.addAll(filteredMessages) else this.messages.addAll(
            0,
            filteredMessages
        )
        // The safety tip is built locally on each first load when pageType is not 1, and it is not
        // sent through the SDK here. Its IM_LOCAL_GREEN_FRIEND subtype lets getQueryAnchor skip
        // it. For a contact not in the recent list it goes first; otherwise it goes second, after
        // the oldest loaded message, or alone when the list is empty.
        try {
            //新客安全提示
            if (firstLoad && pageType != 1) {
                val imSafeTips = IMWarnAttachment()
                imSafeTips.setMsg(AppUtils.getString(R.string.av_chat_safe_tips_msg))
                var message: IMMessage =
                    MessageBuilder.createCustomMessage(container.account, container.sessionType, imSafeTips)
                message.subtype = ClubMsgSubTypeEnum.IM_LOCAL_GREEN_FRIEND.value
                message.status = MsgStatusEnum.success
                if (!AppRecentManager.getInstance().isRecentContact(container.account)) {
                    this.messages.add(0, message)
                } else {
                    if (this.messages.isNotEmpty()) {
                        this.messages.add(1, message)
                    } else {
                        this.messages.add(message)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while building the tip is only printed; the merged page is still pushed
            // below.
            e.printStackTrace()
        }
        // 更新 adapter
        try {
            // safeSetNewData catches exceptions itself, so the handlers below are reached only
            // when something escapes its own fallbacks.
            safeSetNewData(this.messages)
        } catch (e: IllegalArgumentException) {
            Logger2.error("MessageList", "setNewData error, try to recover", e)
            // 如果setNewData失败，先清空adapter数据再重新设置
            messageListView.post {
                try {
                    adapter.setNewData(ArrayList())
                    safeSetNewData(this.messages)
                } catch (recoveryError: Exception) {
                    Logger2.error("MessageList", "Failed to recover from attach error", recoveryError)
                }
            }
        } catch (e: Exception) {
            Logger2.error("MessageList", "Unexpected error in setNewData", e)
        }

        // Newer pages scroll smoothly to the end after layout. Older pages loaded after the first
        // load keep the reader in place: the target moves down by the page size, and the offset
        // adds 50 dp.
        if (direction == QueryDirectionEnum.QUERY_NEW) {
            messageListView.post { scrollToBottom(true) }
        } else if (!firstLoad) {
            messageListView.post {
                val lm = messageListView.layoutManager as SafeLinearLayoutManager
                val pos = lm.findFirstVisibleItemPosition()
                val offset = messageListView.getChildAt(0)?.top ?: 0
                // 根据下移或者上移的像素差，决定滚动偏移（单位px）
                val offsetold = (-50 * messageListView.resources.displayMetrics.density).toInt()
                // Worked example: at density 3, offsetold is -150 px. With the old first child's
                // top at -20 px and pos 4 after a 20-message page, the list jumps to position 24
                // with an offset of 130 px, so part of the new page shows above it.
                lm.scrollToPositionWithOffset(pos + filteredMessages.size, offset - offsetold)
            }
        }
        // 首次加载滚动到底部 不是小助手
        if (firstLoad && !SystemMessageConfig.isLittleHelper(container.account) && !SystemMessageConfig.isNewCustomerService(
                container.account
            )
        ) {
            Logger2.debug("测试消息滚动", "首次加载，执行scrollToBottom")
            scrollToBottom(false)
            // The top card is added only when the list is short (under 10 items, counting the
            // anchor and the tip) and the peer is not a recent contact. It is added as a header on
            // the next frame, and skipped if layout is running then or a header already exists.
            // Integer.parseInt throws for a non-numeric account, and the catch below logs that.
            if (this.messages.size < 10 && !AppRecentManager.getInstance().isRecentContact(container.account)) {
                //增加卡片
                topCard = MsgTopCardView(rootView.context);

                messageListView.post {
                    try {
                        if (!messageListView.isComputingLayout) {
                            if (adapter.headerLayoutCount == 0) {
                                adapter.addHeaderView(topCard!!)
                                topCard?.changeCardType(1)
                                val uidStr = container.account
                                if (uidStr != null && uidStr.isNotEmpty()) {
                                    loadTopCardData(Integer.parseInt(uidStr))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error("MessageList", "Error adding header view", e)
                    }
                }
            }
        } else if (firstLoad && (SystemMessageConfig.isLittleHelper(container.account) || SystemMessageConfig.isNewCustomerService(
                container.account
            ))
        ) {
            // 首次加载时，无论是小助手还是新客服，都滚动到底部
            Logger2.debug("测试消息滚动", "首次加载（客服/小助手），执行scrollToBottom")
            scrollToBottom(false)
        }

        // 刷新时间显示状态
        adapter.updateTimeAnchors(this.messages, true, firstLoad)

        // Serializes the entire list to JSON on every load just for the debug log, so its cost
        // grows with the list.
        Logger2.debug("测试消息", "最终item:" + Gson().toJson(this.messages))
        Logger2.debug("测试消息", "onMessageLoaded-消息数量：" + this.messages.size)
        // Cleared last, so every step above still sees the first-load state.
        firstLoad = false
    }

    /**
     * Reacts to account changes from the app's message store. In P2P chats the list is redrawn
     * only when the peer or the account from ChatFacade.getAccountId is among them; in any other
     * session type every change redraws it.
     */
    private fun onAccountsChanged(accounts: List<String?>) {
        // 检查是否需要刷新消息列表
        if (container.sessionType == SessionTypeEnum.P2P) {
            // 如果是当前聊天对象的账号发生变化，刷新消息列表
            if (accounts.contains(container.account) || accounts.contains(ChatFacade.getAccountId())) {
                refreshMessageList()
            }
        } else {
            // 群聊需要刷新所有相关消息
            refreshMessageList()
        }
    }

    /**
     * Applies an SDK status change to the copy held in the list, matched by uuid, and redraws that
     * row. Calls from other threads hop to the UI thread through the activity, and calls during
     * layout repost themselves. The list and adapter are therefore changed only on the main
     * thread, between layouts.
     */
    private fun updateMessageStatus(message: IMMessage) {
        Logger2.debug("测试消息状态", "message.status:" + message.status)

        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.activity.runOnUiThread {
                updateMessageStatus(message)
            }
            return
        }

        val dataIndex = messages.indexOfFirst { it.uuid == message.uuid }
        Logger2.debug("测试消\uFFFD\uFFFD状态", "dataIndex for uuid ${message.uuid}: $dataIndex")
        if (dataIndex >= 0) {
            // 检查 RecyclerView 是否正在计算布局
            if (messageListView.isComputingLayout) {
                // 延迟执行，等待布局完成
                Logger2.warn("测试消息状态", "RecyclerView is computing layout, delay update")
                messageListView.post {
                    updateMessageStatus(message)
                }
                return
            }

            val existMessage = messages[dataIndex]

            // 忽略 success -> sending 的状态回退
            if (existMessage.status == MsgStatusEnum.success && message.status == MsgStatusEnum.sending) {
                Logger2.warn("测试消息状态", "ignore status rollback: success -> sending, uuid=${message.uuid}")
                return
            }

            // Only the fields set here are copied from the event; the list keeps its own IMMessage
            // instance for that uuid.
            existMessage.attachStatus = message.attachStatus
            // For audio, the attachment is copied as well as the status.
            if (existMessage.attachment is AudioAttachment) {
                existMessage.attachment = message.attachment
            }
            existMessage.status = message.status

            // Adapter positions include header views; for example, data index 3 with the top card
            // present is adapter position 4.
            val adapterIndex = dataIndex + adapter.headerLayoutCount
            adapter.notifyItemChanged(adapterIndex)
            Logger2.debug("测试消息状态", "adapter.notifyItemChanged(adapterIndex):$adapterIndex")
        }
    }

    /**
     * Picks the message a query pages from. With an empty list it uses the constructor anchor, or
     * else an empty message of this session with time 0. Otherwise QUERY_NEW starts from the
     * newest message and QUERY_OLD from the oldest one that is not the locally created safety tip.
     * If every entry is a tip, the empty message is used.
     */
    private fun getQueryAnchor(queryDirection: QueryDirectionEnum): IMMessage {
        val firstMessage = if (messages.isEmpty()) {
            anchor ?: MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0L)
        } else {
            if (queryDirection == QueryDirectionEnum.QUERY_NEW) {
                messages.findLast { it.subtype != ClubMsgSubTypeEnum.IM_LOCAL_GREEN_FRIEND.value }
            } else {
                messages.find { it.subtype != ClubMsgSubTypeEnum.IM_LOCAL_GREEN_FRIEND.value }
            }
        }

        return firstMessage ?: MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0L)
    }

    // 聊天背景图加载
    private fun loadBackgroundBitmap(path: String): Bitmap? {
        if (backgroundCache?.first == path && backgroundCache?.second != null) {
            return backgroundCache?.second
        }

        backgroundCache?.second?.recycle()

        val bitmap = if (path.startsWith("/android_asset")) {
            // Strips the first path segment. For "/android_asset/bg/a.jpg" the second slash is at
            // index 14, so the asset path is "bg/a.jpg".
            val assetPath = path.substring(path.indexOf("/", 1) + 1)
            try {
                container.activity.assets.open(assetPath).use { stream ->
                    FileUtils.decodeStream(stream, DensityUtils.screenWidth, DensityUtils.screenHeight)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            FileUtils.decodeFile(path, DensityUtils.screenWidth, DensityUtils.screenHeight)
        }

        backgroundCache = Pair(path, bitmap)
        return bitmap
    }

    // Custom view logic
    private fun applyEarPhoneMode(earPhoneMode: Boolean) {
        AudioRouteHelper.setEarPhoneMode(earPhoneMode)
        AudioPlayManager.getInstance().setEarPhoneMode(earPhoneMode)
    }

    /**
     * Shows or hides the playback-mode tip. If a tip is already visible, its pending auto-hide is
     * cancelled and it is reset to invisible, so the fade-in starts over with the current mode
     * text. The proxy is told about the ear icon on both paths.
     */
    private fun toggleEarTips(show: Boolean) {
        if (show) {
            if (earTipsLayout.visibility == View.VISIBLE) {
                earTipsLayout.removeCallbacks(hideTipsRunnable)
                earTipsLayout.visibility = View.INVISIBLE
            }

            earTipsText.text = if (AudioRouteHelper.isEarPhoneMode()) {
                AppUtils.getString(R.string.earpiece_playback_mode)
            } else {
                AppUtils.getString(R.string.speaker_playback_mode)
            }

            showEarTipsView(earTipsLayout)
        } else {
            hideEarTipsView(earTipsLayout)
        }

        container.proxy.onEarIconChanged()
    }

    /**
     * Auto-hide posted on the tip view 2000 ms after the fade-in ends. It calls
     * toggleEarTips(false), which also notifies the proxy.
     */
    private val hideTipsRunnable: Runnable = Runnable { toggleEarTips(false) }

    /**
     * The view is made visible when the fade starts and again when it ends, and then the hide is
     * scheduled.
     */
    private fun showEarTipsView(v: View) {
        val animation = AnimationUtils.loadAnimation(v.context, R.anim.page_alpha_in)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                v.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                v.visibility = View.VISIBLE
                v.postDelayed(hideTipsRunnable, 2000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        v.startAnimation(animation)
    }

    /**
     * Sets INVISIBLE only at the end, so the view keeps its layout space; no pending hide callback
     * is cancelled here.
     */
    private fun hideEarTipsView(v: View) {
        val animation = AnimationUtils.loadAnimation(v.context, R.anim.alpha_out)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                v.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        v.startAnimation(animation)
    }

    /**
     * sortWith is a stable sort, so messages with equal times keep their current relative order.
     */
    private fun sortMessages(list: MutableList<IMMessage>) {
        if (list.isEmpty()) {
            return
        }
        list.sortWith(timeComparator)
    }

    /**
     * Full redraw of every row. While layout runs or the list scrolls, it is retried once after 50
     * ms without checking again. An IllegalStateException is retried after 100 ms, and failures
     * are only logged.
     */
    private fun refreshMessageList() {
        try {
            // 检查 RecyclerView 是否可以安全更新
            if (!messageListView.isComputingLayout && messageListView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // RecyclerView 空闲，可以安全更新
                adapter.notifyDataSetChanged()
            } else {
                // RecyclerView 正在布局或滚动中，使用 postDelayed 延迟执行
                messageListView.postDelayed({
                    try {
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        Logger2.error("MessageListPanelNew", "Final notifyDataSetChanged failed", e)
                    }
                }, 50)
            }
        } catch (e: IllegalStateException) {
            Logger2.error("MessageListPanelNew", "IllegalStateException in safeNotifyDataSetChanged", e)
            // 使用 postDelayed 延迟重试
            messageListView.postDelayed({
                try {
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    Logger2.error("MessageListPanelNew", "Delayed notifyDataSetChanged failed", e)
                }
            }, 100)
        } catch (e: Exception) {
            Logger2.error("MessageListPanelNew", "Unexpected error in safeNotifyDataSetChanged", e)
        }
    }

    /**
     * Builds the adapter on the empty list and binds the views by id. It wires the multi-select
     * buttons, the RecyclerView and the pull-down header, then starts the first load from the
     * constructor anchor.
     */
    private fun initViews() {
        messages.clear()
        adapter = MsgAdapterNew(messages)
        adapter.listener = MessageItemListener()
        backgroundImage =
            rootView.findViewById(R.id.message_activity_background)

        bottomContainer =
            rootView.findViewById(R.id.container_bottom_remove_message_and_cancel)
        removeView =
            rootView.findViewById(R.id.chat_message_remove)
        cancelView =
            rootView.findViewById(R.id.chat_message_cancel)

        // Deletes every message held in SessionMsgState.messages from the store and the list, then
        // clears that set. The bottom bar stays visible until cancel or back.
        removeView.setOnClickListener {
            SessionMsgState.messages?.forEach { it ->
                deleteMessageInternal(
                    it,
                    true
                )
            }
            SessionMsgState.messages?.clear()
        }

        // Cancel leaves multi-select mode with the same steps as onBackPressed and redraws the
        // rows.
        cancelView.setOnClickListener {
            bottomContainer.visibility = View.GONE
            SessionMsgState.setSessionActive(false)
            refreshMessageListSafely()
        }


        messageListView =
            rootView.findViewById(R.id.messageListView)
        // Prefetch, item animations, state saving and nested scrolling are turned off. With
        // itemAnimator null, notify calls update rows without change animations.
        messageListView.layoutManager = SafeLinearLayoutManager(container.activity).apply {
            isItemPrefetchEnabled = false
        }
        messageListView.requestDisallowInterceptTouchEvent(true)
        messageListView.overScrollMode = View.OVER_SCROLL_NEVER
        messageListView.itemAnimator = null
        messageListView.isSaveEnabled = false
        messageListView.isNestedScrollingEnabled = false
        messageListView.adapter = adapter
        messageListView.setItemViewCacheSize(5)
        // Any drag of the list hides the input panel.
        messageListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        container.proxy.hideInputPanel()
                    }

                }
            }
        })
        refreshLayout = rootView.findViewById(R.id.messageRefreshLayout)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableAutoLoadMore(false)
        // Pulling down loads an older page from the first message.
        refreshLayout.setOnRefreshListener { loadMessages(null, false, false) }
        refreshLayout.setRefreshHeader(FalsifyHeader(refreshLayout.context))
        refreshLayout.setHeaderTriggerRate(0.5f)       // 下拉到50%时触发回调
        refreshLayout.setDragRate(0.7f)                // 阻尼
        refreshLayout.setReboundDuration(600)          // 回弹动画时长
        refreshLayout.setEnableNestedScroll(false)
        earTipsLayout =
            rootView.findViewById(R.id.message_audio_play_mode_tips_layout)
        earTipsText =
            rootView.findViewById(R.id.message_audio_play_mode_tips_text)

        // First load: the anchor comes from the constructor, the list is kept, and the list jumps
        // straight to the end of whatever the adapter holds now.
        loadMessages(anchor, false, true)
    }

    /**
     * Routes a load. No anchor means one older page before the oldest listed message; an anchor
     * means pages on both sides of it. Loading is asynchronous, so the scroll for forward acts on
     * the items already in the adapter, and onMessagesLoaded sets the final position when results
     * arrive.
     */
    private fun loadMessages(anchor: IMMessage?, clearHistory: Boolean, forward: Boolean) {
        if (clearHistory) {
            this.messages.clear()
        }

        if (anchor == null) {
            loadMessagesFromQuery(QueryDirectionEnum.QUERY_OLD)
        } else {
            loadHistoryAroundAnchor(anchor)
        }

        if (forward) {
            scrollToBottom(true)
        }
    }

    /**
     * Local query of up to 20 messages from the query anchor. The result code and exception are
     * not read. Any non-null list is merged, including an empty one, which onMessagesLoaded may
     * divert to the server.
     */
    private fun loadMessagesFromQuery(direction: QueryDirectionEnum) {
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(getQueryAnchor(direction), direction, 20, true)
            .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage>>() {
                override fun onResult(code: Int, result: MutableList<IMMessage>?, exception: Throwable?) {
                    if (result != null) {
                        refreshLayout.finishRefresh()
                        onMessagesLoaded(result, direction)
                    }
                }
            })
    }

    /**
     * Server pull of up to 20 messages older than the oldest listed one. onMessagesLoaded reverses
     * the page before it goes in front.
     */
    private fun loadOlderHistory() {
        NIMClient.getService(MsgService::class.java)
            .pullMessageHistory(getQueryAnchor(QueryDirectionEnum.QUERY_OLD), 20, true)
            .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage>>() {
                override fun onResult(code: Int, result: MutableList<IMMessage>?, exception: Throwable?) {
                    if (result != null) {
                        refreshLayout.finishRefresh()
                        onMessagesLoaded(result, QueryDirectionEnum.QUERY_OLD, pulledFromServer = true)
                    }
                }
            })
    }

    /**
     * Loads around an anchor in two steps. Up to 20 older local messages come first. Only if that
     * call reports code 200 without an exception are up to 20 newer ones queried, followed by a
     * scroll to the anchor.
     */
    private fun loadHistoryAroundAnchor(anchor: IMMessage) {
        // 查询 anchor 之前的历史消息
        NIMClient.getService(MsgService::class.java)
            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
            .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage>>() {
                override fun onResult(code: Int, olderMessages: MutableList<IMMessage>?, exception: Throwable?) {
                    if (code == 200 && exception == null) {
                        refreshLayout.finishRefresh()
                        // A null older list counts as empty, which on a first local load diverts
                        // to the server pull.
                        onMessagesLoaded(olderMessages ?: emptyList(), QueryDirectionEnum.QUERY_OLD)

                        // 再加载 anchor 之后的消息
                        NIMClient.getService(MsgService::class.java)
                            .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_NEW, 20, true)
                            .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage>>() {
                                override fun onResult(
                                    code: Int,
                                    newerMessages: MutableList<IMMessage>?,
                                    exception: Throwable?
                                ) {
                                    if (code == 200 && exception == null) {
                                        onMessagesLoaded(
                                            newerMessages ?: emptyList(),
                                            QueryDirectionEnum.QUERY_NEW
                                        )
                                        scrollToAnchor(anchor)
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Finds the anchor by uuid and smooth-scrolls to its adapter position 30 ms later through
     * handler, so release cancels a pending scroll. Does nothing for a null anchor or one that is
     * not listed.
     */
    fun scrollToAnchor(anchor: IMMessage?) {

        if (anchor == null) return
        // 找到 anchor 在 messages 里的角标
        val position = messages.indexOfFirst { it.uuid == anchor.uuid }
        if (position >= 0) {
            val targetPosition = position + adapter.headerLayoutCount
            handler.postDelayed({
                // 滚动到 anchor 的位置
                messageListView.smoothScrollToPosition(targetPosition)
            }, 30)
        }
    }

    // Message Observation and Update
    private fun deleteMessageInternal(messageItem: IMMessage, isRelocateTime: Boolean) {
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(messageItem)
        val messageIndex =
            messages.indexOfFirst { it.isTheSame(messageItem) }
        if (messageIndex >= 0) {
            messages.removeAt(messageIndex)
            safeNotifyItemRemoved(messageIndex + adapter.headerLayoutCount)
            adapter.timeShownUuids.remove(messageItem.getUuid())
            if (adapter.lastMessage != null && (adapter.lastMessage?.isTheSame(messageItem)
                    ?: false)
            ) {
                val found =
                    messages.asReversed()
                        .firstOrNull { adapter.timeShownUuids.contains(it.getUuid()) }
                adapter.lastMessage = found
            }
        }
    }

    /**
     * Out-of-range positions are logged and skipped. A call during layout is posted to the next
     * frame without checking the range again.
     */
    private fun safeNotifyItemRemoved(position: Int) {
        try {
            // 检查position是否有效
            if (position >= 0 && position < adapter.itemCount) {
                // 检查 RecyclerView 是否正在计算布局
                if (messageListView.isComputingLayout) {
                    messageListView.post {
                        try {
                            adapter.notifyItemRemoved(position)
                        } catch (e: Exception) {
                            Logger2.error("MessageList", "safeNotifyItemRemoved post error", e)
                        }
                    }
                } else {
                    adapter.notifyItemRemoved(position)
                }
            } else {
                Logger2.warn(
                    "MessageList",
                    "safeNotifyItemRemoved: invalid position $position, itemCount=${adapter.itemCount}"
                )
            }
        } catch (e: Exception) {
            Logger2.error("MessageList", "safeNotifyItemRemoved error", e)
        }
    }

    /**
     * Same checks as safeNotifyItemRemoved, applied to a single changed row.
     */
    private fun safeNotifyItemChanged(position: Int) {
        try {
            // 检查position是否有效
            if (position >= 0 && position < adapter.itemCount) {
                // 检查 RecyclerView 是否正在计算布局
                if (messageListView.isComputingLayout) {
                    messageListView.post {
                        try {
                            adapter.notifyItemChanged(position)
                        } catch (e: Exception) {
                            Logger2.error("MessageList", "safeNotifyItemChanged post error", e)
                        }
                    }
                } else {
                    adapter.notifyItemChanged(position)
                }
            } else {
                Logger2.warn(
                    "MessageList",
                    "safeNotifyItemChanged: invalid position $position, itemCount=${adapter.itemCount}"
                )
            }
        } catch (e: Exception) {
            Logger2.error("MessageList", "safeNotifyItemChanged error", e)
        }
    }

    /**
     * Pushes a list into the adapter, reposting itself during layout, and does nothing when both
     * the given list and the panel's list are empty. An IllegalArgumentException resets the
     * adapter to an empty list and sets the list again on the next frame. An
     * IndexOutOfBoundsException retries after 100 ms. When a retry fails, or on any other
     * exception, the panel's list is refilled from newData and a full redraw is requested.
     */
    private fun safeSetNewData(newData: List<IMMessage>) {
        try {
            // 检查 RecyclerView 是否正在计算布局
            if (messageListView.isComputingLayout) {
                // 延迟执行，等待布局完成
                messageListView.post {
                    safeSetNewData(newData)
                }
                return
            }

            // 检查 messages 列表是否为空
            if (newData.isEmpty() && messages.isEmpty()) {
                return
            }

            adapter.setNewData(newData)
        } catch (e: IllegalArgumentException) {
            Logger2.error("MessageList", "IllegalArgumentException in safeSetNewData", e)
            // 延迟重试
            messageListView.post {
                try {
                    adapter.setNewData(ArrayList())
                    adapter.setNewData(newData)
                } catch (retryError: Exception) {
                    Logger2.error(
                        "MessageList",
                        "Failed to recover from IllegalArgumentException",
                        retryError
                    )
                    // 最后尝试直接更新数据
                    messages.clear()
                    messages.addAll(newData)
                    refreshMessageList()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("MessageList", "IndexOutOfBoundsException in safeSetNewData", e)
            // 使用 postDelayed 延迟重试
            messageListView.postDelayed({
                try {
                    adapter.setNewData(newData)
                } catch (retryError: Exception) {
                    Logger2.error("MessageList", "Failed to recover from IndexOutOfBoundsException", retryError)
                    // 最后尝试直接更新数据
                    messages.clear()
                    messages.addAll(newData)
                    refreshMessageList()
                }
            }, 100)
        } catch (e: Exception) {
            Logger2.error("MessageList", "Unexpected error in safeSetNewData", e)
            // 最后的防护措施：直接更新数据
            try {
                messages.clear()
                messages.addAll(newData)
                refreshMessageList()
            } catch (finalError: Exception) {
                Logger2.error("MessageList", "Fatal error in safeSetNewData fallback", finalError)
            }
        }
    }

    /**
     * Removes every cupid_boy or cupid_girl card message from the SDK store and from the list,
     * then pushes the list. Nothing happens when none are present.
     */
    fun removeCardMessages() {
        val ids = messages.filter {
            ClubMsgTypeEnum.getClubMsgTypeEnum(it) == ClubMsgTypeEnum.cupid_boy
                    || ClubMsgTypeEnum.getClubMsgTypeEnum(it) == ClubMsgTypeEnum.cupid_girl
        }

        if (ids.isEmpty()) return

        ids.forEach { NIMClient.getService(MsgService::class.java).deleteChattingHistory(it) }
        this.messages.removeAll(ids)
        safeSetNewData(this.messages)
    }

    // Event observation registration
    private fun registerObservers(register: Boolean) {
        val messageService = NIMClient.getService(MsgServiceObserve::class.java)

        messageService.observeMsgStatus(msgStatusObserver, register)

        messageService.observeAttachmentProgress(attachmentProgressObserver, register)

        messageService.observeRevokeMessage(revokeMessageObserver, register)

        // 注册消息监听器
        if (register) {
            registerMessageListener()
        } else {
            unregisterMessageListener()
        }

        // 监听清空消息事件
        MessageListenerHub.getInstance().registerListener(clearMessagesListener, register)
    }

    /**
     * A message belongs here when both its session type and its non-null session id match the
     * container. This check gates status updates and incoming batches.
     */
    fun isMyMessage(message: IMMessage): Boolean {
        return message.sessionType == container.sessionType && message.sessionId != null && message.sessionId == container.account
    }

    /**
     * Applies upload or download progress to the matching row, after hopping to the UI thread if
     * needed. The fraction is transferred over total; for example, 512 of 2048 gives 0.25. The
     * adapter first tries to update a bound ViewHolder directly, and only when it returns false is
     * the row rebound through safeNotifyItemChanged.
     */
    private fun updateAttachmentProgress(attachmentProgress: AttachmentProgress) {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.activity.runOnUiThread {
                updateAttachmentProgress(attachmentProgress)
            }
            return
        }

        Logger2.debug("ProgressDebug", "onAttachmentProgressChange: uuid=${attachmentProgress.uuid}, progress=${attachmentProgress.transferred}/${attachmentProgress.total}")
        val dataIndex = messages.indexOfFirst { it.uuid == attachmentProgress.uuid }
        if (dataIndex >= 0) {
            val message = messages[dataIndex]
            val progress = attachmentProgress.transferred.toFloat() / attachmentProgress.total
            val handled = adapter.updateProgress(message, progress)
            Logger2.debug("ProgressDebug", "putProgress 返回: $handled")
            if (!handled) {
                // 只有在无法通过 ViewHolder 刷新时，才使用 notifyItemChanged 作为兜底
                val adapterIndex = dataIndex + adapter.headerLayoutCount
                Logger2.debug("ProgressDebug", "找不到 ViewHolder，调用 notifyItemChanged: adapterIndex=$adapterIndex")
                safeNotifyItemChanged(adapterIndex)
            }
        } else {
            Logger2.debug("ProgressDebug", "找不到消息: uuid=${attachmentProgress.uuid}")
        }
    }

    /**
     * Always runs on the UI thread. While layout runs or the list scrolls, the redraw is posted to
     * the next frame, where refreshMessageList checks the state again and may wait another 50 ms.
     */
    fun refreshMessageListSafely() {
        container.activity.runOnUiThread {
            try {
                // 检查 RecyclerView 是否正在计算布局
                if (messageListView.isComputingLayout) {
                    // 如果正在计算布局，延迟执行
                    messageListView.post {
                        refreshMessageList()
                    }
                } else if (messageListView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    // 如果正在滚动，也延迟执行
                    messageListView.post {
                        refreshMessageList()
                    }
                } else {
                    // 可以安全执行
                    refreshMessageList()
                }
            } catch (e: Exception) {
                Logger2.error("MessageListPanelNew", "Error in refreshMessageList", e)
                // 使用 postDelayed 延迟重试
                messageListView.postDelayed({
                    try {
                        refreshMessageList()
                    } catch (retryError: Exception) {
                        Logger2.error("MessageListPanelNew", "Retry refreshMessageList failed", retryError)
                    }
                }, 100)
            }
        }
    }

    // Scrolling and Auto-scrolling
    fun scrollToBottom(smooth: Boolean) {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.activity.runOnUiThread {
                scrollToBottom(smooth)
            }
            return
        }

        if (adapter.itemCount > 0) {
            if (smooth) {
                messageListView.smoothScrollToPosition(adapter.itemCount - 1)
            } else {
                messageListView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * Requests the card data for the given uid with the common parameters plus touid. On result 1
     * with data, the card is hidden when it has neither dynamic nor skill entries, and otherwise
     * shown and filled. Other results leave the card as it is, and the response applies to
     * whatever topCard holds when it arrives.
     */
    fun loadTopCardData(uid: Int) {
        val params = AppUtils.getCommonParams()!!
        params.put("touid", uid.toString())

        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.MSG_CARD_PATH),
            RequestParams(params),
            object : JSONHttpResponseHandler<MsgCardResponse>(MsgCardResponse::class.java) {
                override fun onSuccess(httpBase: HttpBaseResponse) {
                    if (httpBase.result == 1) {
                        val data = (httpBase as MsgCardResponse).data
                        if (data != null) {
                            if ((data.dynamic == null || data.dynamic.size == 0) && (data.skill == null || data.skill.size == 0)) {
                                topCard?.visibility = View.GONE
                            } else {
                                topCard?.visibility = View.VISIBLE
                                topCard?.setMsgCardData(Integer.parseInt(container.account), data)

                            }
                        }

                    }
                }
            }
        )
    }

    /**
     * Adds a new top-card header on each call without checking for an existing one;
     * showGreetingGuide makes that check. Reposts itself while layout runs, then scrolls to the
     * end and loads the card data for a non-empty account.
     */
    fun addTopCard() {
        container.activity.runOnUiThread {
            // 检查 RecyclerView 是否正在计算布局
            if (messageListView.isComputingLayout) {
                messageListView.post {
                    addTopCard()
                }
                return@runOnUiThread
            }

            topCard = MsgTopCardView(rootView.context);
            adapter.addHeaderView(topCard!!)
            scrollToBottom(true)
            if (container.account != null && container.account!!.isNotEmpty()) {
                loadTopCardData(Integer.parseInt(container.account!!))
            }
        }
    }

    // 添加待发送消息
    fun addOutgoingMessage(message: IMMessage) {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.activity.runOnUiThread {
                addOutgoingMessage(message)
            }
            return
        }

        this.messages.add(message)
        adapter.updateTimeAnchors(listOf(message), false, true)
        if (messageListView.isComputingLayout) {
            messageListView.post {
                safeSetNewData(this.messages)
                Logger2.debug("测试消息", "消息数量：" + this.messages.size)
                scrollToBottom(true)
            }
        } else {
            safeSetNewData(this.messages)
            Logger2.debug("测试消息", "消息数量：" + this.messages.size)
            scrollToBottom(true)
        }
    }

    // observer
    private fun registerMessageListener() {
        // 注册消息监听器
        if (messageListObserver == null) {
            messageListObserver = MessageListObserver {
                container.activity.runOnUiThread {
                    if (messageListView.isComputingLayout) {
                        // 如果正在计算布局，延迟执行
                        messageListView.post {
                            onAccountsChanged(it)
                        }
                    } else {
                        onAccountsChanged(it)
                    }
                }
            }
        }
        ChatFacade.getMessageStore().observeMessageList(
            messageListObserver, true
        )
    }

    /**
     * Does nothing if the observer was never created.
     */
    private fun unregisterMessageListener() {
        if (messageListObserver != null) {
            ChatFacade.getMessageStore()
                .observeMessageList(messageListObserver, false)
        }
    }

    // 接口调用

    fun resetWithContainer(container: SessionContext, anchor: IMMessage?) {
        // Only the container and the list are replaced. The anchor property is not updated.
        this.container = container
        this.loadMessages(anchor, true, true)

    }

    /**
     * Empties the list and the time anchors kept for it, and redraws the now empty list.
     */
    fun clearMessages() {
        messages.clear()
        adapter.timeShownUuids.clear()
        adapter.lastMessage = null
        refreshMessageListSafely()
    }

    /**
     * Makes the next load a first load again (tip, top card, scroll to the bottom), starting from
     * the local store.
     */
    fun resetState() {
        firstLoad = true
        remote = false
    }

    /**
     * Loads again from the constructor anchor without clearing. Unless firstLoad is true, nothing
     * removes messages that are already listed.
     */
    fun reloadMessages() {
        loadMessages(anchor, false, true)
    }

    /**
     * Back leaves the multi-select mode first, like the cancel button. false when it is not on.
     */
    fun onBackPressed(): Boolean {
        if (bottomContainer.visibility == View.VISIBLE) {
            bottomContainer.visibility = View.GONE
            SessionMsgState.setSessionActive(false)
            refreshMessageListSafely()
            return true
        }
        return false
    }

    /**
     * The greeting guide is the top card with its greet icon. It is added only when the first load
     * has not put one in already.
     */
    fun showGreetingGuide() {
        if (adapter.headerLayoutCount == 0) {
            addTopCard()
        }
    }

    /**
     * Cancels pending handler posts (the anchor scroll) and releases the shared audio player.
     * Always returns false.
     */
    fun release(): Boolean {
        // 移除所有Handler回调
        handler.removeCallbacksAndMessages(null)
        AudioPlayManager.getInstance().release()
        return false
    }

    /**
     * Counterpart of the registration done in init; each subscription is removed using the same
     * observer objects.
     */
    fun unregisterObservers() {
        registerObservers(false)
    }

    /**
     * 传递消息到message页面
     */
    fun addIncomingMessages(messages: List<IMMessage>) {
        // 确保在主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            container.activity.runOnUiThread {
                addIncomingMessages(messages)
            }
            return
        }

        var anyAdded = false
        var list: MutableList<IMMessage> = mutableListOf()

        messages.forEach { msg ->
            // 过滤掉以下消息：
            // 1. 视频消息
            // 2. 带 magic_ball_list 的礼物消息
            if (isMyMessage(msg) &&
                msg.subtype != ClubMsgSubTypeEnum.IM_CHART_VIDEO.value &&
                !isGiftMessage(msg)
            ) {
                this.messages.add(msg)
                anyAdded = true
                list.add(msg)
            }
        }

        if (anyAdded) {
            //排序
            sortMessages(this.messages)

            if (messageListView.isComputingLayout) {
                // 如果正在计算布局，延迟执行
                messageListView.post {
                    safeSetNewData(this.messages)
                    Logger2.debug("测试消息", "onIncomingMessage-消息数量：" + this.messages.size)
                }
            } else {
                safeSetNewData(this.messages)
                Logger2.debug("测试消息", "onIncomingMessage-消息数量：" + this.messages.size)
            }
        }
        adapter.updateTimeAnchors(list, false, true)
        if (isMyMessage(messages.last())) {
            if (adapter.itemCount > 0) {
                // 使用 post 确保在布局完成后执行滚动
                messageListView.post {
                    messageListView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * 判断是否是带 magic_ball_list 的礼物消息
     */
    private fun isGiftMessage(msg: IMMessage): Boolean {
        return try {
            val clubMsgTypeEnum = ClubMsgTypeEnum.getClubMsgTypeEnum(msg)
            if (clubMsgTypeEnum === ClubMsgTypeEnum.custom_gift) {
                val attachment = msg.attachment
                if (attachment is GiftAttachment) {
                    val magicBallList = attachment.magic_ball_list
                    if (magicBallList != null && magicBallList.isNotEmpty()) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Releases the shared player, the same call that release makes.
     */
    fun stopAudioPlayback() {
        AudioPlayManager.getInstance().release()
    }

    /**
     * Pushes the mode stored in AudioRouteHelper to the player as well, through applyEarPhoneMode.
     */
    fun applyCurrentEarMode() {
        applyEarPhoneMode(AudioRouteHelper.isEarPhoneMode())
    }

    /**
     * Inflates the placeholder without a parent and appends it as a footer. It then counts in
     * itemCount, which scrollToBottom targets.
     */
    fun addEmptyFooter() {
        val inflater = LayoutInflater.from(container.activity)
        val view = inflater.inflate(R.layout.footer_empty_placeholder, null)
        adapter.addFooterView(view)
    }

    fun setBackground(uriString: String?, color: Int) {
        if (uriString != null) {
            val uri = Uri.parse(uriString)
            if (uri.scheme != null && uri.scheme.equals(
                    "file",
                    ignoreCase = true
                ) && uri.path != null
            ) {
                backgroundImage.setImageBitmap(loadBackgroundBitmap(uri.path!!))
            } else if (uri.scheme != null && uri.scheme.equals(
                    "android.resource",
                    ignoreCase = true
                )
            ) {
                val segments: MutableList<String?>? = uri.pathSegments
                if (segments == null || segments.size != 2) return

                val type = segments.get(0)
                val name = segments.get(1)
                val packageName = uri.host
                val id = container.activity.getResources()
                    .getIdentifier(name, type, packageName)
                if (id == 0) return
                backgroundImage.setBackgroundResource(id)
            }
        } else if (color != 0) {
            backgroundImage.setBackgroundColor(color)
        }
    }

    fun refreshOnResume() {
        refreshMessageListSafely()
    }

    fun scrollToBottomAsync() {
        container.activity.runOnUiThread { scrollToBottom(true) }
    }

    /**
     * Receives row events from the adapter and routes them to the popup menu, the proxy, or the
     * resend and download logic.
     */
    private inner class MessageItemListener : MsgAdapterNew.MsgListener {
        private var menuPopup: LongClickPopup? = null
        private var energyBean: EnergyQMDBean? = null

        override fun onCoinChanged(coin: Int) {
            container.proxy.updateCoin(coin.toLong())
        }

        /**
         * Hides the input panel. Only when input is available does it show a centered menu for the
         * message's type. Choice 1 copies the text, 2 deletes the message, 3 enters multi-select
         * mode, and 4 flips the playback route and shows the tip. Returns true whether or not the
         * menu opened.
         */
        override fun onMessageClick(clickView: View?, viewHolderView: View?, item: IMMessage): Boolean {
            container.proxy.hideInputPanel()
            if (container.proxy.isInputAvailable()) {
                menuPopup = LongClickPopup(
                    clickView?.context, 101,
                    ClubMsgTypeEnum.getClubMsgTypeEnum(item).value
                )
                menuPopup?.setMessageType(ClubMsgTypeEnum.getClubMsgTypeEnum(item).value)
                menuPopup?.setListener {
                    when (it) {
                        1 -> {
                            //copy message
                            val text = MaskedTextCodec.decodeMarked(item?.content)
                            val copyText = if (item?.direct == MsgDirectionEnum.In) {
                                MaskedTextCodec.maskIfNeeded(text, item?.fromAccount)
                            } else {
                                text
                            }
                            ClipboardUtil.copy(
                                container.activity,
                                copyText
                            )
                            AppUtils.showToast(R.string.copy_already)
                            menuPopup?.dismiss()
                        }

                        2 -> {
                            //delete message
                            deleteMessageInternal(item!!, true)
                            menuPopup?.dismiss()
                        }

                        3 -> {
                            // 显示多选框
                            bottomContainer.visibility = View.VISIBLE
                            SessionMsgState.setSessionActive(true)
                            refreshMessageListSafely()
                            menuPopup?.dismiss()
                        }

                        4 -> {
                            applyEarPhoneMode(!AudioRouteHelper.isEarPhoneMode())
                            toggleEarTips(true)
                            menuPopup?.dismiss()
                        }
                    }
                }
                menuPopup?.showAtLocation(
                    clickView,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            return true
        }

        /**
         * When the adapter reports a close while earpiece mode is on, the mode tip is shown again.
         */
        override fun onClose() {
            if (AudioRouteHelper.isEarPhoneMode()) {
                toggleEarTips(true)
            }
        }

        /**
         * Reports pageType as the count.
         */
        override fun getRemainingCount(): Int {
            return pageType
        }

        /**
         * Outgoing failed messages are resent. Other outgoing messages are resent unless they
         * carry a file attachment; then the file is downloaded only when both its path and its
         * thumbnail path are empty. Incoming messages only download their file attachment, if they
         * have one.
         */
        override fun onResend(message: IMMessage) {
            if (message.direct == MsgDirectionEnum.Out) {
                if (message.status == MsgStatusEnum.fail) {
                    resendMessage(message)
                } else {
                    if (message.attachment is FileAttachment) {
                        val attachment = message.attachment as FileAttachment
                        if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
                            downloadAttachmentIfNeeded(message)
                        }
                    } else {
                        resendMessage(message)
                    }
                }
            } else {
                downloadAttachmentIfNeeded(message)
            }
        }

        /**
         * Marks the listed copy as sending and redraws it before resending, reposting itself
         * during layout. Bar messages stop after that status change and are not passed on. All
         * others go to container.proxy.sendMessage with null as the second argument.
         */
        private fun resendMessage(message: IMMessage) {
            // 先找到消息并将状态更新为发送中
            val dataIndex = messages.indexOfFirst { it.uuid == message.uuid }
            if (dataIndex >= 0) {
                // 检查 RecyclerView 是否正在计算布局
                if (messageListView.isComputingLayout) {
                    // 延迟执行，等待布局完成
                    messageListView.post {
                        resendMessage(message)
                    }
                    return
                }
                messages[dataIndex].status = MsgStatusEnum.sending
                val adapterIndex = dataIndex + adapter.headerLayoutCount
                adapter.notifyItemChanged(adapterIndex)
            }

            // 调用重发逻辑
            if (ClubMsgTypeEnum.isBarMessage(message) || ClubMsgTypeEnum.isBarMessage(message)) {
                return
            }
            container.proxy.sendMessage(
                message,
                null
            )
        }

        /**
         * Messages without a file attachment are ignored here.
         */
        private fun downloadAttachmentIfNeeded(message: IMMessage) {
            if (message.attachment is FileAttachment) {
                NIMClient.getService(MsgService::class.java)
                    .downloadAttachment(message, true)
            }
        }

        /**
         * Call requests from a row go straight to the proxy with the chosen type.
         */
        override fun onAvChatRequest(avChatType: AgoraAVChatType) {
            container.proxy.startAvChat(avChatType)
        }

        override fun getEnergyInfo(): EnergyQMDBean? {
            return energyBean
        }
    }
}
