/*
 * Callbacks for members added to or removed from a team, delivered as lists.
 */
package team.event;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamMemberListener {
  void onMembersAdded(List<TeamMember> members);

  void onMembersRemoved(List<TeamMember> members);
}
