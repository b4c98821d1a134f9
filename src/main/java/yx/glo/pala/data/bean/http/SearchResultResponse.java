/*
 * Carries one search hit as a Search object in data, reachable both as a public field and through
 * getData/setData, so either path reads or replaces the same reference. A Search bundles a user's
 * profile values with nested noble, VIP and room objects. The room part is the static,
 * Serializable RoomInfo, which can be built and serialized on its own. Search itself is a
 * non-static inner class tied to an enclosing response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class SearchResultResponse extends HttpBaseResponse {
    /**
     * Public as well as wrapped by the accessors below, and null until assigned, so callers must
     * check it before reading any profile value.
     */
    public Search data;

    public Search getData() {
        return data;
    }

    public void setData(Search data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, a Search can only be created in code through an existing
     * response, as response.new Search(); unset int fields read as 0 and object fields as null.
     */
    public class Search {
        private String appface;
        private int isLive;
        private int level;
        private String nickname;
        private NobleInfoBean noble_info;
        /**
         * Typed as the static nested RoomInfo, so a room value can be taken out and kept without
         * holding on to the whole response.
         */
        private SearchResultResponse.RoomInfo room_info;
        private int sex;
        private int uid;
        private VipBaseBean vip_info;

        public String getAppface() {
            return appface;
        }

        public int getIsLive() {
            return isLive;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public NobleInfoBean getNoble_info() {
            return noble_info;
        }

        public SearchResultResponse.RoomInfo getRoom_info() {
            return room_info;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public VipBaseBean getVip_info() {
            return vip_info;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNoble_info(NobleInfoBean noble_info) {
            this.noble_info = noble_info;
        }

        public void setRoom_info(SearchResultResponse.RoomInfo room_info) {
            this.room_info = room_info;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVip_info(VipBaseBean vip_info) {
            this.vip_info = vip_info;
        }
    }

    public static class RoomInfo implements Serializable {
        private int room_id;
        private int room_type;

        public int getRoom_id() {
            return room_id;
        }

        public int getRoom_type() {
            return room_type;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setRoom_type(int room_type) {
            this.room_type = room_type;
        }
    }
}
