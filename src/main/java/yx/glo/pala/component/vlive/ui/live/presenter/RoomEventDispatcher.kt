/*
 * Receives every chat room callback from the live room chat layer and relays each one, unchanged
 * and within the same call, to the listeners that the chat manager's presenter keeps in its
 * listener map. The listener set is looked up again on every event through observers(), so
 * listeners added or removed between events take effect at once. Listeners whose weak reference
 * has been cleared are skipped, not removed. A few callbacks do local work before relaying: status
 * and error callbacks update the entered flag, a kick-out status also produces a code message, and
 * a broadcaster update stores the broadcast users in LiveRoomManager before observers hear of it.
 */
package yx.glo.pala.component.vlive.ui.live.presenter

import app.util.AppUtils
import app.util.Logger2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.NotificationType
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType
import yx.glo.pala.data.bean.GiftBao
import yx.glo.pala.data.bean.RoomHonor
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.gift.GiftAggregateMsg
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg
import yx.glo.pala.data.bean.http.EndLiveTipsResponse
import yx.glo.pala.data.bean.http.RoomOnlineListResponse
import yx.glo.pala.data.bean.http.GaldeToStartResponse
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse
import yx.glo.pala.data.bean.live.InteractStickerMsg
import yx.glo.pala.data.bean.live.LiveBoxMsg
import yx.glo.pala.data.bean.live.LiveSetResponse
import yx.glo.pala.data.bean.live.MarqueeMessage
import yx.glo.pala.data.bean.live.RoomMsgBean
import yx.glo.pala.data.bean.livebean.ApplyMsg
import yx.glo.pala.data.bean.livebean.BaseRoomMsg
import yx.glo.pala.data.bean.livebean.CustomSysRoomMessage
import yx.glo.pala.data.bean.livebean.InviteMsg
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg
import yx.glo.pala.data.bean.livebean.LiveRoomTopUpdateMsg
import yx.glo.pala.data.bean.livebean.MemberInData
import yx.glo.pala.data.bean.pk.LiveUserPkBean
import yx.glo.pala.data.bean.pk.GaldeToBao
import yx.glo.pala.data.bean.pk.GaldeToInfo
import yx.glo.pala.data.bean.pk.GaldeToResult
import java.lang.ref.WeakReference

/**
 * Being a LiveRoomListener itself, it can be handed to the chat layer as one listener that stands
 * for all the others; each relaying method calls observers() once and invokes the same method with
 * the same arguments on every live listener.
 */
class RoomEventDispatcher : LiveRoomChatManager.LiveRoomListener {

    /**
     * Returns the presenter's listener map as it is at call time, or an empty map when
     * getPresenter() gives null, in which case the event is dropped without notice. No copy is
     * taken here, so iteration order and changes made during iteration depend on the presenter's
     * map.
     */
    private fun observers(): Map<String, WeakReference<LiveRoomChatManager.LiveRoomListener>> {
        return LiveRoomChatManager.getInstance().getPresenter()?.listenerMap ?: mapOf()
    }

    /**
     * Fixed key for this dispatcher; it does not vary per room or instance.
     */
    override fun name(): String {
        return "observerAll"
    }

    /**
     * True only after a LOGINED status or a successful enter. Any CONNECTING, LOGINING, UNLOGIN,
     * NET_BROKEN or KICKOUT status, and either error callback, set it back to false; other
     * statuses leave it unchanged.
     */
    private var chatRoomEntered = false

