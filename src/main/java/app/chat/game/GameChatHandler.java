/*
 * Listens for chat-room messages for the game features and routes each one by the integer "type"
 * in its remote extension to a game component, each route gated by isGameEnabled. getInstance
 * returns one shared handler. enterGame starts the RoomMsgMonitor and records the entry position.
 * joinRoom registers this listener for a room id, keeps a RoomSession per room, enters the NIM
 * chat room and reports the outcome to roomPresenter. roomSessions is the state shared by
 * joinRoom, getRoomIds and isInRoom; unregister leaves the monitored rooms and clears it, and
 * destroy does the same and also destroys the message helper.
 */
package app.chat.game;

import android.content.Context;
import android.text.TextUtils;

import game.GameEventBus;

import com.google.gson.Gson;
import com.velnovo.component.renteza.model.GetLuckTurntableCfg;
import com.velnovo.component.renteza.model.RoomMsg;
import com.velnovo.brameren.model.GameRoundInfo;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import dalranex.GameInfoDispatcher;

import app.resources3.GameController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonUtils;


import game.luck.GameHandlerProvider;
import game.luck.LuckGameSelector;

import app.time.TimeUtils;

import app.urlconfig.DomainConfig;

import app.util.GsonUtil;
import app.util.Logger2;

import app.resources2.RenteZaPresenter;

import yx.glo.pala.component.game.utils.GameID;
import yx.glo.pala.component.game.utils.GamePositionType;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.RoomMsgListener;
import yx.glo.pala.component.vlive.helper.RoomMsgMonitor;
import yx.glo.pala.component.vlive.helper.RoomMsgMonitor.RoomMsgEnumType;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgHelper;
import yx.glo.pala.component.vlive.ui.live.presenter.RoomEventDispatcher;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.live.MarqueeMessage;

public class GameChatHandler implements RoomMsgListener {

    final String TAG = GameChatHandler.class.getSimpleName();

    /**
     * One session per chat-room id, added by joinRoom and never removed except by resetState; its
     * keys are the ids reported by getRoomIds.
     */
    Map<String, RoomSession> roomSessions = new HashMap<>();
    /**
     * Scratch list that getRoomIds clears and refills on every call.
     */
    List<String> joinedRooms = new ArrayList<>();

    LiveRoomMsgHelper gameRoomPresenter = null;
    /**
     * Taken from the helper's dispatcher in the constructor; it receives the success, exception
     * and failure results of each joinRoom entry request.
     */
    RoomEventDispatcher roomPresenter = null;

    private Gson gson = new Gson();
    /**
     * Written by enterGame, reset to UNKNOWN by resetState, and mapped to the URL form by
     * getPositionType.
     */
    private GamePositionType positionType = GamePositionType.UNKNOWN;

    /**
     * Set true by enterGame and false by resetState.
     */
    boolean inRoom = false;

    /**
     * The holder class is initialized on the first getInstance call, so the shared instance is
     * created lazily and once, under the JVM's class-initialization locking.
     */
    static class InstanceHolder {
        static final GameChatHandler INSTANCE = new GameChatHandler();
    }

    public GameChatHandler() {
        gameRoomPresenter = new LiveRoomMsgHelper();
        roomPresenter = gameRoomPresenter.getDispatcher().getListener();
    }

    /**
     * Clears all per-room state and position, then detaches and drops the message helper;
     * roomPresenter is left as it was.
     */
    private void resetState() {
        inRoom = false;
        roomSessions.clear();
        joinedRooms.clear();
        positionType = GamePositionType.UNKNOWN;
        if (gameRoomPresenter != null) {
            gameRoomPresenter.clearListeners();
            gameRoomPresenter = null;
        }
    }

    public static GameChatHandler getInstance() {
        return GameChatHandler.InstanceHolder.INSTANCE;
    }

    @Override
    public List<String> getRoomIds() {
        // Rebuilt from the session keys on each call so it matches roomSessions at that moment;
        // every caller gets the same list object, which the next call clears again.
        joinedRooms.clear();
        for (String key : roomSessions.keySet()) {
            joinedRooms.add(key);
        }
        return joinedRooms;
    }


