/*
 * Turns a live-room message's JSON body into a typed MsgBody, choosing the generic payload type
 * from the message type. parseMsgBody rejects a null type or empty body, asks getMsgBodyType for a
 * Gson Type, then deserializes with the shared Gson from GsonUtils. getMsgBodyType looks in a
 * static ArrayMap keyed by the message type's id first, and on a miss builds the Type in a switch
 * and stores it. The cache is the only state, and it is shared by every caller.
 */
package yx.glo.pala.component.vlive.helper;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import json.GsonUtils;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.data.bean.PartyTheme;
import yx.glo.pala.data.bean.gift.GiftAggregateMsg;
import yx.glo.pala.data.bean.gift.GiftRealtimeMsg;
import yx.glo.pala.data.bean.gift.GiftWinAggregateMsg;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.RoomOnlineListResponse;
import yx.glo.pala.data.bean.http.GaldeToStartResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveOnlineData;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceMsg;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomMsgInfo;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.http.chatroom.RankTop3msg;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.live.InteractStickerMsg;
import yx.glo.pala.data.bean.live.LiveBoxMsg;
import yx.glo.pala.data.bean.livebean.ApplyMsg;
import yx.glo.pala.data.bean.livebean.BaseRoomMsg;
import yx.glo.pala.data.bean.livebean.InviteMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomBroadcasterUpdateMsg;
import yx.glo.pala.data.bean.livebean.LiveRoomTopUpdateMsg;
import yx.glo.pala.data.bean.livebean.MemberInData;
import yx.glo.pala.data.bean.msg.KickoutMsg;
import yx.glo.pala.data.bean.msg.SimpleMsg;

/**
 * 消息主体类型工厂类
 */
public class MsgBodyParser {

    /**
     * Maps a message-type id to the Type built for it. It is filled lazily by getMsgBodyType and
     * is never cleared in this class, so each Type is built at most once per id while the class is
     * loaded.
     */
    static ArrayMap<Integer, Type> typeCache = new ArrayMap<>();

    /**
     * 通过消息类型和body的json化构造类型化MsgBody
     *
     * @param type    消息类型
     * @param msgBody 消息体
     * @param <T>     MsgBody的类型控制
     * @return 类型化的MsgBody
     */
    public static <T> MsgBody<T> parseMsgBody(LiveRoomMsgDispatcher.LiveRoomMsgType type, String msgBody) {
        // A null type or a null/empty body returns null before any lookup, so callers must handle
        // a null result as well as a parsed one.
        if (type == null || TextUtils.isEmpty(msgBody)) {
            return null;
        }

        // Resolving the type fills the cache as a side effect, so a later message of the same type
        // skips the switch.
        Type clazz = getMsgBodyType(type);
        if (clazz == null) return null;
        // T is not checked against the chosen Type. Because of erasure, a caller asking for the
        // wrong payload class only fails with a ClassCastException where the payload is read.
        return GsonUtils.getGson().fromJson(msgBody, clazz);
    }

