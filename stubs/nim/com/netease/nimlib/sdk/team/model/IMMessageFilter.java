/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Received messages for which the filter answers true are dropped. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