    @Override
    public void onTextMessage(ChatRoomMessage message) {

        // The sender-supplied map; its "type" entry picks the branch below, and most branches also
        // read its "data" entry.
        Map senderExtension = message.getRemoteExtension();
        Logger2.getInstance().debug("测试直播间消息", "NimMsg:" + gson.toJson(message));
        Logger2.getInstance().debug("测试直播间消息", "senderExtension:" + String.valueOf(senderExtension));
        // Stays -1 when the extension is null or empty, so no branch runs and the message is
        // ignored.
        int type = -1;

        if (senderExtension != null && senderExtension.size() > 0) {
            try {
                // A missing "type" entry, or a value that is not an Integer, throws here and ends
                // in the catch below, which only logs.
                type = (int) senderExtension.get("type");
                // Bet messages are handled when any one of the four LuckNum variants is enabled
                // for the current style.
                if (type == RoomMsgEnumType.GAME_BET_INFO.getId()) {
                    // nim-消息 -- 用户投注
                    if (isGameEnabled(GameID.LuckNum) ||
                            isGameEnabled(GameID.LuckNumNormal) ||
                            isGameEnabled(GameID.LuckNumPro) ||
                            isGameEnabled(GameID.LuckNumProMax)) {
                        // toString throws when "data" is absent; that also falls through to the
                        // catch.
                        String data = senderExtension.get("data").toString();
                        if (!TextUtils.isEmpty(data)) {
                            // The parsed round goes to GameController first, then the whole
                            // extension is re-serialized and dispatched on channel 1 of
                            // GameEventBus.
                            final GameRoundInfo gameRoundInfo = GsonUtil.fromJsonDefault(data, GameRoundInfo.class);
                            GameController.getInstance().handleRoundUpdate(gameRoundInfo);
                        }

                        if (!TextUtils.isEmpty(data)) {
                            // Channel 1 carries bet and award messages, while pass-through
                            // messages go out on channel 0.
                            GameEventBus.Companion.getInstance().dispatch(1, gson.toJson(senderExtension));
                        }
                    }
                } else if (type == RoomMsgEnumType.Game_award_h5_track.getId()) {
                    // nim-消息 中奖数据推送
                    if (isGameEnabled(GameID.LuckNum) ||
                            isGameEnabled(GameID.LuckNumNormal) ||
                            isGameEnabled(GameID.LuckNumPro) ||
                            isGameEnabled(GameID.LuckNumProMax)) {
                        GameEventBus.Companion.getInstance().dispatch(1, gson.toJson(senderExtension));
                    }
                } else if (type == RoomMsgEnumType.game_pass_through_msg.getId()) {
                    // nim-消息 -- 游戏透传消息
                    GameEventBus.Companion.getInstance().dispatch(0, gson.toJson(senderExtension));
                } else if (type == RoomMsgEnumType.Game_race_info.getId()) {
                    // nim-消息 赛车游戏信息 Game_race_info
                    if(isGameEnabled(GameID.RACING)){
                        // The raw "data" string is passed on unparsed to GameInfoDispatcher.
                        String data = senderExtension.get("data").toString();
                        if (!TextUtils.isEmpty(data)) {
                            GameInfoDispatcher.Companion.getInstance().notifyGameInfo(data);
                        }
                    }
                }else if (type == RoomMsgEnumType.Wheel_game_in.getId()) {
                    // nim-消息 进入游戏信息 Wheel_game_in
                    if(isGameEnabled(GameID.LuckR)){
                        // The whole extension, not only "data", is re-serialized and parsed as a
                        // MarqueeMessage; localizationMsg runs before any marquee text is read.
                        String data =GsonUtil.toJsonDefault(senderExtension);
                        MarqueeMessage marqueeMessage = GsonUtils.getGson().fromJson(data, MarqueeMessage.class);
                        marqueeMessage.localizationMsg();
                        List<RoomMsg> roomMsgs = new ArrayList<>();
                        if (marqueeMessage.getMarquees() != null) {
                            // Each marquee becomes a RoomMsg carrying its text and a gift image
                            // URL built from its gift id.
                            for (int i = 0; i < marqueeMessage.getMarquees().size(); i++) {
                                RoomMsg roomMsg = new RoomMsg();
                                roomMsg.setText(marqueeMessage.getMarquees().get(i).getText());
                                roomMsg.setGift(DomainConfig.getGiftImageUrl(marqueeMessage.getMarquees().get(i).getGift_id()));
                                roomMsgs.add(roomMsg);
                            }
                        }
                        // The list is delivered only while the RenteZa listener exists and its
                        // dialog is showing; otherwise it is dropped.
                        if (RenteZaPresenter.Companion.getInstance().getListener() != null && RenteZaPresenter.Companion.getInstance().isDialogShowing() ) {
                            RenteZaPresenter.Companion.getInstance().getListener().onRoomMsgs(roomMsgs);
                        }

                    }
            }else if (type == RoomMsgEnumType.Wheel_game_luck_progress.getId()) {
                    // nim-消息 暴击消息 Wheel_game_luck_progress
                    if(isGameEnabled(GameID.LuckR)) {
                        String data = senderExtension.get("data").toString();
                        GetLuckTurntableCfg.CriticalHitInfo  criticalHitInfo = GsonUtils.getGson().fromJson(data, GetLuckTurntableCfg.CriticalHitInfo.class);

                        // Unlike marquees, critical hits reach the listener whether or not the
                        // dialog is showing.
                        if (RenteZaPresenter.Companion.getInstance().getListener() != null ) {
                            RenteZaPresenter.Companion.getInstance().getListener().onCriticalHit(criticalHitInfo);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from any branch is logged and the message dropped; a null message
                // is logged as the text "null".
                Logger2.getInstance().logError(TAG, e.getMessage() + "");

            }

        }
    }

    @Override
    public void onCustomMessage(ChatRoomMessage message) {
        Map senderExtension = message.getRemoteExtension();
        GsonUtil.toJsonDefault(senderExtension);

        if (senderExtension != null && senderExtension.size() > 0) {
            int type = (int) senderExtension.get("type");
        }
    }


    @Override
    public String getRoomId() {
        // A fixed identifier for this handler, separate from the chat-room ids held in
        // roomSessions.
        return "gameHandler";
    }

    @Override
    public void onStatusChanged(ChatRoomStatusChangeData data) {

    }

    @Override
    public void onKickOut(ChatRoomKickOutEvent event) {

    }

    @Override
    public void onRoomMessage(ChatRoomMessage message) {

    }

    public void destroy() {
        // The helper is saved first because unregister calls resetState, which nulls
        // gameRoomPresenter; without the local copy helper.destroy would never run.
        LiveRoomMsgHelper helper = gameRoomPresenter;
        unregister();
        if (helper != null) {
            helper.destroy();
        }

        gameRoomPresenter = null;
    }

    public void enterGame(Context context, GamePositionType gamePositionType) {
        //设置消息监听
        RoomMsgMonitor.getInstance().startMonitoring();
        inRoom = true;
        this.positionType = gamePositionType;
    }

    /**
     * 判断游戏是否可用
     */
    public boolean isGameEnabled(GameID gi) {
        // The selector's game id is the default style; a nonzero style from LiveRoomManager
        // overrides it. For example, selector 3 and manager 0 look up style 3, while manager 5
        // looks up style 5. The game is enabled when the provider finds an entry for that style
        // and the game's id.
        int gameStyleType = LuckGameSelector.Companion.getInstance().getGameId();
        if(LiveRoomManager.getInstance().getGameStyleType()!=0)
            gameStyleType = LiveRoomManager.getInstance().getGameStyleType();
        return GameHandlerProvider.Companion.getInstance().getProvider().find(gameStyleType, gi.getId()) != null;
    }

    public boolean isInRoom(String roomId) {
        // True once joinRoom has created a session for the id, even while entry is pending or
        // after it failed, since the callbacks only clear the future.
        return roomSessions.get(roomId) != null;
    }

    public void unregister() {
        // Leaves the rooms through the monitor before resetState empties roomSessions.
        RoomMsgMonitor.getInstance().leaveRoomsWith(this);
        resetState();
    }


    public void joinRoom(final String roomId) {
        RoomSession session = roomSessions.get(roomId);
        AbortableFuture<EnterChatRoomResultData> futureToAbort = null;

        if (session != null) {
            futureToAbort = session.future;
            // Repeat calls for a known room return at once while isIntervalElapsed(lastJoinTime,
            // 1500) is false. lastJoinTime is stamped by markJoining, so a second call soon after
            // the first starts no new entry.
            if (!TimeUtils.isIntervalElapsed(session.lastJoinTime, 1500L)) {
                return;
            }

        } else {
            // A new room skips the throttle check and always goes on to enter.
            session = new RoomSession(roomId);
        }
        roomSessions.put(roomId, session);

        // A still-pending entry for the same room is aborted before a new one starts;
        // futureToAbort is non-null only when the existing session held one.
        if (futureToAbort != null) {
            session.future.abort();
            session.future = null;
        }

        // The listener is registered for the room before the entry request is sent.
        RoomMsgMonitor.getInstance().registerRoom(this, roomId, true);
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        // The entry carries an empty notify extension and the logged-in user's nickname and
        // avatar.
        data.setNotifyExtension(new HashMap<String, Object>());
        data.setNick(UserLoginInfo.getInstance().getNickname());
        data.setAvatar(UserLoginInfo.getInstance().getAppface());
        AbortableFuture<EnterChatRoomResultData> future = NIMClient.getService(ChatRoomService.class)
                .enterChatRoomEx(data, 5);
        // Stores the new future and stamps the time that the throttle above reads on the next
        // call.
        session.markJoining(future);

        // Callbacks are attached only when the service returned a future; otherwise the session
        // keeps a null future.
        if (future != null)
            future.setCallback(new RequestCallback<EnterChatRoomResultData>() {

                @Override
                public void onSuccess(EnterChatRoomResultData data) {

                    // The session is looked up again when the callback runs; after resetState the
                    // map is empty, so the clear is skipped but the result still goes to
                    // roomPresenter.
                    if (roomSessions.get(roomId) != null) {
                        roomSessions.get(roomId).setFuture(null);
                    }
                    if (roomPresenter != null) roomPresenter.onEnterSuccess(data);
                }

                @Override
                public void onException(Throwable exception) {

                    if (roomSessions.get(roomId) != null) roomSessions.get(roomId).setFuture(null);
                    // Thrown errors go to onEnterError, and failure codes (below) go to onError.
                    if (roomPresenter != null) roomPresenter.onEnterError(exception);
                }

                @Override
                public void onFailed(int code) {

                    if (roomSessions.get(roomId) != null) roomSessions.get(roomId).setFuture(null);
                    if (roomPresenter != null) roomPresenter.onError(code);
                }

            });
    }


    /**
     * Per-room entry state: the pending entry future, null when none is in flight, and the time in
     * milliseconds of the last markJoining, which starts at 0.
     */
    static class RoomSession {

        AbortableFuture<EnterChatRoomResultData> future;
        String roomId;
        long lastJoinTime = 0;

        public RoomSession(String roomId) {
            this.roomId = roomId;
        }

        public void markJoining(AbortableFuture<EnterChatRoomResultData> future) {
            this.future = future;
            this.lastJoinTime = System.currentTimeMillis();
        }

        public void setFuture(AbortableFuture<EnterChatRoomResultData> future) {
            this.future = future;
        }
    }

    /**
     * The position the current game was entered from (enterGame), in the form the game URL query
     * takes; GROUP and UNKNOWN give UNKNOWN.
     */
    public yx.glo.pala.component.vlive.helper.game.GameManager.GamePostionType getPositionType() {
        if (positionType == GamePositionType.P2P) {
            return yx.glo.pala.component.vlive.helper.game.GameManager.GamePostionType.P2P;
        }
        if (positionType == GamePositionType.PARTY) {
            return yx.glo.pala.component.vlive.helper.game.GameManager.GamePostionType.PARTY;
        }
        return yx.glo.pala.component.vlive.helper.game.GameManager.GamePostionType.UNKNOWN;
    }
}
