/* Stands in for the IM SDK (NetEase NIM) and its server: the in-process store behind the stand-in
 * services. It keeps the accounts and their tokens, each account's messages and recent contacts,
 * friends and user infos, and the members of each chat room; observers are fired and callbacks
 * answered on the main looper. */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImStore {
    private static final ImStore INSTANCE = new ImStore();

    public static ImStore get() {
        return INSTANCE;
    }

    /** An account's own view: its messages by session and its recent contacts. */
    static final class Box {
        final Map<String, List<MessageRecord>> sessions = new HashMap<>();
        final Map<String, RecentRecord> recents = new LinkedHashMap<>();
    }

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, Map<String, Friend>> friends = new HashMap<>();
    private final Map<String, NimUserInfo> userInfos = new HashMap<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    /** The accounts in each chat room, by room id. */
    private final Map<String, Set<String>> rooms = new HashMap<>();
    /** The accounts each chat room's server took out of it, by room id: they may not enter it again. */
    private final Map<String, Set<String>> kicked = new HashMap<>();

    SDKOptions options;
    String account;
    StatusCode status = StatusCode.UNLOGIN;
    MsgAttachmentParser parser;
    IMMessageFilter filter;
    String chattingAccount;
    SessionTypeEnum chattingType = SessionTypeEnum.None;
    private long clock;

    private ImStore() {
    }

    // ---- the server side: accounts, user infos, friends ----

    /** A new server: no account, message, friend or user info of an earlier one is kept. */
    public synchronized void forgetAll() {
        tokens.clear();
        boxes.clear();
        friends.clear();
        userInfos.clear();
        rooms.clear();
        kicked.clear();
    }

    /** The app's server makes an IM account and hands its token to the app; the IM server keeps it. */
    public synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /**
     * The app's server tells the IM the account's nickname and avatar (at its creation and after
     * each edit of them), as it tells its token; a later one replaces the earlier.
     */
    public synchronized void putUserInfo(String account, String name, String avatar) {
        userInfos.put(account, new UserRecord(account, name, avatar));
    }

    /** The user info the IM keeps for the account, or null. */
    synchronized NimUserInfo userInfoOf(String account) {
        return userInfos.get(account);
    }

    public synchronized UserInfo getUserInfo(String account) {
        UserInfo info = userInfos.get(account);
        if (info == null && options != null && options.userInfoProvider != null) {
            info = options.userInfoProvider.getUserInfo(account);
        }
        return info;
    }

    /** Makes two accounts friends (each sees the other), with the extension the app reads. */
    public void addFriend(String owner, Friend friend) {
        synchronized (this) {
            friendsOf(owner).put(friend.getAccount(), friend);
        }
        if (owner.equals(account)) {
            List<Friend> added = new ArrayList<>();
            added.add(friend);
            fire(Events.FRIEND_CHANGED, new com.netease.nimlib.sdk.friend.model.FriendChangedNotify(added, new ArrayList<String>()));
        }
    }

    synchronized Map<String, Friend> friendsOf(String owner) {
        Map<String, Friend> map = friends.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            friends.put(owner, map);
        }
        return map;
    }

    /** Answers a login: 200, 302 for an empty or wrong token, 404 for an unknown account. */
    synchronized int checkLogin(String account, String token) {
        if (account == null || account.isEmpty() || !tokens.containsKey(account)) {
            return ResponseCode.RES_ENONEXIST;
        }
        if (token == null || token.isEmpty() || !token.equals(tokens.get(account))) {
            return ResponseCode.RES_EPASSWORD;
        }
        return ResponseCode.RES_SUCCESS;
    }

    void setStatus(StatusCode code) {
        status = code;
        fire(Events.ONLINE_STATUS, code);
    }

    /**
     * The SDK starts in a new app process: the observers, parser, filter and login of an earlier
     * start are gone with that process; what the server keeps stays.
     */
    public synchronized void start(SDKOptions options) {
        this.options = options;
        observers.clear();
        parser = null;
        filter = null;
        account = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = null;
        chattingType = SessionTypeEnum.None;
    }

    public String getAccount() {
        return account;
    }

    /**
     * What another user's device holds: the P2P messages of `owner` with `sessionId`, oldest
     * first (whoever plays that device reads them here).
     */
    public synchronized List<IMMessage> messagesOf(String owner, String sessionId) {
        List<MessageRecord> list = box(owner).sessions.get(key(sessionId, SessionTypeEnum.P2P));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<IMMessage>(list);
    }

    // ---- observers ----

    synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(event, list);
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void fire(String event, final Object value) {
        final List<Observer<?>> list;
        synchronized (this) {
            list = observers.get(event);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer o : list) {
                o.onEvent(value);
            }
        });
    }

    <T> void answer(final RequestCallback<T> callback, final int code, final T result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    // ---- messages ----

    private synchronized Box box(String owner) {
        Box b = boxes.get(owner);
        if (b == null) {
            b = new Box();
            boxes.put(owner, b);
        }
        return b;
    }

    static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    synchronized long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /**
     * Sends: the sender's copy is stored with its status, and the addressee's copy (its attachment
     * rebuilt from JSON through the registered parser) goes to the addressee's box. When the
     * addressee is the account of this device, the receive observers get it.
     */
    int send(MessageRecord msg) {
        String me = account;
        if (me == null || status != StatusCode.LOGINED) {
            msg.status = MsgStatusEnum.fail;
            store(me == null ? "" : me, msg, false);
            return ResponseCode.RES_EXCEPTION;
        }
        msg.fromAccount = me;
        msg.direct = MsgDirectionEnum.Out;
        if (msg.time == 0) {
            msg.time = now();
        }
        msg.status = MsgStatusEnum.sending;
        store(me, msg, false);
        fire(Events.MSG_STATUS, msg);

        if (msg.sessionType == SessionTypeEnum.P2P) {
            deliver(msg.sessionId, incoming(me, msg));
        }
        msg.status = MsgStatusEnum.success;
        updateRecent(me, msg, false);
        fire(Events.MSG_STATUS, msg);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * The server's send call, as the app's server makes it for an account other than this
     * device's (another user's device, or a system account): the message, already sent, goes
     * from `from` to its session's account.
     */
    public void sendFrom(String from, IMMessage message) {
        MessageRecord msg = (MessageRecord) message;
        msg.fromAccount = from;
        msg.time = now();
        msg.status = MsgStatusEnum.success;
        store(from, msg, false);
        if (from.equals(account)) {
            // Sent for the account of this device: it syncs here as a received message does.
            List<IMMessage> list = new ArrayList<>();
            list.add(msg);
            fire(Events.RECEIVE, list);
        }
        deliver(msg.sessionId, incoming(from, msg));
    }

    /** The addressee's copy of a message from `from`, its attachment rebuilt from JSON. */
    private MessageRecord incoming(String from, MessageRecord msg) {
        MessageRecord in = msg.copyFor(from);
        in.direct = MsgDirectionEnum.In;
        in.status = MsgStatusEnum.success;
        if (msg.attachment != null && msg.msgType == MsgTypeEnum.custom) {
            in.attachment = parse(msg.attachment.toJson(true));
        }
        if (in.fromNick == null) {
            UserInfo info = getUserInfo(from);
            in.fromNick = info != null ? info.getName() : null;
        }
        return in;
    }

    /** A message arrives in the box of `to` (its session is the sender). */
    void deliver(String to, MessageRecord in) {
        if (to.equals(account) && filter != null && filter.shouldIgnore(in)) {
            return;
        }
        boolean reading = to.equals(account) && in.sessionId.equals(chattingAccount) && in.sessionType == chattingType;
        store(to, in, !reading);
        if (to.equals(account)) {
            List<IMMessage> list = new ArrayList<>();
            list.add(in);
            fire(Events.RECEIVE, list);
        }
    }

    MsgAttachment parse(String json) {
        return parser == null ? null : parser.parse(json);
    }

    /** Stores a message in the owner's box and brings its recent contact up to date. */
    void store(String owner, MessageRecord msg, boolean unread) {
        synchronized (this) {
            List<MessageRecord> list = box(owner).sessions.get(key(msg.sessionId, msg.sessionType));
            if (list == null) {
                list = new ArrayList<>();
                box(owner).sessions.put(key(msg.sessionId, msg.sessionType), list);
            }
            list.remove(msg);
            int at = list.size();
            while (at > 0 && list.get(at - 1).time > msg.time) {
                at--;
            }
            list.add(at, msg);
        }
        updateRecent(owner, msg, unread);
    }

    void updateRecent(String owner, MessageRecord msg, boolean unread) {
        RecentRecord recent;
        synchronized (this) {
            Box b = box(owner);
            String k = key(msg.sessionId, msg.sessionType);
            recent = b.recents.get(k);
            if (recent == null) {
                recent = new RecentRecord(msg.sessionId, msg.sessionType);
                b.recents.put(k, recent);
            }
            if (recent.last == null || recent.last == msg || recent.last.time <= msg.time) {
                recent.last = msg;
            }
            if (unread) {
                recent.unreadCount++;
            }
        }
        if (owner.equals(account)) {
            List<RecentContact> changed = new ArrayList<>();
            changed.add(recent);
            fire(Events.RECENT_CONTACT, changed);
        }
    }

    synchronized List<MessageRecord> session(String sessionId, SessionTypeEnum type) {
        List<MessageRecord> list = box(account == null ? "" : account).sessions.get(key(sessionId, type));
        return list == null ? new ArrayList<MessageRecord>() : new ArrayList<>(list);
    }

    /** History next to an anchor, older or newer; an anchor with no uuid stands for the session's end. */
    synchronized List<IMMessage> query(IMMessage anchor, boolean older, int limit, boolean asc) {
        List<MessageRecord> list = session(anchor.getSessionId(), anchor.getSessionType());
        int pos = list.indexOf(anchor);
        List<IMMessage> out = new ArrayList<>();
        if (older) {
            int from = pos >= 0 ? pos - 1 : list.size() - 1;
            for (int i = from; i >= 0 && out.size() < limit; i--) {
                if (pos >= 0 || list.get(i).time <= anchor.getTime() || anchor.getTime() == 0) {
                    out.add(list.get(i));
                }
            }
            if (asc) {
                Collections.reverse(out);
            }
        } else {
            for (int i = pos >= 0 ? pos + 1 : 0; i < list.size() && out.size() < limit; i++) {
                if (pos >= 0 || list.get(i).time >= anchor.getTime()) {
                    out.add(list.get(i));
                }
            }
            if (!asc) {
                Collections.reverse(out);
            }
        }
        return out;
    }

    synchronized List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> out = new ArrayList<>();
        for (List<MessageRecord> list : box(account == null ? "" : account).sessions.values()) {
            for (MessageRecord m : list) {
                if (uuids.contains(m.uuid)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    synchronized List<RecentContact> recents() {
        List<RecentContact> out = new ArrayList<RecentContact>(box(account == null ? "" : account).recents.values());
        Collections.sort(out, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return out;
    }

    void clearUnread(String sessionId, SessionTypeEnum type) {
        RecentRecord recent;
        synchronized (this) {
            recent = box(account == null ? "" : account).recents.get(key(sessionId, type));
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
        }
        List<RecentContact> changed = new ArrayList<>();
        changed.add(recent);
        fire(Events.RECENT_CONTACT, changed);
    }

    void deleteRecent(String sessionId, SessionTypeEnum type) {
        RecentRecord recent;
        synchronized (this) {
            recent = box(account == null ? "" : account).recents.remove(key(sessionId, type));
        }
        if (recent != null) {
            fire(Events.RECENT_DELETED, recent);
        }
    }

    synchronized void deleteMessage(IMMessage msg) {
        List<MessageRecord> list = box(account == null ? "" : account).sessions.get(key(msg.getSessionId(), msg.getSessionType()));
        if (list != null) {
            list.remove(msg);
            RecentRecord recent = box(account).recents.get(key(msg.getSessionId(), msg.getSessionType()));
            if (recent != null && recent.last != null && recent.last.equals(msg)) {
                if (!list.isEmpty()) {
                    recent.last = list.get(list.size() - 1);
                }
            }
        }
    }

    /**
     * Clears a session's history, on the server too (each side keeps its own copy); the recent
     * contact keeps showing the last message, as it does after a clear.
     */
    synchronized void clearHistory(String sessionId, SessionTypeEnum type) {
        box(account == null ? "" : account).sessions.remove(key(sessionId, type));
    }

    // ---- chat rooms: their members, and the server's posts into them ----

    /** Whether the member may enter the chat room: not when its server took her out of it. */
    synchronized boolean enterRoom(String roomId, String member) {
        if (kicked.getOrDefault(roomId, Collections.<String>emptySet()).contains(member)) {
            return false;
        }
        rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(member);
        return true;
    }

    synchronized void exitRoom(String roomId, String member) {
        Set<String> members = rooms.get(roomId);
        if (members != null) {
            members.remove(member);
        }
    }

    /**
     * The server takes the member out of the chat room for good: her device's kick-out observers
     * are told when she is the account of this device.
     */
    public void kickFromRoom(String roomId, String member) {
        synchronized (this) {
            exitRoom(roomId, member);
            kicked.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(member);
        }
        if (member.equals(account)) {
            fire(Events.ROOM_KICKOUT, new com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent(roomId));
        }
    }

    /** The accounts in a chat room (entered and not left), in the order they came. */
    public synchronized Set<String> roomMembers(String roomId) {
        Set<String> members = rooms.get(roomId);
        return members == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(members);
    }

    /**
     * The server's post into a chat room, as the app's server makes it (a room's text, gift,
     * entry or end): each member (only `to` when one is named, a message for one member) gets the
     * message from `from`; the receive observers get it when the member is the account of this
     * device.
     */
    public void postToRoom(String roomId, String from, String fromNick, MsgTypeEnum type, String content,
                           Map<String, Object> remoteExtension, String to) {
        long time = now();
        String uuid = null;
        for (String member : roomMembers(roomId)) {
            if (to != null && !to.equals(member)) {
                continue;
            }
            RoomMessage m = new RoomMessage(roomId, type);
            // Each member's copy is the same message.
            uuid = uuid == null ? m.uuid : uuid;
            m.uuid = uuid;
            m.fromAccount = from;
            m.fromNick = fromNick;
            m.content = content;
            m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            m.direct = member.equals(from) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
            m.status = MsgStatusEnum.success;
            m.time = time;
            if (member.equals(account)) {
                List<Object> list = new ArrayList<>();
                list.add(m);
                fire(Events.ROOM_MESSAGE, list);
            }
        }
    }

    /** A user info as the IM keeps it. */
    private static final class UserRecord implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        UserRecord(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
