package avatar;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import chat.ChatFacade;

/**
 * Names and avatars of chat accounts from the user infos the chat keeps. An account without a
 * known user info (or a name) shows its account id as its name and has no avatar.
 */
public class AvatarUrlResolver {

    private static UserInfo userInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        return ChatFacade.getUserInfoProvider().getUserInfo(account);
    }

    public static String getAvatarUrl(String account) {
        UserInfo info = userInfo(account);
        return info != null ? info.getAvatar() : null;
    }

    /** The account's nickname, or null when it is not known. */
    public static String getNickname(String account) {
        UserInfo info = userInfo(account);
        return info != null ? info.getName() : null;
    }

    /**
     * The name a session shows: in a one-to-one chat the other user's nickname, else (or when the
     * nickname is not known) the session id.
     */
    public static String getDisplayName(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            String name = getNickname(sessionId);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return sessionId;
    }

    public static String resolve(String account) {
        return getAvatarUrl(account);
    }

    public static String resolve(String sessionId, SessionTypeEnum sessionType) {
        return getDisplayName(sessionId, sessionType);
    }
}