    override fun onOnlineStatusChanged(
        chatRoomStatusChangeData: ChatRoomStatusChangeData
    ) {
        // The flag is updated before the fan-out below, so observers called for a status already
        // see it applied. For example, a NET_BROKEN status sets the flag to false, and then each
        // observer receives that same ChatRoomStatusChangeData.
        when (chatRoomStatusChangeData.status) {
            StatusCode.CONNECTING -> {
                chatRoomEntered = false
            }
            StatusCode.LOGINING -> {
                chatRoomEntered = false
            }
            StatusCode.LOGINED -> {
                chatRoomEntered = true
            }
            StatusCode.UNLOGIN -> {
                chatRoomEntered = false

                // Asks the SDK for the enter error code of the room id held by LiveRoomManager,
                // only so it can be logged; observers do not receive it.
                val errorCode =
                    NIMClient.getService(ChatRoomService::class.java)
                        .getEnterErrorCode(LiveRoomManager.getInstance().getChatRoomId())
                Logger2.getInstance().debug("chat room enter error code:${errorCode}")
            }
            StatusCode.NET_BROKEN -> {
                chatRoomEntered = false
            }
            StatusCode.KICKOUT -> {
                chatRoomEntered = false
                // On KICKOUT, observers get two calls in this order: first onCodeMsg with code -1
                // and the localized kick-out tip, then onOnlineStatusChanged with the KICKOUT
                // data.
                val tip = AppUtils.getStringFromRes(R.string.live_kick_out_tip)
                onCodeMsg(-1, tip)
            }
            else -> {
            }
        }

        // Each weak reference is read at call time, and a collected listener yields null and is
        // skipped. An exception thrown by one listener propagates out of forEach, so listeners
        // later in the map are not called for that event.
        observers().forEach {
            it.value?.get()?.onOnlineStatusChanged(chatRoomStatusChangeData)
        }
    }

    override fun onEnterSuccess(result: EnterChatRoomResultData) {
        // Set before observers run, so they already see the room as entered.
        chatRoomEntered = true
        observers().forEach {
            it.value?.get()?.onEnterSuccess(result)
        }
    }

    override fun onTypedMsg(type: RoomMsgType, msg: String, gift_id: String) {
        observers().forEach {
            it.value?.get()?.onTypedMsg(type, msg, gift_id)
        }
    }

    override fun onUserMsg(uid: String, nickname: String) {
        observers().forEach {
            it.value?.get()?.onUserMsg(uid, nickname)
        }
    }

    override fun onWheelBao(wheelSurfBao: ChatRoomUserInfoResponse.WheelSurfBao) {
        observers().forEach {
            it.value?.get()?.onWheelBao(wheelSurfBao)
        }
    }

    override fun onMemberIn(memberInfo: MemberInData) {
        observers().forEach {
            it.value?.get()?.onMemberIn(memberInfo)
        }
    }

    override fun onGiftAggregateMsg(giftAggregateMsg: GiftAggregateMsg) {
        observers().forEach {
            it.value?.get()?.onGiftAggregateMsg(giftAggregateMsg)
        }
    }

    override fun onGiftWinMsg(giftWinAggregateMsg: GiftWinAggregateMsg) {
        observers().forEach {
            it.value?.get()?.onGiftWinMsg(giftWinAggregateMsg)
        }
    }

    override fun onGiftAggregate(giftAggregateMsg: GiftAggregateMsg?) {
        observers().forEach {
            it.value?.get()?.onGiftAggregate(giftAggregateMsg)
        }
    }

    override fun onRealtimeGift(giftRealtimeMsg: GiftRealtimeMsg) {
        observers().forEach {
            it.value?.get()?.onRealtimeGift(giftRealtimeMsg)
        }
    }

    override fun onGiftWinAggregate(giftWinAggregateMsg: GiftWinAggregateMsg) {
        observers().forEach {
            it.value?.get()?.onGiftWinAggregate(giftWinAggregateMsg)
        }
    }

    /**
     * Overload for RoomMsgBean. The BaseRoomMsg overload and onRoomMessage are separate entry
     * points, and each is forwarded only to the observer method with the same signature.
     */
    override fun onRoomMsg(roomMsgBean: RoomMsgBean) {
        observers().forEach {
            it.value?.get()?.onRoomMsg(roomMsgBean)
        }
    }

    override fun onSendGift(fromAccount: String, data: ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg) {
        observers().forEach {
            it.value?.get()?.onSendGift(fromAccount, data)
        }
    }

    override fun onMemberList(admins: MutableList<String>) {
        observers().forEach {
            it.value?.get()?.onMemberList(admins)
        }
    }

    override fun onApply(applyMsg: ApplyMsg?) {
        observers().forEach {
            it.value?.get()?.onApply(applyMsg)
        }
    }

    override fun onInvite(inviteMsg: InviteMsg?) {
        observers().forEach {
            it.value?.get()?.onInvite(inviteMsg)
        }
    }

