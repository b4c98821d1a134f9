/*
 * Groups people into two lists, contacts and stranger, which both use the myFriends type. Each
 * myFriends holds uid, nickname, appface, sign, age, level, sex and beforeSecond, with the numbers
 * kept as ints that read 0 when not set.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class FriendMatchResponse extends HttpBaseResponse {

    private myFriendsBean data;

    public myFriendsBean getData() {
        return data;
    }

    public void setData(myFriendsBean data) {
        this.data = data;
    }

    /**
     * Inner class, so an instance needs an enclosing FriendMatchResponse. The two lists are
     * independent, and either one is null until its setter runs.
     */
    public class myFriendsBean {
        private List<myFriends> contacts;
        private List<myFriends> stranger;

        public List<myFriends> getContacts() {
            return contacts;
        }

        public List<myFriends> getStranger() {
            return stranger;
        }

        public void setContacts(List<myFriends> contacts) {
            this.contacts = contacts;
        }

        public void setStranger(List<myFriends> stranger) {
            this.stranger = stranger;
        }
    }

    /**
     * Static nested, so a myFriends can be built without any response object.
     */
    public static class myFriends {
        private int age;
        private String appface;
        private int beforeSecond;
        private int level;
        private String nickname;
        /**
         * Kept as a raw int; this class gives its values no meaning.
         */
        private int sex;
        private String sign;
        /**
         * A String, unlike the numeric fields, so compare it with equals and not with ==.
         */
        private String uid;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getBeforeSecond() {
            return beforeSecond;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public String getUid() {
            return uid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBeforeSecond(int beforeSecond) {
            this.beforeSecond = beforeSecond;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
