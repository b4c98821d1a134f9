/*
 * HTTP response whose payload is a list of HostPush user entries, reached as getData().getList().
 * The base status fields come from HttpBaseResponse, and this class adds only the data field and
 * two nested holders. Either step of that path is null when the response never sets it, so both
 * need a check before iterating.
 */
package yx.glo.pala.data.bean.live;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class PartPushListResponse extends HttpBaseResponse {

    /**
     * Stays null until the response is filled in; getData returns it as it is.
     */
    private HostPushDataBean data;

    public HostPushDataBean getData() {
        return data;
    }

    public void setData(HostPushDataBean data) {
        this.data = data;
    }

    /**
     * Matches the nesting of the payload, where the list sits one level below data.
     */
    public static class HostPushDataBean {
        private List<HostPush> list;

        public List<HostPush> getList() {
            return list;
        }

        public void setList(List<HostPush> list) {
            this.list = list;
        }
    }

    /**
     * One user entry with age, avatar, flag, level, nickname, sex, status and uid; status and flag
     * are stored as received, and no meaning is given to their values here.
     */
    public static class HostPush {

        private int age;
        private String appface;
        private String flag;
        private int level;
        private String nickname;
        private int sex;
        private int status;
        /**
         * An int here. RoomMsgBean and GaldeToUserInfo keep uid as a String, so comparing across
         * them needs a conversion.
         */
        private int uid;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