    override fun onBroadcasterUpdate(data: LiveRoomBroadcasterUpdateMsg) {
        // Stores the broadcast users in LiveRoomManager before the fan-out, so observers that read
        // LiveRoomManager during onBroadcasterUpdate see the new set. A null broadcast_users
        // becomes an empty map, which is non-null and is therefore still passed to
        // setBroadcastUsers.
        applyBroadcastUsers(data.broadcast_users ?: emptyMap())
        observers().forEach {
            it.value?.get()?.onBroadcasterUpdate(data)
        }
    }

    override fun onTopUpdate(info: LiveRoomTopUpdateMsg) {
        observers().forEach {
            it.value?.get()?.onTopUpdate(info)
        }
    }

    override fun onKickOut(chatRoomKickOutEvent: ChatRoomKickOutEvent) {
        observers().forEach {
            it.value?.get()?.onKickOut(chatRoomKickOutEvent)
        }
    }

    /**
     * The KICKOUT branch also calls this with code -1; it has no local effect and only relays.
     */
    override fun onCodeMsg(code: Int, msg: String) {
        observers().forEach {
            it.value?.get()?.onCodeMsg(code, msg)
        }
    }

    override fun onEnterMsg(
        fromAccount: String?,
        nickname: String?,
        realLike: Int,
        sex: Int,
        level: Int,
        honor: RoomHonor?,
        costLevel: Int,
        rcostLevel: Int,
        mystery: Int,
        noble_type_id: Int,
        nickname_colors: String
    ) {
        // All eleven arguments are passed on in the same order. Nullable ones such as fromAccount,
        // nickname and honor are forwarded as null without any check.
        observers().forEach {
            it.value?.get()?.onEnterMsg(
                fromAccount,
                nickname,
                realLike,
                sex,
                level,
                honor,
                costLevel,
                rcostLevel,
                mystery,
                noble_type_id,
                nickname_colors
            )
        }
    }

    override fun onLuckGiftBao(giftBaoList: MutableList<GiftBao>) {
        observers().forEach {
            it.value?.get()?.onLuckGiftBao(giftBaoList)
        }
    }

    override fun onRoomMsg(msg: BaseRoomMsg) {
        observers().forEach {
            it.value?.get()?.onRoomMsg(msg)
        }
    }

    override fun onRoomMessage(msg: BaseRoomMsg?) {
        observers().forEach {
            it.value?.get()?.onRoomMessage(msg)
        }
    }

    override fun onGameWin(roomMsgBean: RoomMsgBean) {
        observers().forEach {
            it.value?.get()?.onGameWin(roomMsgBean)
        }
    }

    override fun onLiveSet(setBean: LiveSetResponse.LiveSetBean) {
        when {
            setBean.type.equals("audio", true) -> {
                RoomMenuPopupWindow.MenuType.TYPE_BARRAGE
            }
            setBean.type.equals(
                "video",
                true
            ) -> {
                RoomMenuPopupWindow.MenuType.TYPE_BARRAGE
            }
            setBean.type.equals(
                "realtime",
                true
            ) -> {
                RoomMenuPopupWindow.MenuType.TYPE_BARRAGE
            }
        }

        // Observers receive setBean unchanged, whatever its type string is.
        observers().forEach {
            it.value?.get()?.onLiveSet(setBean)
        }
    }

    override fun onAwardMsg(type: RoomMsgType, msg: String) {
        observers().forEach {
            it.value?.get()?.onAwardMsg(type, msg)
        }
    }

    override fun onNotification(
        notificationType: NotificationType,
        memberInfo: ChatRoomUserInfoResponse.ChatBaseRoomInfo,
        needRefresh: Boolean
    ) {
        observers().forEach {
            it.value?.get()?.onNotification(notificationType, memberInfo, needRefresh)
        }
    }

    override fun onBroadcastMsg(msg: String) {
        observers().forEach {
            it.value?.get()?.onBroadcastMsg(msg)
        }
    }

    override fun onMarquee(marqueeMessage: MarqueeMessage) {
        observers().forEach {
            it.value?.get()?.onMarquee(marqueeMessage)
        }
    }

    override fun onPkInfo(data: GaldeToInfo) {
        observers().forEach {
            it.value?.get()?.onPkInfo(data)
        }
    }

