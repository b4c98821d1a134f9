/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Succeeds with the login info when the token is the account's; else fails with 302 (404: no such account). */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
