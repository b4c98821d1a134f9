/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/** A group; the app only passes teams along to its listeners. */
public interface Team extends Serializable {
}
