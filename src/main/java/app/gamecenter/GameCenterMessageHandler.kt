/*
 * Keeps one chat-room connection per room id for the game center, as a single lazily created
 * instance that also receives room messages as a RoomMsgListener. enterRoom stores a ChatRoomEntry
 * in roomEntryMap for each room. A repeat call within 1500 ms of the last request is dropped.
 * Otherwise the older pending future is aborted, the handler registers with RoomMsgMonitor, and a
 * fresh enterChatRoomEx request is stored on the entry. Every request callback clears the stored
 * future, so a non-null future means a request is still pending. Entries are never removed, so
 * getRoomIds reports every room entered so far.
 */
package app.gamecenter

import android.content.Context
import app.util.GsonUtil
import app.time.TimeUtils
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import yx.glo.pala.component.vlive.helper.RoomMsgListener
import yx.glo.pala.component.vlive.helper.RoomMsgMonitor
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 游戏中心消息处理器 - 维护聊天室连接生命周期
 */
class GameCenterMessageHandler private constructor() : RoomMsgListener {

    companion object {
        private const val TAG = "GameCenterMessageHandler"

        // 单例实例
        @get:JvmName("lazyInstance")
        private val instance by lazy { GameCenterMessageHandler() }

        /**
         * 获取单例实例
         */
        fun getInstance(): GameCenterMessageHandler = instance
    }

    // 内部类：维护聊天室进入请求状态
    private class ChatRoomEntry(
        private val roomId: String,
        var future: AbortableFuture<EnterChatRoomResultData>? = null,
        var joinTime: Long = 0L
    ) {
        /**
         * Records the pending request and the wall-clock start time; enterRoom reads joinTime
         * later to throttle repeated entries.
         */
        fun startRequest(request: AbortableFuture<EnterChatRoomResultData>) {
            future = request
            joinTime = System.currentTimeMillis()
        }
    }

    // 状态管理
    private var initialized = false
    /**
     * Insertion-ordered, so getRoomIds lists rooms in the order they were first entered;
     * re-putting an existing key keeps its original position.
     */
    private val roomEntryMap = LinkedHashMap<String, ChatRoomEntry>()
    /**
     * Reused list returned by getRoomIds; callers receive the same instance, which the next call
     * rewrites.
     */
    private val cachedRoomIds = mutableListOf<String>()

    // ==================== 公开API ====================

    /**
     * 初始化方法
     */
    fun init(context: Context) {
        // 启动RoomMsgMonitor监听
        RoomMsgMonitor.getInstance().startMonitoring()
        initialized = true
    }

    /**
     * 进入聊天室
     */
    fun enterRoom(chatRoomId: String) {
        val existingEntry = roomEntryMap[chatRoomId]
        val entry: ChatRoomEntry
        val previousFuture: AbortableFuture<EnterChatRoomResultData>?

        if (existingEntry != null) {
            // The old future is captured before the entry is reused, so it can be aborted once the
            // new request replaces it.
            previousFuture = existingEntry.future
            // 检查是否需要重新进入（防抖机制）
            if (!TimeUtils.hasElapsed(existingEntry.joinTime, 1500L)) {
                // Returns when TimeUtils.hasElapsed reports that 1500 ms have not passed since
                // joinTime; any pending request is left running and no new one is issued.
                return
            }
            entry = existingEntry
        } else {
            // 创建新的entry
            entry = ChatRoomEntry(chatRoomId)
            previousFuture = null
        }
        roomEntryMap[chatRoomId] = entry

        // 中断之前的请求
        previousFuture?.abort()

        // 注册消息监听
        RoomMsgMonitor.getInstance().registerRoom(this, chatRoomId, true)

        // 准备进入聊天室的数据
        val enterChatRoomData = EnterChatRoomData(chatRoomId).apply {
            notifyExtension = mapOf<String, Any>()
            nick = UserLoginInfo.getInstance().nickname
            avatar = UserLoginInfo.getInstance().appface
        }

        // 获取ChatRoom服务并发起进入请求
        val chatRoomService = NIMClient.getService(ChatRoomService::class.java)
        // The second argument is the SDK's retry count for entering the room.
        val enterRequest = chatRoomService.enterChatRoomEx(enterChatRoomData, 5)

        // 启动请求
        entry.startRequest(enterRequest)

        // 设置回调
        enterRequest.setCallback(
            object : RequestCallback<EnterChatRoomResultData> {
                // Each callback looks the entry up by id rather than capturing it. Only the future
                // is cleared and joinTime is kept, so the 1500 ms throttle still applies after
                // success or failure.
                override fun onSuccess(result: EnterChatRoomResultData) {
                    roomEntryMap[chatRoomId]?.future = null
                }

                override fun onFailed(code: Int) {
                    roomEntryMap[chatRoomId]?.future = null
                }

                override fun onException(exception: Throwable) {
                    roomEntryMap[chatRoomId]?.future = null
                }
            }
        )
    }

    // ==================== RoomMsgListener实现 ====================

    override fun onCustomMessage(msg: ChatRoomMessage) {
        // Messages without a remote extension map are ignored.
        val customContent = msg.getRemoteExtension() ?: return
        GsonUtil.toJsonDefault(customContent)

        // Accepts any numeric type, for example 3.0 becomes 3; a missing or non-numeric type ends
        // handling.
        val type = (customContent["type"] as? Number)?.toInt()
        if (type == null) return
    }

    override fun onStatusChanged(chatRoomStatusChanged: ChatRoomStatusChangeData?) {
        // 房间状态变化（暂不处理）
    }

    override fun onKickOut(kickOutEvent: ChatRoomKickOutEvent?) {
        // 踢出事件（暂不处理）
    }

    override fun onNotification(msg: ChatRoomMessage) {
        // 通知消息（暂不处理）
    }

    override fun onTextMessage(msg: ChatRoomMessage?) {
        // 处理文本消息（暂不处理）
    }

    /**
     * 获取监听的房间ID
     */
    override fun getRoomId(): String = "gameCenterHandler"

    /**
     * 获取缓存的房间ID列表
     */
    override fun getRoomIds(): List<String> {
        // Refilled from the map keys on each call, so the list always mirrors the current entries.
        cachedRoomIds.clear()
        cachedRoomIds.addAll(roomEntryMap.keys)
        return cachedRoomIds
    }
}
