/* Stands in for the IM SDK (NetEase NIM): written from the app's calls; works on the in-process store of com.netease.nimlib.ImStore. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/** The services NIMClient.getService hands out, each answering from the store. */
public final class Services {
    private Services() {
    }

    private static final ImStore S = ImStore.get();

    public static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            S.setStatus(StatusCode.LOGINING);
            int code = S.checkLogin(info.getAccount(), info.getToken());
            if (code == ResponseCode.RES_SUCCESS) {
                S.account = info.getAccount();
                S.setStatus(StatusCode.LOGINED);
                return new Future<>(code, info);
            }
            S.setStatus(StatusCode.UNLOGIN);
            return new Future<>(code, null);
        }

        @Override
        public void logout() {
            S.account = null;
            S.setStatus(StatusCode.UNLOGIN);
        }
    }

    public static final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            S.observe(Events.ONLINE_STATUS, observer, register);
        }
    }

    public static final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            return new Future<>(S.send((MessageRecord) message), null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            return saveMessageToLocalEx(message, notify, S.now());
        }

        /** Stores a message in this account's history at the given time, as if it had come. */
        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
            if (S.account == null) {
                return new Future<>(ResponseCode.RES_EXCEPTION, null);
            }
            MessageRecord m = (MessageRecord) message;
            m.time = time;
            S.store(S.account, m, false);
            if (notify) {
                S.fire(Events.MSG_STATUS, m);
            }
            return new Future<>(ResponseCode.RES_SUCCESS, null);
        }

        @Override
        public void updateIMMessage(IMMessage message) {
            S.store(S.account, (MessageRecord) message, false);
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            S.store(S.account, (MessageRecord) message, false);
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            S.deleteMessage(message);
        }

        @Override
        public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
            S.deleteRecent(account, sessionType);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            S.clearUnread(account, sessionType);
        }

        @Override
        public void clearServerHistory(String account, SessionTypeEnum sessionType) {
            S.clearHistory(account, sessionType);
        }

        /** While a session is open its messages come in read; opening it clears its unread count. */
        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            S.chattingAccount = account;
            S.chattingType = sessionType;
            if (sessionType != SessionTypeEnum.None) {
                S.clearUnread(account, sessionType);
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return new Future<>(ResponseCode.RES_SUCCESS, queryMessageListExBlock(anchor, direction, limit, asc));
        }

        @Override
        public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return S.query(anchor, direction == QueryDirectionEnum.QUERY_OLD, limit, asc);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            return S.byUuid(uuids);
        }

        /** The server's history before the anchor, newest first; the store is the server's copy. */
        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            return new Future<>(ResponseCode.RES_SUCCESS, S.query(anchor, true, limit, false));
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return new Future<>(ResponseCode.RES_SUCCESS, S.recents());
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            return S.recents();
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            S.parser = parser;
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
            S.filter = filter;
        }

        /** Commands reach the addressee only while it is this device's account. */
        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            notification.setFromAccount(S.account);
            if (notification.getSessionId() != null && notification.getSessionId().equals(S.account)) {
                S.fire(Events.CUSTOM_NOTIFICATION, notification);
            }
            return new Future<>(ResponseCode.RES_SUCCESS, null);
        }

        /** Attachments are local files here: the download is done at once. */
        @Override
        public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            S.fire(Events.MSG_STATUS, message);
            return new Future<>(ResponseCode.RES_SUCCESS, null);
        }
    }

    public static final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            S.observe(Events.RECEIVE, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            S.observe(Events.MSG_STATUS, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            S.observe(Events.RECENT_CONTACT, observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            S.observe(Events.RECENT_DELETED, observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
            S.observe(Events.RECEIPT, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            S.observe(Events.CUSTOM_NOTIFICATION, observer, register);
        }

        @Override
        public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
            S.observe(Events.BROADCAST, observer, register);
        }

        @Override
        public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
            S.observe(Events.REVOKE, observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            S.observe(Events.ATTACHMENT_PROGRESS, observer, register);
        }
    }

    public static final class Friends implements FriendService {
        @Override
        public Friend getFriendByAccount(String account) {
            return S.account == null ? null : S.friendsOf(S.account).get(account);
        }

        @Override
        public List<Friend> getFriends() {
            return S.account == null ? new ArrayList<Friend>() : new ArrayList<>(S.friendsOf(S.account).values());
        }
    }

    public static final class FriendsObserve implements FriendServiceObserve {
        @Override
        public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
            S.observe(Events.FRIEND_CHANGED, observer, register);
        }
    }

    /** User infos: this device's copy is the server's, as with the messages. */
    public static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            return S.account == null ? null : S.userInfoOf(account);
        }
    }

    /** Chat rooms: a logged-in account enters a room (it is then among its members; not one its server took her out of) and leaves it. */
    public static final class ChatRoom implements ChatRoomService {
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            if (S.account == null || !S.enterRoom(data.getRoomId(), S.account)) {
                return new Future<>(ResponseCode.RES_EXCEPTION, null);
            }
            S.fire(Events.ROOM_STATUS, new ChatRoomStatusChangeData(StatusCode.LOGINED, data.getRoomId()));
            return new Future<>(ResponseCode.RES_SUCCESS, new EnterChatRoomResultData(data.getRoomId()));
        }

        @Override
        public void exitChatRoom(String roomId) {
            if (S.account != null) {
                S.exitRoom(roomId, S.account);
            }
        }

        /** The code of the last failed entry: 0 for a room this account is in, else that no one is logged in. */
        @Override
        public int getEnterErrorCode(String roomId) {
            return S.account != null && S.roomMembers(roomId).contains(S.account) ? 0 : ResponseCode.RES_EXCEPTION;
        }
    }

    public static final class ChatRoomObserver implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            S.observe(Events.ROOM_MESSAGE, observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            S.observe(Events.ROOM_STATUS, observer, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            S.observe(Events.ROOM_KICKOUT, observer, register);
        }
    }
}
