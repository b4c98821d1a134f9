/*
 * Turns chat-room messages and locally built message bodies into typed room events. Remote
 * messages enter through handleRemoteMessage, which turns the remote extension map back into JSON.
 * Local bodies enter through dispatchBody or dispatchRaw. All three paths meet in dispatchMessage:
 * it looks up the numeric type in typesById, parses the body with MsgBodyParser and drops stale or
 * ignored messages. It then calls the matching RoomEventDispatcher callback and finally notifies
 * every registered RoomMsgHandler. Observers are held by weak references keyed by getObserSeqId(),
 * so a handler with a repeated key replaces the older one.
 */
package yx.glo.pala.component.vlive.ui.live.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import app.thread.ThreadUtils;

import json.GsonUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.util.AppUtils;

import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.MsgBodyParser;
import yx.glo.pala.component.vlive.helper.RoomMsgHandler;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.RoomOnlineListResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.AdminBean;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.live.InteractStickerMsg;
import yx.glo.pala.data.bean.live.LiveBoxMsg;
import yx.glo.pala.data.bean.livebean.ApplyMsg;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomTopUpdateMsg;
import yx.glo.pala.data.bean.livebean.MemberInData;

/**
 * State shared by all dispatches: the one listener given at construction, the observer map, the
 * id-to-type lookup filled once in the constructor, and per-type last timestamps kept in a plain
 * ArrayMap beside the two concurrent maps.
 */
public class LiveRoomMsgDispatcher {

    // 直播消息事件监听器
    RoomEventDispatcher listener = null;
    // 房间内消息观察者集合
    ConcurrentMap<Integer, WeakReference<RoomMsgHandler>> observers = new ConcurrentHashMap<>();

    // 全局消息类型缓存
    ConcurrentMap<Integer, LiveRoomMsgType> typesById = new ConcurrentHashMap<>();

    // 消息最新更新时间缓存
    ArrayMap<Integer, Long> lastTimestamps = new ArrayMap<>();

    /**
     * 构造函数
     */
    protected LiveRoomMsgDispatcher(RoomEventDispatcher listener) {
        // The listener may be null; every listener call in dispatchMessage is guarded. With no
        // listener, messages still reach observers and the LiveRoomManager side effects.
        this.listener = listener;
        // 将消息类型添加到映射表
        for (LiveRoomMsgType type :  LiveRoomMsgType.values()) {
            // Ids are the map keys. If two constants share an id, the one declared first keeps it,
            // and only that one can be dispatched.
            typesById.putIfAbsent(type.getId(), type);
        }
    }

