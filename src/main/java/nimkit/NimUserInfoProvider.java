package nimkit;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import yx.glo.pala.thirds.nim.impl.cache.UserCacheManager;

/**
 * Tells the IM who an account is, from the users the app's cache learnt; an account it has not
 * seen yet has no user info.
 */
public class NimUserInfoProvider implements UserInfoProvider {

    /** @param context the application's context, as the IM options hand it over */
    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return UserCacheManager.getUserInfo(account);
    }
}
