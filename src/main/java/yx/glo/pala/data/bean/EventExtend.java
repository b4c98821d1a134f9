/*
 * Groups a gift URL string with two EventPkTeam objects, teamRed and teamBlue; all three stay null
 * until set, and the setters keep the given references.
 */
package yx.glo.pala.data.bean;

public class EventExtend {
    private String gift_url;
    private EventPkTeam teamRed;
    private EventPkTeam teamBlue;

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public EventPkTeam getTeamRed() {
        return teamRed;
    }

    public void setTeamRed(EventPkTeam teamRed) {
        this.teamRed = teamRed;
    }

    public EventPkTeam getTeamBlue() {
        return teamBlue;
    }

    public void setTeamBlue(EventPkTeam teamBlue) {
        this.teamBlue = teamBlue;
    }
}
