/*
 * Response bean that carries a user's tips payload on top of the shared HttpBaseResponse fields,
 * nesting the data in two levels: the response holds a UserTipsData, which holds an admin flag and
 * a UserTipsInfo profile. UserTipsInfo builds on the RoomUserInfo profile and adds chat award and
 * coupon profit strings, interests, several int flags, a reward box flag and a failure tip. Every
 * member here is a plain field with a getter and a setter, with no validation or derived values.
 * Callers walk getData().getUserinfo(), and either step may be null if it was never set.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class UserTipsResponse extends HttpBaseResponse implements Serializable {
    /**
     * Null until setData is called; the class never creates a UserTipsData on its own.
     */
    private UserTipsData data;

    public UserTipsData getData() {
        return data;
    }

    public void setData(UserTipsData data) {
        this.data = data;
    }

    /**
     * Declared without static, so it is an inner class: an instance can only be created through an
     * existing UserTipsResponse, and it keeps a hidden reference to that outer object, which Java
     * serialization writes out along with it.
     */
    public class UserTipsData implements Serializable {

        /**
         * An int rather than a boolean; nothing in this class gives meaning to particular values,
         * and the default is 0.
         */
        private int is_admin;
        private UserTipsInfo userinfo;

        public int getIs_admin() {
            return is_admin;
        }

        public UserTipsInfo getUserinfo() {
            return userinfo;
        }

        public void setIs_admin(int is_admin) {
            this.is_admin = is_admin;
        }

        public void setUserinfo(UserTipsInfo userinfo) {
            this.userinfo = userinfo;
        }
    }

    /**
     * Static nested, so it can be created and serialized on its own without a UserTipsResponse
     * instance.
     */
    public static class UserTipsInfo extends RoomUserInfo {
        /**
         * The award and profit values are kept as strings exactly as received, so callers must
         * parse them before doing any arithmetic.
         */
        private String chat_award_1m;
        private String chat_award_2m;
        private String chat_award_3m;

        /**
         * Held separately from chat_award_1m; the two sets are never derived from one another
         * here.
         */
        private String normal_chat_award_1m;//1分钟聊天收益
        private String normal_chat_award_2m;//2分钟聊天收益
        private String normal_chat_award_3m;//3分钟聊天收益
        /**
         * Each desc and level_str field is set on its own, with no check tying one to the other.
         */
        private String coupons_profit_desc;
        private String coupons_profit_level_str;
        private String normal_coupons_profit_desc;
        private String normal_coupons_profit_level_str;
        private String chat_prefer;

        /**
         * The list reference is stored and returned as it is, so changes through getInterests()
         * also change the one this object holds.
         */
        private List<String> interests;
        /**
         * These int flags default to 0 when they are never set.
         */
        private int is_block;
        private int is_hot;
        /**
         * Kept beside the inherited nickname, so the two can differ; neither is filled in from the
         * other.
         */
        private String original_name;//原始昵称
        private int isVideo;//视频


        public String getChat_award_1m() {
            return chat_award_1m;
        }

        public String getChat_award_2m() {
            return chat_award_2m;
        }

        public String getChat_award_3m() {
            return chat_award_3m;
        }

        public String getChat_prefer() {
            return chat_prefer;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_block() {
            return is_block;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public List<String> getInterests() {
            return interests;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public String getNormal_chat_award_1m() {
            return normal_chat_award_1m;
        }

        public String getNormal_chat_award_2m() {
            return normal_chat_award_2m;
        }

        public String getNormal_chat_award_3m() {
            return normal_chat_award_3m;
        }

        public String getCoupons_profit_desc() {
            return coupons_profit_desc;
        }

        public String getCoupons_profit_level_str() {
            return coupons_profit_level_str;
        }

        public String getNormal_coupons_profit_desc() {
            return normal_coupons_profit_desc;
        }

        public String getNormal_coupons_profit_level_str() {
            return normal_coupons_profit_level_str;
        }

        /**
         * Declared among the getters, but it is an ordinary instance field like the ones above.
         */
        private int show_reward_box;
        private String failTip;

        public int getShow_reward_box() {
            return show_reward_box;
        }

        public String getFailTip() {
            return failTip;
        }


        public void setChat_prefer(String chat_prefer) {
            this.chat_prefer = chat_prefer;
        }

        public void setChat_award_1m(String chat_award_1m) {
            this.chat_award_1m = chat_award_1m;
        }

        public void setChat_award_2m(String chat_award_2m) {
            this.chat_award_2m = chat_award_2m;
        }

        public void setChat_award_3m(String chat_award_3m) {
            this.chat_award_3m = chat_award_3m;
        }

        public void setNormal_chat_award_1m(String normal_chat_award_1m) {
            this.normal_chat_award_1m = normal_chat_award_1m;
        }

        public void setNormal_chat_award_2m(String normal_chat_award_2m) {
            this.normal_chat_award_2m = normal_chat_award_2m;
        }

        public void setNormal_chat_award_3m(String normal_chat_award_3m) {
            this.normal_chat_award_3m = normal_chat_award_3m;
        }

        public void setCoupons_profit_desc(String coupons_profit_desc) {
            this.coupons_profit_desc = coupons_profit_desc;
        }

        public void setCoupons_profit_level_str(String coupons_profit_level_str) {
            this.coupons_profit_level_str = coupons_profit_level_str;
        }

        public void setNormal_coupons_profit_desc(String normal_coupons_profit_desc) {
            this.normal_coupons_profit_desc = normal_coupons_profit_desc;
        }

        public void setNormal_coupons_profit_level_str(String normal_coupons_profit_level_str) {
            this.normal_coupons_profit_level_str = normal_coupons_profit_level_str;
        }

        public void setShow_reward_box(int show_reward_box) {
            this.show_reward_box = show_reward_box;
        }

        public void setFailTip(String failTip) {
            this.failTip = failTip;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_block(int is_block) {
            this.is_block = is_block;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public void setInterests(List<String> interests) {
            this.interests = interests;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }


        /**
         * These overrides read and write the fields inherited from RoomUserInfo directly. Because
         * they are declared here, a later change to the base class accessors will not affect
         * UserTipsInfo.
         */
        @Override
        public int getSex() {
            return sex;
        }

        @Override
        public void setSex(int sex) {
            this.sex = sex;
        }

        @Override
        public String getLocation() {
            return location;
        }

        @Override
        public void setLocation(String location) {
            this.location = location;
        }

        @Override
        public int getAge() {
            return age;
        }

        @Override
        public void setAge(int age) {
            this.age = age;
        }

        @Override
        public int getFollow() {
            return follow;
        }

        @Override
        public void setFollow(int follow) {
            this.follow = follow;
        }

        @Override
        public String getNickname() {
            return nickname;
        }

        @Override
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String getAppface() {
            return appface;
        }

        @Override
        public void setAppface(String appface) {
            this.appface = appface;
        }

        @Override
        public int getMystery() {
            return mystery;
        }

        @Override
        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public int getFansCount() {
            return fansCount;
        }

        @Override
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        /**
         * Returns the stored RoomHonor reference itself, so callers that change it change this
         * object's honor too.
         */
        @Override
        public RoomHonor getHonor() {
            return honor;
        }

        @Override
        public int getVerifyLevel() {
            return verifyLevel;
        }

        @Override
        public void setVerifyLevel(int verifyLevel) {
            this.verifyLevel = verifyLevel;
        }

        /**
         * Kept as a string like the award fields, so it needs parsing before any numeric use.
         */
        @Override
        public String getVideo_price() {
            return video_price;
        }

        @Override
        public String getFlag() {
            return flag;
        }

        @Override
        public void setFlag(String flag) {
            this.flag = flag;
        }

        @Override
        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        @Override
        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }


    }
}
