/*
 * Wraps a list of secret-friend entries two levels deep: the response's data is a SecretFriend,
 * whose single list holds SecretFriendBean items. Each bean pairs display text (title, subcontent,
 * avatar, level, top flag) with two RoomHonor values, one for the current user and one for the
 * friend. Both nested types are non-static inner classes, so code must create them through an
 * enclosing response instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RoomHonor;

public class SecretFriendsRespone extends HttpBaseResponse {

    private SecretFriend data;

    public SecretFriend getData() {
        return data;
    }

    public void setData(SecretFriend data) {
        this.data = data;
    }

    public class SecretFriend {
        /**
         * The accessors are named getSecretFriendBeanList/setSecretFriendBeanList although the
         * field is list, so bean introspection sees a property called secretFriendBeanList rather
         * than list; the getter returns the stored list itself, so a caller's changes show up
         * here.
         */
        private List<SecretFriendBean> list;

        public List<SecretFriendBean> getSecretFriendBeanList() {
            return list;
        }

        public void setSecretFriendBeanList(List<SecretFriendBean> list) {
            this.list = list;
        }
    }

    public class SecretFriendBean{
        public String appface;
        /**
         * Unlike the neighbouring public fields, these two have package access, so code outside
         * this package reaches them only through the getters.
         */
        RoomHonor current_user_honor;
        RoomHonor friend_user_honor;
        public int is_top;
        public int level;
        public String  subcontent;
        public String  title;
        public String uid;

        public String getAppface() {
            return appface;
        }

        public RoomHonor getCurrent_user_honor() {
            return current_user_honor;
        }

        public RoomHonor getFriend_user_honor() {
            return friend_user_honor;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getLevel() {
            return level;
        }

        public String getSubcontent() {
            return subcontent;
        }

        public String getTitle() {
            return title;
        }

        public String getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCurrent_user_honor(RoomHonor current_user_honor) {
            this.current_user_honor = current_user_honor;
        }

        public void setFriend_user_honor(RoomHonor friend_user_honor) {
            this.friend_user_honor = friend_user_honor;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSubcontent(String subcontent) {
            this.subcontent = subcontent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
