/*
 * Reply whose data wraps one list of CloseFriends entries.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.CloseFriends;

public class CloseFriendsRespone extends HttpBaseResponse {
    private CloseFriendsBean data;

    public CloseFriendsBean getData() {
        return data;
    }

    public void setData(CloseFriendsBean data) {
        this.data = data;
    }

    public class CloseFriendsBean {
        private List<CloseFriends> list;

        /**
         * The accessors are named for closeFriendsList while the field is named list. Mapping by
         * field name sees list, and mapping by getter sees closeFriendsList.
         */
        public List<CloseFriends> getCloseFriendsList() {
            return list;
        }

        public void setCloseFriendsList(List<CloseFriends> list) {
            this.list = list;
        }
    }
}
