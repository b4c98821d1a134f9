/*
 * Looks up a team by id, or a member by team id and account.
 */
package team.event;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public interface TeamQuery {
  Team getTeam(String teamId);

  TeamMember getTeamMember(String teamId, String account);
}
