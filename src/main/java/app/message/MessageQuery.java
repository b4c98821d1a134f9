package app.message;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Answers who an IM account is (name, avatar) for the chat's message items and call screens.
 */
public interface MessageQuery {
    UserInfo getUserInfo(String account);
}
