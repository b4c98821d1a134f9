/*
 * Returns a flat list of red-bag entries as the data. Each entry gives the sender's face image and
 * nickname, a countdown, an id, a snatched value, a task id with its title, and a bag title. The
 * list and its fields are only stored and returned, with no countdown ticking, sorting or
 * filtering here.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RedBagListResponse extends HttpBaseResponse {

    private List<RedBag> data;

    public List<RedBag> getData() {
        return data;
    }

    public void setData(List<RedBag> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each RedBag holds a reference to its enclosing
     * RedBagListResponse.
     */
    public class RedBag {

        private String appface;
        /**
         * countdown is a fixed number captured when the object is filled and does not change as
         * time passes. A caller that shows a timer must track elapsed time itself.
         */
        private int countdown;
        private int id;
        private String nickname;
        /**
         * snatched is an int, not a boolean, and no meaning is attached to its values here.
         */
        private int snatched;
        private int taskid;
        private String tasktitle;
        private String title;

        public String getAppface() {
            return appface;
        }

        public int getCountdown() {
            return countdown;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSnatched() {
            return snatched;
        }

        public int getTaskid() {
            return taskid;
        }

        public String getTasktitle() {
            return tasktitle;
        }

        public String getTitle() {
            return title;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSnatched(int snatched) {
            this.snatched = snatched;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public void setTasktitle(String tasktitle) {
            this.tasktitle = tasktitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
