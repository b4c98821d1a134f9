package app.session.impl;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.message.MessageQuery;
import yx.glo.pala.thirds.nim.impl.cache.UserCacheManager;

/**
 * The user lookup the chat kit keeps when the app gives none: the names the IM caches from the
 * messages and recent contacts it has seen.
 */
public class DefaultMsgSender implements MessageQuery {

    @Override
    public UserInfo getUserInfo(String account) {
        return UserCacheManager.getUserInfo(account);
    }
}
