package yx.glo.pala.thirds.nim.impl.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat users' names kept in memory while the IM is set up: each received message tells its
 * sender's nick. init starts listening, release stops and forgets them all (on log out).
 */
public class UserCacheManager {

    private static final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    private static boolean observing = false;

    private static final Observer<List<IMMessage>> receiveObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                String account = message.getFromAccount();
                String nick = message.getFromNick();
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(nick)) {
                    UserInfo known = users.get(account);
                    users.put(account, new CachedUser(account, nick, known != null ? known.getAvatar() : null));
                }
            }
        }
    };

    public static synchronized void init() {
        if (!observing) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
            observing = true;
        }
    }

    public static synchronized void release() {
        if (observing) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
            observing = false;
        }
        users.clear();
    }

    /** The user info the IM keeps for the account, else the cached one, or null when neither is known. */
    public static UserInfo getUserInfo(String account) {
        if (account == null) {
            return null;
        }
        UserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info : users.get(account);
    }

    /** Keeps the nick an account was last seen with (a message or a recent contact). */
    static void remember(String account, String nick) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(nick)) {
            UserInfo known = users.get(account);
            users.put(account, new CachedUser(account, nick, known != null ? known.getAvatar() : null));
        }
    }

    /** Forgets every cached user, keeping the observer. */
    static void clear() {
        users.clear();
    }

    private static final class CachedUser implements UserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        CachedUser(String account, String name, String avatar) {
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
