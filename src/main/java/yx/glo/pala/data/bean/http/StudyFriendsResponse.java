/*
 * Returns a page of Friends entries as data, a StudyFriends holding the list together with a
 * separate count. The count is stored apart from the list, so it can differ from list.size(), and
 * both read 0 and null until set.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Friends;

public class StudyFriendsResponse extends HttpBaseResponse {

    private StudyFriends data;

    public StudyFriends getData() {
        return data;
    }

    public void setData(StudyFriends data) {
        this.data = data;
    }

    public class StudyFriends {

        private int count;
        private List<Friends> list;

        public int getCount() {
            return count;
        }

        public List<Friends> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<Friends> list) {
            this.list = list;
        }
    }
}
