/*
 * Supplies neither server addresses nor an app key: both methods return null, so NimOptions keeps
 * its own values.
 */
package yx.glo.pala.thirds.nim;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * 提供 ServerAddresses 与 AppKey。
 */

class ServerAddressProvider {

    static ServerAddresses getServerAddresses() {
        return null;
    }

    static String getAppKey() {
        return null;
    }

}
