package yx.glo.pala.component.vlive.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import json.GsonUtils;

import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgHelper;
import yx.glo.pala.component.vlive.ui.live.presenter.RoomEventDispatcher;
import yx.glo.pala.data.bean.GiftBao;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.RoomOnlineListResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.live.InteractStickerMsg;
import yx.glo.pala.data.bean.live.LiveBoxMsg;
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
import yx.glo.pala.data.bean.pk.GaldeToBao;
import yx.glo.pala.data.bean.pk.GaldeToInfo;
import yx.glo.pala.data.bean.pk.GaldeToResult;
import yx.glo.pala.data.bean.pk.LiveUserPkBean;

/**
 * The chat of the current live room. Messages of the room arrive from the IM chat room through
 * RoomMsgMonitor and go to the room's message helper, which parses them and hands them to the
 * named room listeners and the registered message handlers. Local messages (replayed broadcasts,
 * apply and mic-down notices) take the same way without the IM service.
 */
public class LiveRoomChatManager implements RoomMsgListener {

    private static volatile LiveRoomChatManager instance;

    /**
     * Created on first use and dropped by releaseSafely, so the next room starts with no
     * listeners or handlers.
     */
    private LiveRoomMsgHelper presenter;

    /**
     * The room registered with RoomMsgMonitor, or null while none is.
     */
    private String observedRoomId;

