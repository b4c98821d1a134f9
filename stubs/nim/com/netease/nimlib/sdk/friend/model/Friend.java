/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.Map;

/** A friend relation of this device's account, with the extension the app's server writes. */
public class Friend implements Serializable {
    private final String account;
    private final Map<String, Object> extension;
    private final String serverExtension;

    public Friend(String account, Map<String, Object> extension, String serverExtension) {
        this.account = account;
        this.extension = extension;
        this.serverExtension = serverExtension;
    }

    public String getAccount() {
        return account;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
