/*
 * Models a reply holding a list of profile entries. StarData, held in data, adds title and
 * online_content to a list of DiscoverData.DiscoverBean; DiscoverData wraps the same bean type in
 * a bare list, so both shapes share one entry class. Each DiscoverBean carries text, int codes, a
 * list of StartPhoto entries, labels and an RtcClient. Gson's SerializedName maps two JSON keys
 * onto fields with other names, and the nested types are static and Serializable so they can be
 * built and serialized without a response instance.
 */
package yx.glo.pala.data.bean.http;

import com.google.gson.annotations.SerializedName;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.RtcClient;
import yx.glo.pala.data.bean.popularity.ImpressionLabel;

public class DiscoverMatchResponse extends HttpBaseResponse{

    /**
     * Null until set; StarData, not DiscoverData, is the payload type of this response.
     */
    private StarData data;

    public StarData getData() {
        return data;
    }

    public void setData(StarData data) {
        this.data = data;
    }

    /**
     * Java serialization of a StarData writes its list, so every DiscoverBean in it and everything
     * each bean refers to must be serializable too.
     */
    public static class StarData implements Serializable{

        /**
         * Uses the bean type nested in DiscoverData, so a change to DiscoverBean affects both this
         * list and DiscoverData.list.
         */
        private List<DiscoverData.DiscoverBean> list;
        private String online_content;
        private String title;

        public List<DiscoverData.DiscoverBean> getList() {
            return list;
        }

        public String getOnline_content() {
            return online_content;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<DiscoverData.DiscoverBean> list) {
            this.list = list;
        }

