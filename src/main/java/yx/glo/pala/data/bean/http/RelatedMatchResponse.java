/*
 * Holds a list of match candidates for display in a multi-type list adapter. RelatedMatchData
 * wraps the list, and each RelatedMatchBean carries profile fields plus an item type. The bean
 * implements MultiItemEntity, so the adapter calls getItemType() on each item to choose its view,
 * and setItemType() is how a caller switches an entry to another layout. Both nested classes are
 * static, so they can be created without a response instance. list, price and itemType are
 * package-private, so classes in this package can read or write them without the accessors.
 */
package yx.glo.pala.data.bean.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RelatedMatchResponse extends HttpBaseResponse {
    private RelatedMatchData data;

    public RelatedMatchData getData() {
        return data;
    }

    public void setData(RelatedMatchData data) {
        this.data = data;
    }

    /**
     * Has no setter, so code in this package assigns the package-private list field directly.
     * Otherwise the list stays null unless it is set by reflection.
     */
    public static class RelatedMatchData {
        List<RelatedMatchBean> list;

        public List<RelatedMatchBean> getList() {
            return list;
        }
    }

    /**
     * Each bean is one row of the list. getItemType() is the only behaviour the adapter contract
     * requires, and the rest are plain accessors.
     */
    public static class RelatedMatchBean implements MultiItemEntity {
        private String app_face;
        private String area;
        private String img_area;
        private String intro;
        /**
         * is_verfy, online, online_type and paring are ints whose values are not interpreted here,
         * and each reads 0 when absent.
         */
        private int is_verfy;
        private int level;
        private String location;
        private String nick_name;
        private int online;
        private String online_tips;
        private int online_type;
        private int paring;
        /**
         * price has no private modifier, so same-package code can change it without going through
         * setPrice().
         */
        String price;
        private String room_id;
        private int sex;
        private String title;
        private int uid;
        private int user_age;


        /**
         * Starts at 0, so every bean maps to the adapter's type-0 view until setItemType() is
         * called. For example, a caller that sets 1 on a bean makes getItemType() return 1, and
         * the adapter then picks the layout registered for type 1.
         */
        int itemType = 0;

        public String getApp_face() {
            return app_face;
        }

        public String getArea() {
            return area;
        }

        public String getImg_area() {
            return img_area;
        }

        public String getIntro() {
            return intro;
        }

        public int getIs_verfy() {
            return is_verfy;
        }

        /**
         * Satisfies MultiItemEntity by returning the stored itemType, which the adapter reads when
         * binding each row.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getLevel() {
            return level;
        }

        public String getLocation() {
            return location;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getOnline() {
            return online;
        }

        public String getOnline_tips() {
            return online_tips;
        }

        public int getOnline_type() {
            return online_type;
        }

        public int getParing() {
            return paring;
        }

        public String getPrice() {
            return price;
        }

        public String getRoom_id() {
            return room_id;
        }

        public int getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public int getUid() {
            return uid;
        }

        public int getUser_age() {
            return user_age;
        }

        public void setApp_face(String app_face) {
            this.app_face = app_face;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setImg_area(String img_area) {
            this.img_area = img_area;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_verfy(int is_verfy) {
            this.is_verfy = is_verfy;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setOnline_tips(String online_tips) {
            this.online_tips = online_tips;
        }

        public void setOnline_type(int online_type) {
            this.online_type = online_type;
        }

        public void setParing(int paring) {
            this.paring = paring;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUser_age(int user_age) {
            this.user_age = user_age;
        }
    }
}
