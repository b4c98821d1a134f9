/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.uinfo.model;

/** A user info the IM itself keeps (not one the app provides). */
public interface NimUserInfo extends UserInfo {
}