    public static LiveRoomChatManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomChatManager.class) {
                if (instance == null) {
                    instance = new LiveRoomChatManager();
                }
            }
        }
        return instance;
    }

    public synchronized LiveRoomMsgHelper getPresenter() {
        if (presenter == null) {
            presenter = new LiveRoomMsgHelper();
        }
        return presenter;
    }

    /**
     * Adds (add true) or removes a named room listener. Adding also starts observing the chat of
     * the current room.
     */
    public void attachListener(LiveRoomListener listener, boolean add) {
        if (add) {
            getPresenter().addListener(listener);
            observeRoom();
        } else {
            getPresenter().removeListener(listener);
        }
    }

    /**
     * Registers a message handler for the current room and starts observing its chat.
     */
    public boolean tryHandle(RoomMsgHandler handler) {
        boolean added = getPresenter().dispatchAction(handler);
        observeRoom();
        return added;
    }

    /**
     * Unregisters a message handler.
     */
    public boolean dispatchMsg(RoomMsgHandler handler) {
        return getPresenter().dispatchCommand(handler);
    }

    /**
     * A message made on this device, dispatched to the handlers as its type says.
     */
    public boolean handleRoomMsg(MsgBody msgBody, LiveRoomMsgDispatcher.LiveRoomMsgType msgType) {
        return getPresenter().dispatchMessage(msgBody, msgType);
    }

    /**
     * A room broadcast the server returned with a reply, replayed as if it came through the chat.
     */
    public boolean sendLocalMsg(MsgBody<Object> msgBody) {
        return getPresenter().dispatchBroadcast(msgBody);
    }

    /**
     * Stops observing the room chat and drops the helper with its listeners and handlers. Safe to
     * call more than once.
     */
    public synchronized void releaseSafely() {
        try {
            if (!TextUtils.isEmpty(observedRoomId)) {
                RoomMsgMonitor.getInstance().leaveRoom(observedRoomId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        observedRoomId = null;
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Takes the current room's messages from its IM chat room, entered here (its id is the room's
     * chat room id, or the room id when it has none); releaseSafely leaves it.
     */
    private synchronized void observeRoom() {
        String roomId = getRoomId();
        if (TextUtils.isEmpty(roomId) || roomId.equals(observedRoomId)) {
            return;
        }
        observedRoomId = roomId;
        RoomMsgMonitor.getInstance().registerRoom(this, roomId, true);
        String chatRoomId = LiveRoomManager.getInstance().getChatRoomId();
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(
                new EnterChatRoomData(TextUtils.isEmpty(chatRoomId) ? roomId : chatRoomId), 3);
    }

    @Override
    public String getRoomId() {
        return LiveRoomManager.getInstance().getRoomId();
    }

    @Override
    public List<String> getRoomIds() {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(getRoomId())) {
            ids.add(getRoomId());
        }
        return ids;
    }

    @Override
    public void onNotification(ChatRoomMessage chatRoomMessage) {
        dispatchChat(chatRoomMessage);
    }

    @Override
    public void onCustomMessage(ChatRoomMessage baseRoomMsg) {
        dispatchChat(baseRoomMsg);
    }

    /**
     * A text of the room that is no typed room message is a text someone sent to the room: its
     * extension's type is the kind of room message and its data the sender and the text.
     */
    @Override
    public void onTextMessage(ChatRoomMessage baseRoomMsg) {
        if (dispatchChat(baseRoomMsg)) {
            return;
        }
        RoomEventDispatcher listener = roomListener();
        Object data = baseRoomMsg.getRemoteExtension().get("data");
        int type = (Integer) baseRoomMsg.getRemoteExtension().get("type");
        if (listener == null || !(data instanceof Map) || type < 0 || type >= RoomMsgType.values().length) {
            return;
        }
        RoomMsgBean bean = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(data), RoomMsgBean.class);
        if (TextUtils.isEmpty(bean.getMsg())) {
            bean.setMsg(baseRoomMsg.getContent());
        }
        bean.setType(RoomMsgType.values()[type]);
        listener.onRoomMsg(bean);
    }

    @Override
    public void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        RoomEventDispatcher listener = roomListener();
        if (listener != null) {
            listener.onKickOut(chatRoomKickOutEvent);
        }
    }

    @Override
    public void onStatusChanged(ChatRoomStatusChangeData status) {
        RoomEventDispatcher listener = roomListener();
        if (listener != null) {
            listener.onOnlineStatusChanged(status);
        }
    }

    private boolean dispatchChat(ChatRoomMessage message) {
        LiveRoomMsgHelper helper = presenter;
        return helper != null && helper.dispatchChatMessage(message);
    }

    private RoomEventDispatcher roomListener() {
        LiveRoomMsgHelper helper = presenter;
        if (helper == null || helper.getDispatcher() == null) {
            return null;
        }
        return helper.getDispatcher().getListener();
    }

    /**
     * A screen that shows the room's events. Listeners are kept by name; the events a screen does
     * not show have empty defaults.
     */
    public interface LiveRoomListener {

        String name();

        void onOnlineStatusChanged(ChatRoomStatusChangeData chatRoomStatusChangeData);

        void onEnterSuccess(EnterChatRoomResultData result);

        void onEnterError(Throwable exception);

        void onError(int code);

        void onCodeMsg(int code, String msg);

        void onTypedMsg(RoomMsgType type, String msg, String giftId);

        void onUserMsg(String uid, String nickname);

        void onTextMsg(String msg);

        void onMsgWithColor(RoomMsgBean msgBean);

        void onSysMsg(CustomSysRoomMessage message);

        void onWheelBao(ChatRoomUserInfoResponse.WheelSurfBao wheelSurfBao);

        void onMemberIn(MemberInData memberInfo);

        void onMemberList(List<String> admins);

        void onGiftAggregateMsg(GiftAggregateMsg giftAggregateMsg);

        void onGiftWinMsg(GiftWinAggregateMsg giftWinAggregateMsg);

        void onGiftWinAggregate(GiftWinAggregateMsg giftWinAggregateMsg);

        default void onGiftAggregate(GiftAggregateMsg giftAggregateMsg) {
        }

        default void onRealtimeGift(GiftRealtimeMsg giftRealtimeMsg) {
        }

        void onRoomMsg(RoomMsgBean roomMsgBean);

        /**
         * A parsed room message; screens that show it override this or onBaseRoomMsg.
         */
        default void onRoomMsg(BaseRoomMsg msg) {
            onBaseRoomMsg(msg);
        }

        default void onBaseRoomMsg(BaseRoomMsg msg) {
        }

        void onRoomMessage(BaseRoomMsg msg);

        void onGameWin(RoomMsgBean roomMsgBean);

        void onSendGift(String fromAccount, ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg data);

        void onApply(ApplyMsg applyMsg);

        void onInvite(InviteMsg inviteMsg);

        void onBroadcasterUpdate(LiveRoomBroadcasterUpdateMsg data);

        void onTopUpdate(LiveRoomTopUpdateMsg info);

        void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent);

        void onEnterMsg(String fromAccount, String nickname, int realLike, int sex, int level, RoomHonor honor,
                        int costLevel, int rcostLevel, int mystery, int nobleTypeId, String nicknameColors);

        void onLuckGiftBao(List<GiftBao> giftBaoList);

        void onLiveSet(LiveSetResponse.LiveSetBean setBean);

        void onAwardMsg(RoomMsgType type, String msg);

        void onNotification(NotificationType notificationType, ChatRoomUserInfoResponse.ChatBaseRoomInfo memberInfo, boolean needRefresh);

        void onBroadcastMsg(String msg);

        void onMarquee(MarqueeMessage marqueeMessage);

        void onPkInfo(GaldeToInfo data);

        void onPkResult(GaldeToResult data);

        void onPkStarted(GaldeToBao data);

        void onPkBaoUpdated(GaldeToBao data);

        void onPkBaoRemoved(GaldeToBao data);

        void onPkBaoEnded(GaldeToBao data);

        void onPkStartResponse(GaldeToStartResponse.GaldeToStartData data);

        void onPkUsersUpdated(List<LiveUserPkBean> left, List<LiveUserPkBean> right);

        void onEndLiveTips(EndLiveTipsResponse.EndLiveTips endLiveTips);

        void onOnlineListUpdated(RoomOnlineListResponse.RoomOnlineInfo data);

        default void onStickerMsg(InteractStickerMsg interactStickerMsg) {
        }

        default void onLiveBoxMsg(LiveBoxMsg liveBoxMsg) {
        }
    }
}
