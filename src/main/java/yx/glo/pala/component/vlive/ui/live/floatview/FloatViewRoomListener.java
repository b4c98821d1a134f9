/*
 * Listens to chat room events on behalf of a floating live view and reacts to just three of them;
 * every other callback has an empty body, so the floating view ignores those events. A broadcaster
 * update is written into the shared LiveRoomManager singleton and then read back from it to
 * refresh the view's seats. A member entering adds that member's card to the manager's seats. An
 * end-live tip makes the manager exit the room, using the view's context. The listener keeps no
 * state besides the view passed to its constructor.
 */
package yx.glo.pala.component.vlive.ui.live.floatview;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.data.bean.GiftBao;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.RoomOnlineListResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.live.LiveSetResponse;
import yx.glo.pala.data.bean.live.MarqueeMessage;
import yx.glo.pala.data.bean.live.RoomMsgBean;
import yx.glo.pala.data.bean.livebean.ApplyMsg;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.livebean.CustomSysRoomMessage;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomTopUpdateMsg;
import yx.glo.pala.data.bean.livebean.MemberInData;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;
import yx.glo.pala.data.bean.pk.GaldeToBao;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.data.bean.pk.GaldeToResult;

public class FloatViewRoomListener implements LiveRoomChatManager.LiveRoomListener {

    /**
     * Set once by the constructor and never null-checked: it supplies both the seat display and
     * the Context used to exit the room, so it must be non-null.
     */
    LiveFloatView floatView;

    public FloatViewRoomListener(LiveFloatView liveFloatView) {
        this.floatView = liveFloatView;
    }

    /**
     * An empty handler means the floating view ignores that event; the callbacks that do work are
     * the broadcaster update, member entry and end-live tip handlers.
     */
    @Override
    public void onSysMsg(CustomSysRoomMessage sysMsg) {

    }

    @Override
    public void onTextMsg(String msg) {

    }

    @Override
    public void onUserMsg(String content, String uid) {

    }

    @Override
    public void onMsgWithColor(RoomMsgBean roomMsgBean) {

    }

    @Override
    public void onRoomMsg(RoomMsgBean roomMsgBean) {

    }

    @Override
    public void onBaseRoomMsg(BaseRoomMsg roomMsg) {

    }

    @Override
    public void onRoomMessage(@Nullable BaseRoomMsg roomMsgBean) {

    }

    @Override
    public void onGameWin(RoomMsgBean roomMsgBean) {

    }

    @Override
    public void onAwardMsg(RoomMsgType type, String json) {

    }

    @Override
    public void onBroadcastMsg(String msg) {

    }

    @Override
    public void onPkResult(GaldeToResult pkResult) {

    }

    @Override
    public void onLiveSet(LiveSetResponse.LiveSetBean bean) {

    }

    @Override
    public void onTopUpdate(LiveRoomTopUpdateMsg msg) {

    }

    @Override
    public void onBroadcasterUpdate(LiveRoomBroadcasterUpdateMsg msg) {
        // The new list is stored in the manager first, and the view is then fed from the manager
        // rather than from the message, so the view always shows what the manager holds.
        LiveRoomManager.getInstance().setBroadcastUsers(msg.getBroadcast_users());
        floatView.updateUserSeatInfo(LiveRoomManager.getInstance().getBroadcastUsers());
    }

    @Override
    public void onPkInfo(GaldeToInfo pkInfo) {

    }

    @Override
    public void onGiftAggregateMsg(GiftAggregateMsg msg) {

    }

    @Override
    public void onGiftWinMsg(GiftWinAggregateMsg msg) {

    }

    @Override
    public void onMarquee(MarqueeMessage message) {

    }

    @Override
    public void onLuckGiftBao(List<GiftBao> beans) {

    }

    @Override
    public void onInvite(@Nullable InviteMsg inviteMsg) {

    }

    @Override
    public void onPkStarted(GaldeToBao pkInfo) {

    }

    @Override
    public void onPkUsersUpdated(List<LiveUserPkBean> pkUsers, List<LiveUserPkBean> removePkUsers) {

    }

    @Override
    public void onPkBaoUpdated(GaldeToBao pkInfo) {

    }

    @Override
    public void onPkBaoRemoved(GaldeToBao pkInfo) {

    }

    @Override
    public void onOnlineListUpdated(RoomOnlineListResponse.RoomOnlineInfo data) {

    }

    @Override
    public void onGiftWinAggregate(GiftWinAggregateMsg msg) {

    }

    @Override
    public void onSendGift(String roomId, ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg msg) {

    }

    @Override
    public void onWheelBao(ChatRoomUserInfoResponse.WheelSurfBao ws) {

    }

    @Override
    public void onMemberList(List<String> members) {

    }

    @Override
    public void onMemberIn(MemberInData memberInCMsg) {
        // Only the manager's seat data changes here; the floating view is not refreshed, so it
        // shows the new member only after a later seat update such as a broadcaster update.
        LiveRoomManager.getInstance().addUserSeat(memberInCMsg.get_card());

    }

    @Override
    public void onEnterMsg(String vClass, String content, int vip, int purebeanlevel, int lucktype, RoomHonor roomHonor, int floatPic, int sender, int isSendUnicorn, int is_vip, String roomRide) {

    }

    @Override
    public void onTypedMsg(RoomMsgType msgType, String sender, String text) {

    }

    @Override
    public void onEnterSuccess(EnterChatRoomResultData data) {

    }

    @Override
    public void onEnterError(Throwable throwable) {

    }

    @Override
    public String name() {
        // A constant name string; it is the same for every instance of this listener.
        return "party_smail";
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onCodeMsg(int code, String msg) {

    }

    @Override
    public void onApply(@Nullable ApplyMsg msg) {

    }

    @Override
    public void onPkStartResponse(GaldeToStartResponse.GaldeToStartData data) {

    }

    @Override
    public void onNotification(NotificationType type, ChatRoomUserInfoResponse.ChatBaseRoomInfo roomInfo, boolean kickOut) {

    }

    @Override
    public void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {

    }

    @Override
    public void onOnlineStatusChanged(ChatRoomStatusChangeData data) {

    }

    @Override
    public void onEndLiveTips(EndLiveTipsResponse.EndLiveTips tips) {
        // The content of the tips is ignored; any end-live tip makes the manager exit the room,
        // using the floating view's context.
        LiveRoomManager.getInstance().exitRoom(floatView.getContext());
    }

    @Override
    public void onPkBaoEnded(GaldeToBao pkInfo) {

    }
}
