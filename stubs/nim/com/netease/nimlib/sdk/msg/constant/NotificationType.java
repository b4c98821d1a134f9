/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of a chat-room notice. The app only passes it along to its listeners and names no kind,
 * and chat rooms carry no notices here, so no kind is listed.
 */
public enum NotificationType {
}
