/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * What the server does with a message: keep it in history and roaming, sync it to the sender's
 * other devices, store it locally, push it, count it unread, route it.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enableSelfSync = true;
    public boolean enablePersist = true;
    public boolean enableRoute = true;
}