    override fun onPkResult(data: GaldeToResult) {
        observers().forEach {
            it.value?.get()?.onPkResult(data)
        }
    }

    /**
     * onPkStarted, onPkBaoUpdated, onPkBaoRemoved and onPkBaoEnded all carry a GaldeToBao, and
     * each is relayed only to the observer method with its own name.
     */
    override fun onPkStarted(data: GaldeToBao) {
        observers().forEach {
            it.value?.get()?.onPkStarted(data)
        }
    }

    override fun onPkBaoUpdated(data: GaldeToBao) {
        observers().forEach {
            it.value?.get()?.onPkBaoUpdated(data)
        }
    }

    override fun onPkBaoRemoved(data: GaldeToBao) {
        observers().forEach {
            it.value?.get()?.onPkBaoRemoved(data)
        }
    }

    override fun onPkStartResponse(data: GaldeToStartResponse.GaldeToStartData) {
        observers().forEach {
            it.value?.get()?.onPkStartResponse(data)
        }
    }

    override fun onEndLiveTips(endLiveTips: EndLiveTipsResponse.EndLiveTips) {
        observers().forEach {
            it.value?.get()?.onEndLiveTips(endLiveTips)
        }
    }

    override fun onSysMsg(message: CustomSysRoomMessage) {
        observers().forEach {
            it.value?.get()?.onSysMsg(message)
        }
    }

    override fun onPkBaoEnded(data: GaldeToBao) {
        observers().forEach {
            it.value?.get()?.onPkBaoEnded(data)
        }
    }

    override fun onOnlineListUpdated(data: RoomOnlineListResponse.RoomOnlineInfo) {
        observers().forEach {
            it.value?.get()?.onOnlineListUpdated(data)
        }
    }

    /**
     * Writes to LiveRoomManager only when data is non-null, so a null map leaves the stored
     * broadcast users as they were. onBroadcasterUpdate never passes null because it substitutes
     * an empty map first.
     */
    fun applyBroadcastUsers(data: Map<Int, RoomUserInfo?>?) {
        if (data != null) {
            LiveRoomManager.getInstance().setBroadcastUsers(data)
        }
    }

    /**
     * The deprecation marker does not change behaviour: the text is still relayed to every
     * observer.
     */
    @Deprecated(message = "")
    override fun onTextMsg(msg: String) {
        observers().forEach {
            it.value?.get()?.onTextMsg(msg)
        }
    }

    override fun onPkUsersUpdated(left: List<LiveUserPkBean>, right: List<LiveUserPkBean>) {
        observers().forEach {
            it.value?.get()?.onPkUsersUpdated(left, right)
        }
    }

    /**
     * Declared without override, so it is not a member of the listener interface and cannot be
     * reached through a LiveRoomListener reference.
     */
    fun onUserProfile(
        uid: String?,
        nickname: String?,
        sex: Int,
        level: Int,
        honor: RoomHonor?,
        costLevel: Int,
        rcostLevel: Int,
        mystery: Int,
        noble_type_id: Int,
        nickname_colors: String
    ) {
        // Not dispatched to observers.
    }

    override fun onMsgWithColor(msgBean: RoomMsgBean) {
        observers().forEach {
            it.value?.get()?.onMsgWithColor(msgBean)
        }
    }

    override fun onStickerMsg(interactStickerMsg: InteractStickerMsg?) {
        observers().forEach {
            it.value?.get()?.onStickerMsg(interactStickerMsg)
        }
    }

    override fun onLiveBoxMsg(liveBoxMsg: LiveBoxMsg?) {
        observers().forEach {
            it.value?.get()?.onLiveBoxMsg(liveBoxMsg)
        }
    }

    override fun onError(code: Int) {
        // Clears the entered flag before the error code is relayed, the same as the failure
        // statuses in onOnlineStatusChanged.
        chatRoomEntered = false

        observers().forEach {
            it.value?.get()?.onError(code)
        }
    }

    override fun onEnterError(exception: Throwable) {
        // An enter failure clears the flag even if an earlier LOGINED status had set it, and then
        // the same Throwable is handed to each observer.
        chatRoomEntered = false

        observers().forEach {
            it.value?.get()?.onEnterError(exception)
        }
    }
}
