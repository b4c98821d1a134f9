/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk;

/** The online status of this device's account. */
public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, FORBIDDEN;

    /** Statuses after which the connection is not brought back by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == FORBIDDEN;
    }
}