    /**
     * 提示消息并退出直播间
     */
    private void showErrorAndLeave(final String message) {
        // The work is posted rather than run inline. A null or empty message skips the toast and
        // only exits the room, which is how LIVE_ROOM_END uses it.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message)) {
                    AppUtils.showToast(message);
                }
                LiveRoomManager.getInstance().exitRoom(LoveClubApplication.getApplication());
            }
        });
    }

    /**
     * 清空观察者列表
     */
    public void clearObservers() {
        // Removes all handlers at once, including those whose weak references are already cleared;
        // such entries otherwise stay in the map until removed by id.
        observers.clear();
    }

    /**
     * 分发消息通知给观察者
     * @param msgBody 消息体
     * @return 是否分发消息成功
     */
    public boolean dispatchToObservers(MsgBody msgBody, LiveRoomMsgType type) {
        if (type == null || msgBody == null) {
            return false;
        }

        // The ConcurrentHashMap view's iterator does not throw ConcurrentModificationException, so
        // a handler may add or remove observers from inside onHandleMsg. Calls follow map order,
        // not registration order.
        Iterator<WeakReference<RoomMsgHandler>> iter = observers.values().iterator();
        while (iter.hasNext()) {
            WeakReference<RoomMsgHandler> listener = iter.next();
            // Handlers already collected are skipped, not pruned. The method returns true even
            // when no observer is registered; false comes only from a null type or body.
            if (listener.get() != null) {
                listener.get().onHandleMsg(msgBody, type);
            }
        }

        return true;
    }

    /**
     * 处理远端消息
     * @param chatRoomMessage 聊天室消息
     * @return 是否处理消息成功
     */
    public boolean handleRemoteMessage(ChatRoomMessage chatRoomMessage) {
        // A null message or a missing extension counts as handled (true), while an extension
        // without a "type" entry returns false.
        if (chatRoomMessage == null) {
            return true;
        }

        Map<String, Object> extension = chatRoomMessage.getRemoteExtension();
        if (extension == null) {
            return true;
        }

        // The whole extension map, type included, is turned back into JSON so MsgBodyParser reads
        // it in the same form as the string passed to dispatchRaw.
        Integer type = (Integer) extension.get("type");
        if (type == null) {
            return false;
        }

        String line = GsonUtils.getGson().toJson(extension);

        return dispatchMessage(chatRoomMessage, type, line);
    }

    /**
     * 获取房间内事件监听器
     */
    public RoomEventDispatcher getListener() {
        return listener;
    }

    /**
     * 注册房间消息观察者
     * @param handler 房间内消息处理器
     * @return 是否成功
     */
    public boolean addObserver(RoomMsgHandler handler) {
        if (handler == null) {
            return false;
        }

        // A handler with the same getObserSeqId() as an existing entry replaces it. Only a weak
        // reference is kept, so the caller must hold the handler strongly for as long as it should
        // receive messages.
        observers.put(handler.getObserSeqId(), new WeakReference<>(handler));
        return true;
    }

    /**
     * 分发原始消息
     * @param type 消息类型
     * @param line 消息字符串
     * @return 处理消息是否成功
     */
    public boolean dispatchRaw(int type, String line) {
        // With a null ChatRoomMessage, the muted branches in dispatchMessage never call
        // addChatMessage; such messages always take the listener path.
        return dispatchMessage(null, type, line);
    }

    /**
     * 分发消息
     * @param chatRoomMessage 聊天室消息
     * @param intType 消息数值类型
     * @param line 消息字符串
     * @return 处理消息是否成功
     */
    public boolean dispatchMessage(ChatRoomMessage chatRoomMessage, int intType, String line) {
        // This method returns false only when line is null or the type id is unknown. Every other
        // early exit returns true even though nothing is delivered.
        if (line == null) {
            return false;
        }

        // 匹配消息类型
        LiveRoomMsgType type = typesById.get(intType);
        if (type == null) {
            return false;
        }

        // 解析消息体
        MsgBody msgBody = null;
        // A parse failure of any kind, or a null result, counts as handled and stops before the
        // timestamp check, the listener and the observers.
        try {
            msgBody = MsgBodyParser.parseMsgBody(type, line);
            if (msgBody == null) {
                return true;
            }
        } catch (Throwable t) {
            return true;
        }

        // 判断最新时间戳
        Long lastTimestampValue = lastTimestamps.get(intType);
        // A body with a positive _timestamp not newer than the stored one for its type is dropped.
        // For example, with 1000 stored, 900 or 1000 is dropped, 1001 passes, and 0 always passes.
        // Only the LIVE_BROADCASTER_REFRESH case writes this map, so for other types the stored
        // value stays 0 and nothing is dropped here.
        long lastTimestamp = lastTimestampValue != null ? lastTimestampValue : 0;
        if (msgBody.get_timestamp() > 0 && msgBody.get_timestamp() <= lastTimestamp) {
            return true;
        }

        // 忽略指定给当前用户忽略的消息
        if (msgBody.get_ignore_uid() == UserLoginInfo.getInstance().getUid()) {
            // A body whose _ignore_uid equals the logged-in uid stops here, skipping both the
            // listener and the observers.
            return true;
        }

        // 事件回调
        switch (type) {
            case LIVE_ROOM_END:     // 结束直播
                // While the room manager reports muted, the end tips are not shown and the user
                // leaves the room without a toast; otherwise the listener decides how to show the
                // tips.
                if (LiveRoomManager.getInstance().isMuted()) {
                    showErrorAndLeave(null);
                } else {
                    EndLiveTipsResponse.EndLiveTips endLive = (EndLiveTipsResponse.EndLiveTips) msgBody.getData();
                    if (listener != null) {
                        listener.onEndLiveTips(endLive);
                    }
                }
                break;

            case LIVE_MEMBER_IN:    // 成员进入聊天室
                // The data is passed to onMemberIn even when null. Only non-null data gets the
                // local-message flag copied from the body and localizationMsg applied first.
                MemberInData data = (MemberInData) msgBody.getData();
                if (listener != null) {
                    if(data != null){
                        data.setIs_local_msg(msgBody.isIs_local_msg());
                        data.localizationMsg();
                    }
                    listener.onMemberIn(data);
                }
                break;

            case LIVE_BROADCASTER_REFRESH:      // 嘉宾刷新
                if (listener != null) {
                    LiveRoomBroadcasterUpdateMsg msg = (LiveRoomBroadcasterUpdateMsg) msgBody.getData();
                    if (msg == null) {
                        // Returning here skips dispatchToObservers, unlike the other cases, which
                        // break and fall through to it.
                        return true;
                    }

                    // The stored value is the decoded data's timestamp, not the
                    // msgBody.get_timestamp() read by the check above, and it is only recorded
                    // while a listener is set.
                    lastTimestamps.put(intType, msg.get_timestamp());
                    listener.onBroadcasterUpdate(msg);
                }
                break;

            case LIVE_MEMBER_TOP_REFRESH:       // 顶部列表刷新
                if (listener != null) {
                    LiveRoomTopUpdateMsg msg = (LiveRoomTopUpdateMsg) msgBody.getData();
                    // The data is forwarded without a null check, as in the apply and approved
                    // cases below.
                    listener.onTopUpdate(msg);
                }
                break;

            case LIVE_P2P_APPLY:                // 申请上麦
                if (listener != null) {
                    ApplyMsg msg = (ApplyMsg) msgBody.getData();
                    listener.onApply(msg);
                }
                break;

            case LIVE_P2P_APPROVED:             // 上麦申请审核通过
                if (listener != null) {
                    BaseRoomMsg msg = (BaseRoomMsg) msgBody.getData();
                    listener.onRoomMessage(msg);
                }
                break;

            case LIVE_P2P_INVITE:               // 邀请上麦
                if (listener != null) {
                    InviteMsg msg = (InviteMsg) msgBody.getData();
                    if (msg != null) {
                        // An invite reaches the listener only when its room id matches the current
                        // room, ignoring case. Invites for other rooms reach observers only.
                        if (LiveRoomManager.getInstance().getRoomId().equalsIgnoreCase(msg.getRoomid())) {
                            listener.onInvite(msg);
                        }
                    }
                }
                break;

            case LIVE_MANAGER_LIST:             // 管理员列表更新
                // The payload here is itself a JSON string, decoded a second time into AdminBean.
                // The admin list on LiveRoomManager is updated whether or not a listener is set.
                String adminJson = (String) msgBody.getData();
                if (!TextUtils.isEmpty(adminJson)) {
                    AdminBean adminBean = GsonUtils.getGson().fromJson(adminJson, AdminBean.class);
                    if (adminBean != null) {
                        LiveRoomManager.getInstance().setAdminUids(adminBean.getAdmins());
                    }
                }
                break;

            case PK_Start:  // pk 开始
                GaldeToStartResponse.GaldeToStartData pkStartData = (GaldeToStartResponse.GaldeToStartData) msgBody.getData();
                // Both a listener and non-null data are required, and the data is localized before
                // the callback.
                if (listener != null && pkStartData != null) {
                    pkStartData.localizationMsg();
                    listener.onPkStartResponse(pkStartData);
                }
                break;
            case PK_End:    // pk 结束
                try {
                    // The try covers the cast of the decoded data. A failure is printed, and the
                    // case still falls through to the observers.
                    RoomOnlineListResponse.RoomOnlineInfo info = (RoomOnlineListResponse.RoomOnlineInfo) msgBody.getData();
                    if (listener != null && info != null) {
                        // The online list goes to the listener only when this client's RTC uid
                        // equals the message's pk_id.
                        if(LiveRoomManager.getInstance().getRtcUid()==info.getPk_id()){
                            listener.onOnlineListUpdated(info);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GIFT_REAL_TIME:   // 礼物实时消息
                GiftRealtimeMsg giftRealtimeMsg = (GiftRealtimeMsg) msgBody.getData();
                if (giftRealtimeMsg != null) {
                    // The current uid, turned into a string, is compared with the sender uid. For
                    // example, with uid 42, sender "42" and is_show_anim_self 0, the gift is
                    // skipped; with the flag at 1, or with sender "7", it continues.
                    boolean isSelf = String.valueOf(UserLoginInfo.getInstance().getUid()).equals(giftRealtimeMsg.getUid());
                    if (giftRealtimeMsg.is_show_anim_self() == 1 || !isSelf) {
                        // This pattern repeats in the gift and box cases below. A message that
                        // arrived from the chat room while the manager is muted goes to
                        // addChatMessage instead of the listener. Locally dispatched bodies, with
                        // a null chatRoomMessage, always go to the listener, and observers get the
                        // body either way.
                        if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                            LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                        } else {
                            if (listener != null) {
                                giftRealtimeMsg.localizationMsg();
                                listener.onRealtimeGift(giftRealtimeMsg);
                            }
                        }
                    }
                }
                break;
            case GIFT_AGGREGATE_MESSAGE:   // 礼物聚合消息
                GiftAggregateMsg giftAggregateMsg = (GiftAggregateMsg) msgBody.getData();
                // A body with is_magic equal to 1 is neither queued nor forwarded from this case,
                // only passed to observers.
                if (giftAggregateMsg != null && giftAggregateMsg.is_magic() != 1) {
                    if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                        LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                    } else {
                        if (listener != null) {
                            giftAggregateMsg.localizationMsg();
                            listener.onGiftAggregateMsg(giftAggregateMsg);
                        }
                    }
                }
                break;
            case GIFT_BAO:   // 魔法球消息
                // Here the mute check comes before the data is read, so a muted chat-room message
                // is queued even when its data is null.
                if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                    LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                } else {
                    GiftAggregateMsg magicBallMsg = (GiftAggregateMsg) msgBody.getData();
                    if (listener != null && magicBallMsg != null) {
                        magicBallMsg.localizationMsg();
                        // Same GiftAggregateMsg class as type 303, but delivered through
                        // onGiftAggregate and without the is_magic filter.
                        listener.onGiftAggregate(magicBallMsg);
                    }
                }
                break;
            case GIFT_WIN_AGGREGATE_MESSAGE:   // 礼物中奖聚合消息
                if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                    LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                } else {
                    GiftWinAggregateMsg giftWinAggregateMsg = (GiftWinAggregateMsg) msgBody.getData();
                    if (listener != null && giftWinAggregateMsg != null) {
                        giftWinAggregateMsg.localizationMsg();
                        listener.onGiftWinAggregate(giftWinAggregateMsg);
                    }
                }
                break;
            case GIFT_WIN_MESSAGE:   // 礼物中奖消息(公屏)
                if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                    LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                } else {
                    // Uses the same GiftWinAggregateMsg class as type 304, but is delivered
                    // through onGiftWinMsg.
                    GiftWinAggregateMsg giftWinAggregateMsg = (GiftWinAggregateMsg) msgBody.getData();
                    if (listener != null && giftWinAggregateMsg != null) {
                        giftWinAggregateMsg.localizationMsg();
                        listener.onGiftWinMsg(giftWinAggregateMsg);
                    }
                }
                break;
            case LIVE_BOX_INFO:   // 直播间宝箱
                if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                    LiveRoomManager.getInstance().addChatMessage(chatRoomMessage);
                } else {
                    LiveBoxMsg liveBoxMsg = (LiveBoxMsg) msgBody.getData();
                    if (listener != null) {
                        // Box data is passed on without a null check or localization.
                        listener.onLiveBoxMsg(liveBoxMsg);
                    }
                }
                break;
            case LIVE_INTERACT_STICKER:   // 互动贴纸
                if (chatRoomMessage != null && LiveRoomManager.getInstance().isMuted()) {
                } else {
                    InteractStickerMsg interactStickerMsg = (InteractStickerMsg) msgBody.getData();
                    if (listener != null) {
                        listener.onStickerMsg(interactStickerMsg);
                    }
                }
                break;
        }

        // 分发消息给各观察者
        dispatchToObservers(msgBody, type);
        // Every case that breaks ends up here, so each known type that passes the checks reaches
        // observers once, whether or not it had a case above.
        return true;
    }

    /**
     * 直接分发消息体
     * @param msgBody 消息体
     * @return 是否成功
     */
    public boolean dispatchBody(MsgBody<Object> msgBody) {
        if (msgBody == null) {
            return false;
        }

        // The type is checked here and again in dispatchMessage. The body is turned into JSON and
        // parsed back, so listeners and observers receive whatever MsgBodyParser builds from that
        // JSON, not this instance.
        int intType = msgBody.getType();
        LiveRoomMsgType type = typesById.get(intType);
        if (type == null) {
            return false;
        }

        String line = GsonUtils.getGson().toJson(msgBody);
        return dispatchRaw(intType, line);
    }

    /**
     * 注销房间消息观察者
     * @param handler 房间内消息处理器
     * @return 是否成功
     */
    public boolean removeObserver(RoomMsgHandler handler) {
        if (handler == null) {
            return false;
        }

        // Removal goes by getObserSeqId() alone, so it also removes a different handler later
        // registered under the same id.
        observers.remove(handler.getObserSeqId());
        return true;
    }

    /**
     *  直播间消息类型枚举
     */
    public enum LiveRoomMsgType {

        /**
         * None of the constants with ids from 10000 up has a case in dispatchMessage, so they
         * reach observers only.
         */
        LOCAL_APPLY_MSG(10000, "上麦申请"),
        LOCAL_MC_DOWN_MSG(10001, "下麦申请"),
        LOCAL_SEAT_UPDATE_MSG(10002, "嘉宾列表更新"),
        LOCAL_SEAT_OPERATE_MSG(10003, "发送菜单操作"),
        LOCAL_REFRESH_RANK_TOP_MSG(10004, "刷新语音房顶部排行榜top3"),

        LIVE_ROOM_END(4, "结束直播"),
        LIVE_MEMBER_IN(56, "用户进入"),
        LIVE_BROADCASTER_REFRESH(57, "嘉宾刷新"),
        LIVE_MEMBER_TOP_REFRESH(65, "顶部列表刷新"),
        LIVE_P2P_APPLY(50, "申请上麦消息"),
        LIVE_P2P_APPROVED(51, "上麦申请审核通过"),
        LIVE_P2P_INVITE(53, "邀请上麦消息"),
        LIVE_P2P_REFUSE_INVITE(55, "拒绝邀请"),
        //管理员闭麦
        LIVE_P2P_MASTER_MC_BANNED(58, "管理员闭麦"),
        LIVE_ANONCEMENT_CHANGE(62, "编辑房间公告后发消息"),
        LIVE_BG_CHANGE(63, "更换直播背景"),
        LIVE_KICK_OUT(64, "踢出房间"),
        /**
         * This constant shares id 65 with LIVE_MEMBER_TOP_REFRESH, which is declared earlier, so
         * typesById maps 65 to that constant and a lookup never returns this one.
         */
        LIVE_ONLINE_SYNCY(65, "在线用户同步"),
        LIVE_ONLINE_RANK_TOP_SYNCY(66, "财富榜top3列表更新消息"),
        PK_Start(67, "pk开始"),
        PK_End(68, "pk结束"),
        LIVE_ROOM_MSG_CLEAR(69, "清空房间消息"),
        LIVE_ROOM_INFO_CHANGE(70, "房间信息变更"),
        LIVE_ROOM_HAERT_CHANGE(71, "房间心动值改变"),
        LIVE_ROOM_ONWHEAT_CHANGE(72, "自由上下麦切换"),
        LIVE_ROOM_OPEN_AVCHAT_INVITE(75, "引导打开接受音视频按钮弹层"),

        LIVE_MANAGER_LIST(15, "管理员列表更新"),
        GIFT_WIN_MESSAGE(305, "礼物中奖消息(公屏)"),
        GIFT_REAL_TIME(302, "礼物实时消息"),
        GIFT_AGGREGATE_MESSAGE(303, "礼物聚合消息"),
        GIFT_WIN_AGGREGATE_MESSAGE(304, "礼物中奖聚合消息"),
        GIFT_BAO(306,"魔法球消息"),
        LIVE_BOX_INFO(310, "直播间宝箱消息"),
        LIVE_INTERACT_STICKER(311, "互动贴纸消息"),
        ;

        int id = 0;
        String desc = null;

        LiveRoomMsgType(int id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        public String getDesc() {
            return this.desc;
        }

        public int getId() {
            return this.id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * typesById is keyed by the ids present when the dispatcher was built, so a later setId
         * does not change the key a constant is found under. Because enum constants are shared,
         * the new id shows through getId() everywhere.
         */
        public void setId(int id) {
            this.id = id;
        }
    }
}
