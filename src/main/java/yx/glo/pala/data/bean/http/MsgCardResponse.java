/*
 * Holds a reply whose data is one MsgCardData describing a user card. The card holds text fields,
 * int counters, a PopularityBean, a RoomHonor, skill strings, Dynamic entries and a VipBaseBean.
 * MsgCardData is a non-static inner class, so each instance is bound to an enclosing
 * MsgCardResponse. DynamicImage and DynamicVideo are static nested holders of a size plus URL
 * strings, while MsgCardData refers to the separate Dynamic type. Unset objects and lists read
 * null and unset ints read 0.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.popularity.PopularityBean;

public class MsgCardResponse extends HttpBaseResponse {
    private MsgCardData data;

    public MsgCardData getData() {
        return data;
    }

    public void setData(MsgCardData data) {
        this.data = data;
    }

    /**
     * Being non-static, it holds an implicit reference to the outer MsgCardResponse. Code outside
     * the response must write response.new MsgCardData(), and holding the card data keeps that
     * response reachable.
     */
    public class MsgCardData {
        /**
         * Six String fields declared together, all null until set.
         */
        private String nickname, appface, emotional_state, intro, location, nickname_colors;
        /**
         * Six ints declared together, all starting at 0. isVerfy and verifyLevel are separate
         * fields with separate accessors, and nothing here keeps them in step.
         */
        private int age, sex, level, distance, verifyLevel, isVerfy;

        private PopularityBean dating_main_index;
        private RoomHonor honor;

        /**
         * Stored by reference, so getSkill returns the very list passed to setSkill and later
         * changes to it show here.
         */
        private List<String> skill; //标签
        private List<Dynamic> dynamic;

        /**
         * Only a getter is declared for this field, so no method of this class assigns it and it
         * reads null unless set some other way.
         */
        private VipBaseBean vip_info;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public PopularityBean getDating_main_index() {
            return dating_main_index;
        }

        public int getDistance() {
            return distance;
        }

        public List<Dynamic> getDynamic() {
            return dynamic;
        }

        public String getEmotional_state() {
            return emotional_state;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public String getIntro() {
            return intro;
        }

        public int getIsVerfy() {
            return isVerfy;
        }

        public int getLevel() {
            return level;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname_colors() {
            return nickname_colors;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public List<String> getSkill() {
            return skill;
        }

        public int getVerifyLevel() {
            return verifyLevel;
        }

        public VipBaseBean getVip_info() {
            return vip_info;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setDating_main_index(PopularityBean dating_main_index) {
            this.dating_main_index = dating_main_index;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDynamic(List<Dynamic> dynamic) {
            this.dynamic = dynamic;
        }

        public void setEmotional_state(String emotional_state) {
            this.emotional_state = emotional_state;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public void setIsVerfy(int isVerfy) {
            this.isVerfy = isVerfy;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname_colors(String nickname_colors) {
            this.nickname_colors = nickname_colors;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSkill(List<String> skill) {
            this.skill = skill;
        }

        public void setVerifyLevel(int verifyLevel) {
            this.verifyLevel = verifyLevel;
        }
    }

    /**
     * Width and height are ints that default to 0. A ratio such as width / height computed in int
     * arithmetic throws ArithmeticException when height was never set.
     */
    public static class DynamicImage {
        private int height, width;
        /**
         * url and url2 are independent strings, and neither getter falls back to the other when
         * one is null.
         */
        private String url, url2;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl2() {
            return url2;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Same int size fields as DynamicImage, with a post string beside url; both strings are null
     * until set.
     */
    public static class DynamicVideo {
        private int height, width;
        private String post, url;

        public int getHeight() {
            return height;
        }

        public String getPost() {
            return post;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
