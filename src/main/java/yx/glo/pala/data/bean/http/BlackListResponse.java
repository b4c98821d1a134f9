/*
 * Reply whose data carries two lists of Friends, blacklist and mutelist, delivered together in one
 * payload.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Friends;

public class BlackListResponse extends HttpBaseResponse {
    private BlackListData data;

    public BlackListData getData() {
        return data;
    }

    public void setData(BlackListData data) {
        this.data = data;
    }

    /**
     * Both lists use the same Friends type, and nothing here stops one user appearing in both.
     * Each getter returns the stored list itself, so changes made through it alter this object.
     */
    public class BlackListData {
        private List<Friends> blacklist;
        private List<Friends> mutelist;

        public List<Friends> getBlacklist() {
            return blacklist;
        }

        public List<Friends> getMutelist() {
            return mutelist;
        }

        public void setBlacklist(List<Friends> blacklist) {
            this.blacklist = blacklist;
        }

        public void setMutelist(List<Friends> mutelist) {
            this.mutelist = mutelist;
        }
    }
}
