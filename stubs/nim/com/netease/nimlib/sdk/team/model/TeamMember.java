/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/** A group member; the app passes members along to its listeners and shows their name in the team. */
public interface TeamMember extends Serializable {

    /** The member's nickname in this team, or empty when it set none. */
    String getTeamNick();
}
