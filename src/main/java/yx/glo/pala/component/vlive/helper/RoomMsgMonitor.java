/*
 * Singleton that routes NIM SDK chat-room events to one RoomMsgListener per room id. Received
 * message batches go into a background MsgThread, which dispatches each message by type. Text
 * messages whose extension type is blocked are dropped there. Kick-outs are routed by room id, and
 * status changes go to every listener. registerRoom adds a listener and starts monitoring when no
 * thread exists; leaving the last room unregisters the SDK observers and stops the thread, and
 * stopAll exits every room.
 */
package yx.glo.pala.component.vlive.helper;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.log.Logger2;

/**
 * nim需要进行房间消息持续监听
 */
public class RoomMsgMonitor implements RoomMsgListener {

    final String tag = "RoomMsgMonitor";
    // 持有所有需要接收并处理消息的界面
    Map<String, RoomMsgListener> listeners = new ConcurrentHashMap<>();
    // 消息过滤时需要黑名单，避免被不需要观察消息的界面处理
    ArrayMap<Integer, Boolean> blockedTypes = new ArrayMap<>();
    /**
     * Copied into blockedTypes by startMonitoring; text messages whose extension type is one of
     * these are never passed on.
     */
    int[] typeIds = {14, 7, 26};

    /**
     * Called by the SDK with each received batch; a batch that arrives while no MsgThread exists
     * is dropped.
     */
    private Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
            Logger2.log("云信", "收到" + chatRoomMessages.size() + "条消息");
            if (msgThread != null) {
                msgThread.enqueue(chatRoomMessages);
            }
        }
    };

    /**
     * Status and kick-out events bypass MsgThread and are dispatched on the thread the SDK calls
     * back on.
     */
    private Observer<ChatRoomStatusChangeData> statusObserver = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            onStatusChanged(chatRoomStatusChangeData);
        }
    };
    private Observer<ChatRoomKickOutEvent> kickOutObserver = new Observer<ChatRoomKickOutEvent>() {
        @Override
        public void onEvent(ChatRoomKickOutEvent chatRoomKickOutEvent) {
            onKickOut(chatRoomKickOutEvent);
        }
    };

    /**
     * Non-null only between startMonitoring and the teardown done when the last room is left or
     * stopAll runs.
     */
    private MsgThread msgThread;

    private class MsgThread extends Thread {

        private volatile boolean running;

        /**
         * Unbounded; take() blocks the thread until a message arrives.
         */
        private LinkedBlockingQueue<ChatRoomMessage> queue = new LinkedBlockingQueue<>();

        public void enqueue(List<ChatRoomMessage> chatRoomMessages) {
            synchronized (this) {
                queue.addAll(chatRoomMessages);
            }
        }

        /**
         * Passing false also interrupts, so a blocked take() throws InterruptedException and the
         * loop breaks.
         */
        public void setRunning(boolean running) {
            this.running = running;
            if (!running) {
                interrupt();
            }
        }

        @Override
        public void run() {
            super.run();
            // Runs until stopped or interrupted; an error on one message is caught so the next is
            // still taken.
            for (; running && !isInterrupted(); ) {
                try {
                    ChatRoomMessage message = queue.take();
                    Logger2.log("测试跑道", "MsgThread运行");

                    // Messages of any type other than text, notification or custom are taken but
                    // not dispatched.
                    if (message != null) {
                        if (message.getMsgType() == MsgTypeEnum.text) {
                            try {
                                // The remote extension must hold an Integer under "type"; a
                                // missing extension or value, or another type, throws, and the
                                // catch below drops that message.
                                int type = (Integer) message.getRemoteExtension().get("type");
                                // 黑名单中的类型不分发
                                if (isTypeBlocked(type)) {
                                    continue;
                                }
                                onTextMessage(message);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (message.getMsgType() == MsgTypeEnum.notification) {
                            onNotification(message);
                        } else if (message.getMsgType() == MsgTypeEnum.custom) {
                            onCustomMessage(message);
                        }
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Messages still queued when the loop ends are discarded; a new MsgThread starts with
            // an empty queue.
            queue.clear();
        }
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance loads this class.
     */
    static class SingletonHolder {
        static final RoomMsgMonitor INSTANCE = new RoomMsgMonitor();
    }

    public RoomMsgMonitor() {
    }

    public static RoomMsgMonitor getInstance() {
        return RoomMsgMonitor.SingletonHolder.INSTANCE;
    }


    /**
     * The monitor routes for all rooms and has no room of its own, so both ids are null.
     */
    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public List<String> getRoomIds() {
        return null;
    }

    /**
     * Text, notification and custom messages are routed by session id; a message for a room with
     * no registered listener is dropped.
     */
    @Override
    public void onNotification(ChatRoomMessage message) {
        if (listeners.get(message.getSessionId()) != null) {
            listeners.get(message.getSessionId()).onNotification(message);
        }
    }

    @Override
    public void onCustomMessage(ChatRoomMessage baseRoomMsg) {
        if (listeners.get(baseRoomMsg.getSessionId()) != null) {
            listeners.get(baseRoomMsg.getSessionId()).onCustomMessage(baseRoomMsg);
        }
    }

    @Override
    public void onKickOut(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        if (listeners.get(chatRoomKickOutEvent.getRoomId()) != null) {
            listeners.get(chatRoomKickOutEvent.getRoomId()).onKickOut(chatRoomKickOutEvent);
        }
    }

    @Override
    public void onTextMessage(ChatRoomMessage message) {
        if (listeners.get(message.getSessionId()) != null) {
            listeners.get(message.getSessionId()).onTextMessage(message);
        }
    }

    /**
     * Status data is not looked up by room; every registered listener receives it.
     */
    @Override
    public void onStatusChanged(ChatRoomStatusChangeData status) {
        for (RoomMsgListener item : listeners.values()) {
            if (item != null) {
                item.onStatusChanged(status);
            }
        }
    }

    /**
     * The blocked types are filled, the three SDK observers registered, then a new running
     * MsgThread started; a second call while a thread exists returns at once.
     */
    public void startMonitoring() {
        if (msgThread != null) {
            return;
        }

        for (int id : typeIds) {
            blockedTypes.put(id, true);
        }

        observeServices(true);
        msgThread = new MsgThread();
        msgThread.setRunning(true);
        msgThread.start();
    }

    /**
     * Only the presence of the key counts; the stored Boolean is not read.
     */
    boolean isTypeBlocked(int typeId) {
        if (blockedTypes.containsKey(typeId)) {
            return true;
        }
        return false;
    }

    /**
     * 清楚所有数据
     */
    public void stopAll() {
        // leaveRoom removes entries while this walks the keys, which ConcurrentHashMap permits;
        // the final removal already tears down, so the steps below also cover an empty map.
        for (String item : listeners.keySet()) {
            if (!TextUtils.isEmpty(item)) {
                leaveRoom(item);
            }
        }
        listeners.clear();

        observeServices(false);
        if (msgThread != null) {
            msgThread.setRunning(false);
        }
        msgThread = null;
    }

    /**
     * 离开指定房间
     */
    public void leaveRoom(String roomId) {
        // Exits the SDK chat room and drops its listener; when it was the last one, the observers
        // are unregistered and MsgThread stopped, so a later registerRoom starts a fresh thread.
        if (!TextUtils.isEmpty(roomId)) {
            NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
            listeners.remove(roomId);

            if (listeners.size() > 0) {
                return;
            }

            observeServices(false);
            if (msgThread != null) {
                msgThread.setRunning(false);
            }
            msgThread = null;
        }
    }

    /**
     * 离开指定listener对应的所有房间
     */
    public void leaveRoomsWith(RoomMsgListener listener) {
        // Keys are collected first and left afterwards. A listener's getRoomId matches ignoring
        // case, e.g. "Room1" also leaves an entry whose listener reports "room1".
        if (listener != null && !TextUtils.isEmpty(listener.getRoomId())) {
            List<String> keysRemoved = new ArrayList<>();
            for (String key : listeners.keySet()) {
                RoomMsgListener existing = listeners.get(key);
                if (existing != null & listener.getRoomId().equalsIgnoreCase(existing.getRoomId())) {
                    keysRemoved.add(key);
                }
            }

            for (String item : keysRemoved) {
                if (!TextUtils.isEmpty(item)) {
                    leaveRoom(item);
                }
            }

            // Repeats the teardown for the case where nothing matched and the map is already
            // empty.
            if (listeners.size() > 0) {
                return;
            }

            observeServices(false);
            if (msgThread != null) {
                msgThread.setRunning(false);
            }
            msgThread = null;
        }
    }

    /**
     * 注册界面监听
     */
    public void registerRoom(RoomMsgListener listener, String roomId, boolean needObserve) {
        if (listener != null && !TextUtils.isEmpty(roomId)) {
            // With needObserve, a null or empty getRoomIds throws, while an empty getRoomId only
            // returns.
            if (needObserve && (listener.getRoomIds() == null || listener.getRoomIds().size() <= 0)) {
                throw new RuntimeException("not allow empty room id");
            }

            if (needObserve && TextUtils.isEmpty(listener.getRoomId())) {
                return;
            }

            if (TextUtils.isEmpty(listener.getRoomId())) {
                return;
            }

            // needObserve false acts as unregistering: the given room is left and its listener
            // removed.
            if (!needObserve) {
                leaveRoom(roomId);
                return;
            }

            // Keyed by the roomId argument, not listener.getRoomId; registering the same room
            // again replaces its earlier listener.
            listeners.put(roomId, listener);

            if (msgThread == null) {
                startMonitoring();
            }
        }
    }

    /**
     * 注册/取消注册云信消息监听
     */
    public synchronized void observeServices(boolean register) {
        // Holds both the instance and the class lock and switches all three observers together,
        // either registering or unregistering them.
        synchronized (RoomMsgMonitor.class) {
            NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(statusObserver, register);
            NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, register);
        }
    }

    /**
     * Pairs message type ids with text descriptions.
     */
    public enum RoomMsgEnumType {
        GAME_BET_INFO(800, "游戲下注信息"),
        Game_award(802, "游戏用户中奖信息"),
        Game_award_maqueque(803, "游戏用户中奖跑马灯信息"),
        Game_award_h5_track(804, "h5里的游戏用户中奖跑马灯"),

        Game_race_info(900, "RACE游戲下注信息"),
        Game_race_award(904, "全站房间公屏消息"),
        Game_race_award_room(902, "房间公屏消息"),
        Game_race_award_maqueque(903, "全站跑道消息"),

        PK_Countdown(601, "pk倒计时"),
        PK_Error(602, "pk异常退出"),
        PK_Patch(603, "pk校准"),
        PK_Bao(604, "pk爆奖"),
        PK_First_blood_intro(605, "pk首杀介绍"),
        PK_First_blood(606, "pk首杀"),
        PK_Result(610, "pk结果"),
        PK_RankList(611, "pk打榜列表"),

        Wheel_game_in(1004, "转盘游戏内消息"),
        Wheel_game_Bao(1005, "转盘爆浆通知"),
        Wheel_game_maqueque(1003, "转盘 直播间全站跑道消息"),
        Wheel_game_luck_progress(1000, "转盘 幸运爆浆值"),
        Wheel_game_room(1002, "转盘 房间公屏跑道消息"),

        game_pass_through_msg(1101, "游戏通用透传消息"),
        luck_push_msg(2001, "通用透传消息");

        private RoomMsgEnumType(int id, String desc) {
            this.id = id;
            this.desc = desc;
        }

        int id;

        String desc;

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        /**
         * The setters change the enum constant itself, so a new id or desc is seen by every user
         * of that constant for the rest of the process.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
