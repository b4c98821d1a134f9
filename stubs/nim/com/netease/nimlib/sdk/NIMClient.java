/* Stands in for the IM SDK (NetEase NIM): written from the app's calls; works on the in-process store of com.netease.nimlib.ImStore. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.Services;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new Services.Auth());
        SERVICES.put(AuthServiceObserver.class, new Services.AuthObserver());
        SERVICES.put(MsgService.class, new Services.Msg());
        SERVICES.put(MsgServiceObserve.class, new Services.MsgObserve());
        SERVICES.put(FriendService.class, new Services.Friends());
        SERVICES.put(FriendServiceObserve.class, new Services.FriendsObserve());
        SERVICES.put(ChatRoomService.class, new Services.ChatRoom());
        SERVICES.put(ChatRoomServiceObserver.class, new Services.ChatRoomObserver());
        SERVICES.put(UserService.class, new Services.Users());
    }

    private static NimStrings strings = new NimStrings();
    private static boolean notification = true;

    /** Starts the SDK with the app's options; a login info logs in at once. */
    public static void init(Context context, com.netease.nimlib.sdk.auth.LoginInfo info, SDKOptions options) {
        ImStore.get().start(options);
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    /** Whether received messages raise a status-bar notice (the app turns it off in the foreground). */
    public static void toggleNotification(boolean on) {
        notification = on;
    }
}
