package app.session.impl;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import team.event.TeamQuery;

/**
 * The team lookup the chat kit keeps: the app holds one-to-one chats only, so no team or team
 * member is known.
 */
public class DefaultSessionHelper implements TeamQuery {

    @Override
    public Team getTeam(String teamId) {
        return null;
    }

    @Override
    public TeamMember getTeamMember(String teamId, String account) {
        return null;
    }
}
