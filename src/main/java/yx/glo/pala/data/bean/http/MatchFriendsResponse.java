/*
 * Wraps a reply whose data is a list of MatchFriends; getData returns null until setData has
 * stored a list.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.MatchFriends;

public class MatchFriendsResponse extends HttpBaseResponse {
    private List<MatchFriends> data;

    public List<MatchFriends> getData() {
        return data;
    }

    public void setData(List<MatchFriends> data) {
        this.data = data;
    }

}