    public static Type getMsgBodyType(LiveRoomMsgDispatcher.LiveRoomMsgType type) {
        // Calls getId() on the argument, so type must be non-null. parseMsgBody checks this, but
        // direct callers must check it too. Two message types returning the same id would share
        // one cached Type.
        Type t = typeCache.get(type.getId());
        if (t != null) {
            return t;
        }
        // Each case creates an anonymous TypeToken subclass so that the generic argument survives
        // to runtime. For example, LIVE_MEMBER_IN yields MsgBody<MemberInData>, and Gson fills the
        // payload as a MemberInData.
        switch (type) {
            case PK_Start:
                t = new TypeToken<MsgBody<GaldeToStartResponse.GaldeToStartData>>() {
                }.getType();
                break;
            case PK_End:
                t = new TypeToken<MsgBody<RoomOnlineListResponse.RoomOnlineInfo>>() {
                }.getType();
                break;
            case LIVE_MEMBER_IN:
                t = new TypeToken<MsgBody<MemberInData>>() {
                }.getType();
                break;
            case LIVE_BROADCASTER_REFRESH:
                t = new TypeToken<MsgBody<LiveRoomBroadcasterUpdateMsg>>() {
                }.getType();
                break;
            case LIVE_MEMBER_TOP_REFRESH:
                t = new TypeToken<MsgBody<LiveRoomTopUpdateMsg>>() {
                }.getType();
                break;
            case LIVE_P2P_APPLY:
                t = new TypeToken<MsgBody<ApplyMsg>>() {
                }.getType();
                break;
            case LIVE_P2P_APPROVED:
                t = new TypeToken<MsgBody<BaseRoomMsg>>() {
                }.getType();
                break;
            case LIVE_P2P_INVITE:
                t = new TypeToken<MsgBody<InviteMsg>>() {
                }.getType();
                break;
            // Both seat changes and room-info changes carry a BaseRoomInfo payload.
            case LIVE_ROOM_ONWHEAT_CHANGE:
            case LIVE_ROOM_INFO_CHANGE:
                t = new TypeToken<MsgBody<BaseRoomInfo>>() {
                }.getType();
                break;
            case LIVE_ROOM_HAERT_CHANGE:
                t = new TypeToken<MsgBody<LiveRoomMsgInfo>>() {
                }.getType();
                break;
            case LIVE_MANAGER_LIST:
                // Here the payload is read as a plain String rather than as an object.
                t = new TypeToken<MsgBody<String>>() {
                }.getType();
                break;
            case LIVE_P2P_REFUSE_INVITE:
                t = new TypeToken<MsgBody<SimpleMsg>>() {
                }.getType();
                break;
            case LIVE_P2P_MASTER_MC_BANNED:
                // Raw MsgBody with no type argument, so Gson has no payload class to go on and
                // reads the payload as it reads an Object field.
                t = new TypeToken<MsgBody>() {
                }.getType();
                break;
            case LIVE_ANONCEMENT_CHANGE:
                t = new TypeToken<MsgBody<LiveRoomAnnounceMsg>>() {
                }.getType();
                break;
            case LIVE_BG_CHANGE:
                t = new TypeToken<MsgBody<PartyTheme>>() {
                }.getType();
                break;
            case LIVE_KICK_OUT:
                t = new TypeToken<MsgBody<KickoutMsg>>() {
                }.getType();
                break;
            case LIVE_ONLINE_SYNCY:
                t = new TypeToken<MsgBody<LiveOnlineData>>() {
                }.getType();
                break;
            case LIVE_ONLINE_RANK_TOP_SYNCY:
                t = new TypeToken<MsgBody<RankTop3msg>>() {
                }.getType();
                break;
            case LIVE_ROOM_END:
                t = new TypeToken<MsgBody<EndLiveTipsResponse.EndLiveTips>>() {
                }.getType();
                break;
            case GIFT_REAL_TIME:
                t = new TypeToken<MsgBody<GiftRealtimeMsg>>() {
                }.getType();
                break;
            case GIFT_AGGREGATE_MESSAGE:
                t = new TypeToken<MsgBody<GiftAggregateMsg>>() {
                }.getType();
                break;
            // GIFT_BAO uses the same payload class as GIFT_AGGREGATE_MESSAGE.
            case GIFT_BAO:
                t = new TypeToken<MsgBody<GiftAggregateMsg>>() {
                }.getType();
                break;
            case GIFT_WIN_AGGREGATE_MESSAGE:
                t = new TypeToken<MsgBody<GiftWinAggregateMsg>>() {
                }.getType();
                break;
            case GIFT_WIN_MESSAGE:
                // GIFT_WIN_MESSAGE shares GiftWinAggregateMsg with GIFT_WIN_AGGREGATE_MESSAGE.
                t = new TypeToken<MsgBody<GiftWinAggregateMsg>>() {
                }.getType();
                break;
            case LIVE_BOX_INFO:
                t = new TypeToken<MsgBody<LiveBoxMsg>>() {
                }.getType();
                break;
            case LIVE_INTERACT_STICKER:
                t = new TypeToken<MsgBody<InteractStickerMsg>>() {
                }.getType();
                break;
            // Every message type not listed falls back to raw MsgBody, so the switch yields a Type
            // for each input and that fallback is cached as well.
            default:
                t = new TypeToken<MsgBody>() {
                }.getType();
        }
        if (t != null) {
            // Once stored, the next call for this id returns from the early cache check without
            // building a new TypeToken.
            typeCache.put(type.getId(), t);
        }

        return t;
    }
}