        public void setOnline_content(String online_content) {
            this.online_content = online_content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds the same DiscoverBean list as StarData without title or online_content, and also hosts
     * the StartPhoto and DiscoverBean types.
     */
    public static class DiscoverData implements Serializable {

        private List<DiscoverBean> list;

        public List<DiscoverBean> getList() {
            return list;
        }

        public void setList(List<DiscoverBean> list) {
            this.list = list;
        }

        /**
         * One photo entry of a DiscoverBean, reached through getPhoto. Unlike DiscoverBean, its
         * iam_chatroyal has no initializer, so it starts at 0.
         */
        public static class StartPhoto implements Serializable{

            private String appface;
            private int iam_chatroyal;
            private String img;
            /**
             * An int code; StartPhoto and DiscoverBean each carry their own online_type, set
             * independently.
             */
            private int online_type;
            private String orginal;
            private String room_id;
            /**
             * An int, not a boolean, so any integer value is kept; an absent key leaves 0.
             */
            private int select;
            private String thumbnail;
            private String type;
            /**
             * An int uid caps ids at 2,147,483,647; a larger JSON number cannot be bound to this
             * field.
             */
            private int uid;
            private String url;

            public String getAppface() {
                return appface;
            }

            public int getIam_chatroyal() {
                return iam_chatroyal;
            }

            public String getImg() {
                return img;
            }

            public int getOnline_type() {
                return online_type;
            }

            public String getOrginal() {
                return orginal;
            }

            public String getRoom_id() {
                return room_id;
            }

            public int getSelect() {
                return select;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getType() {
                return type;
            }

            public int getUid() {
                return uid;
            }

            public String getUrl() {
                return url;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public void setIam_chatroyal(int iam_chatroyal) {
                this.iam_chatroyal = iam_chatroyal;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setOnline_type(int online_type) {
                this.online_type = online_type;
            }

            public void setOrginal(String orginal) {
                this.orginal = orginal;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setSelect(int select) {
                this.select = select;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One entry of the list. Gson fills it through the implicit no-argument constructor, so
         * field initializers run first and any key missing from the JSON keeps its initial value.
         */
        public static class DiscoverBean implements Serializable {

            private String appface;
            private String area;
            private int can_use_coupon;  // 是否可以使用优惠券
            /**
             * Separate from room_id; the two are set and read independently and nothing here keeps
             * them equal.
             */
            private String chartRoom_id;
            /**
             * Starts at 1: if the JSON omits iam_chatroyal the bean reports 1, while a StartPhoto
             * in the same reply reports 0. Example: {"uid":5} gives getIam_chatroyal() == 1 here.
             */
            private int iam_chatroyal = 1;
            private String img_area;
            private String img_card;
            private String intro;
            /**
             * Read through getIsFollow and setIsFollow, whose names differ from the field; Gson
             * binds by field, so the JSON key stays is_follow.
             */
            private int is_follow;
            private int is_free_1v1;  // 是否为 1v1 免费聊
            /**
             * Java serialization of this bean also writes labels and rtc_client, so
             * ImpressionLabel and RtcClient must be serializable or writing fails with
             * NotSerializableException.
             */
            private List<ImpressionLabel> labels;
            private int level;
            /**
             * Maps the JSON key nickname onto nick_name; without the annotation Gson would look
             * for nick_name and leave this field null.
             */
            @SerializedName("nickname")
            private String nick_name;
            private String nickname_colors;
            /**
             * Text beside the int online_type; nothing here derives one from the other.
             */
            private String online_tips;
            private int online_type;
            private int paring;
            /**
             * Reached through getPhoto and setPhoto; the JSON key is photos, the field name.
             */
            private List<StartPhoto> photos;
            /**
             * Both price fields are strings, so numeric use needs parsing by the caller, and an
             * absent key leaves null rather than 0.
             */
            private String price;
            private String price_num;
            private int realperson;
            private String room_id;
            /**
             * Holds whatever object Gson builds for RtcClient; null when the key is absent.
             */
            private RtcClient rtc_client;
            /**
             * A float, so fractional values such as 4.5 are kept; the value is not tied to
             * star_img here.
             */
            private float star_count;
            private String star_img;
            private int total_score;
            /**
             * An int uid, with the same 2,147,483,647 limit as in StartPhoto.
             */
            private int uid;
            /**
             * Maps the JSON key age onto user_age, read through getUser_age; an absent key leaves
             * 0.
             */
            @SerializedName("age")
            private int user_age;
            private String webp_url;

            public String getAppface() {
                return appface;
            }

            public String getArea() {
                return area;
            }

            public int getCan_use_coupon() {
                return can_use_coupon;
            }

            public String getChartRoom_id() {
                return chartRoom_id;
            }

            public int getIam_chatroyal() {
                return iam_chatroyal;
            }

            public String getImg_area() {
                return img_area;
            }

            public String getImg_card() {
                return img_card;
            }

            public String getIntro() {
                return intro;
            }

            public int getIsFollow() {
                return is_follow;
            }

            public int getIs_free_1v1() {
                return is_free_1v1;
            }

            public List<ImpressionLabel> getLabels() {
                return labels;
            }

            public int getLevel() {
                return level;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getNickname_colors() {
                return nickname_colors;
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

            /**
             * Returns the stored list itself, not a copy, so edits through it change this bean.
             */
            public List<StartPhoto> getPhoto() {
                return photos;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice_num() {
                return price_num;
            }

            public int getRealperson() {
                return realperson;
            }

            public String getRoom_id() {
                return room_id;
            }

            public RtcClient getRtc_client() {
                return rtc_client;
            }

            public float getStar_count() {
                return star_count;
            }

            public String getStar_img() {
                return star_img;
            }

            public int getTotal_score() {
                return total_score;
            }

            public int getUid() {
                return uid;
            }

            public int getUser_age() {
                return user_age;
            }

            public String getWebp_url() {
                return webp_url;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setCan_use_coupon(int can_use_coupon) {
                this.can_use_coupon = can_use_coupon;
            }

            public void setChartRoom_id(String chartRoom_id) {
                this.chartRoom_id = chartRoom_id;
            }

            public void setIam_chatroyal(int iam_chatroyal) {
                this.iam_chatroyal = iam_chatroyal;
            }

            public void setImg_area(String img_area) {
                this.img_area = img_area;
            }

            public void setImg_card(String img_card) {
                this.img_card = img_card;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setIsFollow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIs_free_1v1(int is_free_1v1) {
                this.is_free_1v1 = is_free_1v1;
            }

            public void setLabels(List<ImpressionLabel> labels) {
                this.labels = labels;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setNickname_colors(String nickname_colors) {
                this.nickname_colors = nickname_colors;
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

            /**
             * Stores the caller's list by reference; null is accepted and getPhoto will then
             * return null.
             */
            public void setPhoto(List<StartPhoto> photos) {
                this.photos = photos;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPrice_num(String price_num) {
                this.price_num = price_num;
            }

            public void setRealperson(int realperson) {
                this.realperson = realperson;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRtc_client(RtcClient rtc_client) {
                this.rtc_client = rtc_client;
            }

            public void setStar_count(float star_count) {
                this.star_count = star_count;
            }

            public void setStar_img(String star_img) {
                this.star_img = star_img;
            }

            public void setTotal_score(int total_score) {
                this.total_score = total_score;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setUser_age(int user_age) {
                this.user_age = user_age;
            }

            public void setWebp_url(String webp_url) {
                this.webp_url = webp_url;
            }
        }
    }
}
