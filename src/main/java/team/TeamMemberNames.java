package team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.model.TeamMember;

import avatar.AvatarUrlResolver;
import chat.ChatFacade;

/**
 * The name a message row shows for the sender of a team message.
 */
public class TeamMemberNames {

    /**
     * The member's nickname in the team when it set one, else its user nickname, else the account
     * itself.
     */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        TeamMember member = ChatFacade.getTeamCache().getTeamMember(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        String nickname = AvatarUrlResolver.getNickname(account);
        return TextUtils.isEmpty(nickname) ? account : nickname;
    }
}
