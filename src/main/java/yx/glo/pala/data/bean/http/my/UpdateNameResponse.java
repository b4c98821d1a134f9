/*
 * Returns the profile fields after a name update: birthday, intro, nickname and an integer
 * taskReward, all kept in an inner UpdateName object.
 */
package yx.glo.pala.data.bean.http.my;

import com.mt.http.bean.HttpBaseResponse;

public class UpdateNameResponse extends HttpBaseResponse {

    private UpdateName data;

    public UpdateName getData() {
        return data;
    }

    public void setData(UpdateName data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so constructing it needs an enclosing UpdateNameResponse.
     */
    public class UpdateName {
        /**
         * Held as a String; no date parsing happens here.
         */
        private String birthday;
        private String intro;
        private String nickname;
        /**
         * int, so 0 when not set.
         */
        private int taskReward;

        public String getBirthday() {
            return birthday;
        }

        public String getIntro() {
            return intro;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTaskReward() {
            return taskReward;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }
    }
}
