/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** A message's attachment; it is carried as the JSON that toJson gives. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
