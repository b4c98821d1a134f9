/*
 * Wraps a reply whose payload is a FollowFriendsBean holding one list of FollowFriends entries,
 * read and written only through getters and setters with no copying.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.FollowFriends;

public class FollowFriendsResponse extends HttpBaseResponse {
    public FollowFriendsBean getData() {
        return data;
    }

    public void setData(FollowFriendsBean data) {
        this.data = data;
    }

    private FollowFriendsBean data;

    /**
     * Inner class tied to an enclosing response; its list is null until set, so callers must treat
     * null apart from an empty list.
     */
    public class FollowFriendsBean{
        private List<FollowFriends> follow_list; //关注列表

        public List<FollowFriends> getFollow_list() {
            return follow_list;
        }

        public void setFollow_list(List<FollowFriends> follow_list) {
            this.follow_list = follow_list;
        }
    }
}
