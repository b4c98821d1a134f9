/*
 * Callbacks for changes to one team or to a list of teams.
 */
package team.event;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface TeamListener {
  void onTeamChanged(Team team);

  void onTeamsChanged(List<Team> teams);
}
