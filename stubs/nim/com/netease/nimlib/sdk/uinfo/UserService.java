/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** The user infos (name, avatar) the IM keeps for each account, as the app's server gave them. */
public interface UserService {
    /** The user info of the account, or null when no one is logged in or the IM has none. */
    NimUserInfo getUserInfo(String account);
}
