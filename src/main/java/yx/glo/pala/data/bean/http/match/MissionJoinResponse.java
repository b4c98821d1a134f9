/*
 * Wraps a MatchMissionBean as the data of this reply; getData returns null until setData has been
 * called.
 */
package yx.glo.pala.data.bean.http.match;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.MatchMissionBean;

public class MissionJoinResponse extends HttpBaseResponse {

    private MatchMissionBean data;

    public MatchMissionBean getData() {
        return data;
    }

    public void setData(MatchMissionBean data) {
        this.data = data;
    }
}
