/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** The app tells the SDK who an account is (name, avatar). */
public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
