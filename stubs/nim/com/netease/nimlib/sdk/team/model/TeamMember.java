/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/** A group member; the app only passes members along to its listeners. */
public interface TeamMember extends Serializable {
}
