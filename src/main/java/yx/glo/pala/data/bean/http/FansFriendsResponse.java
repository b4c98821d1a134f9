/*
 * Wraps a reply whose payload is one list of FansFriends entries, reached as
 * getData().getFans_list().
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.FansFriends;

public class FansFriendsResponse extends HttpBaseResponse{


    private FandFriendsBean data;

    public FandFriendsBean getData() {
        return data;
    }

    public void setData(FandFriendsBean data) {
        this.data = data;
    }

    /**
     * Inner class, so building one needs an enclosing FansFriendsResponse; fans_list stays null
     * until set.
     */
    public class FandFriendsBean {

        private List<FansFriends> fans_list;

        public List<FansFriends> getFans_list() {
            return fans_list;
        }

        public void setFans_list(List<FansFriends> fans_list) {
            this.fans_list = fans_list;
        }
    }


}
