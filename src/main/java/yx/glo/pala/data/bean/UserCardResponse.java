/*
 * Wraps a user card reply: HttpBaseResponse supplies the shared response fields and data holds a
 * UserCardInfo. UserCardInfo is a RoomUserInfo, so it inherits uid-based equals and hashCode and
 * the room fields, and adds rank, medal, star count, total score, a fail tip, video and block
 * ints, impression labels and an original name. It overrides inherited getters and setters with
 * direct field access, which changes getFlag: here a null flag comes back as null rather than an
 * empty string.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.popularity.ImpressionLabel;

public class UserCardResponse extends HttpBaseResponse implements Serializable {


    /**
     * Package-private and null until set; since UserCardResponse is Serializable, the UserCardInfo
     * goes along when the response is serialized.
     */
    UserCardInfo data;

    public UserCardInfo getData() {
        return data;
    }

    public void setData(UserCardInfo data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer response; it extends RoomUserInfo, whose
     * Serializable carries over.
     */
    public static class UserCardInfo extends RoomUserInfo {

        private MyRankBean myrank;
        private UserMedalBean user_medal;
        /**
         * star_count is the only float here; total_score is an int, and both read zero when unset.
         */
        private float star_count;
        private int total_score;
        private String failTip;
        private int isVideo;
        /**
         * is_block and isVideo are int flags stored as given; nothing here turns them into
         * booleans.
         */
        private int is_block;
        private List<ImpressionLabel> labels;
        private String original_name;//原真实姓名

        public String getOriginal_name() {
            return original_name;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public List<ImpressionLabel> getLabels() {
            return labels;
        }

        public void setLabels(List<ImpressionLabel> labels) {
            this.labels = labels;
        }

        public MyRankBean getMyrank() {
            return myrank;
        }

        public void setMyrank(MyRankBean myrank) {
            this.myrank = myrank;
        }

        public UserMedalBean getUser_medal() {
            return user_medal;
        }

        public void setUser_medal(UserMedalBean user_medal) {
            this.user_medal = user_medal;
        }

        public float getStar_count() {
            return star_count;
        }

        public void setStar_count(float star_count) {
            this.star_count = star_count;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setIsVideo(int isVideo) {
            this.isVideo = isVideo;
        }

        public int getIsVideo() {
            return isVideo;
        }

        public String getFailTip() {
            return failTip;
        }

        public void setFailTip(String failTip) {
            this.failTip = failTip;
        }

        public int getIs_block() {
            return is_block;
        }

        public void setIs_block(int is_block) {
            this.is_block = is_block;
        }


        /**
         * These overrides read and write the inherited protected fields directly and add no
         * behaviour, so each returns exactly the stored field.
         */
        @Override
        public String getNickname() {
            return nickname;
        }

        @Override
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public int getSex() {
            return sex;
        }

        @Override
        public void setSex(int sex) {
            this.sex = sex;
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
        public int getAge() {
            return age;
        }

        @Override
        public void setAge(int age) {
            this.age = age;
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
        public String getLocation() {
            return location;
        }

        @Override
        public void setLocation(String location) {
            this.location = location;
        }

        @Override
        public RoomHonor getHonor() {
            return honor;
        }

        @Override
        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        @Override
        public int getMystery() {
            return mystery;
        }

        @Override
        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        /**
         * Unlike RoomUserInfo.getFlag there is no empty check: a null flag returns null, so
         * callers reading flag from a UserCardInfo handle null themselves.
         */
        @Override
        public String getFlag() {
            return flag;
        }

        @Override
        public void setFlag(String flag) {
            this.flag = flag;
        }

        @Override
        public String getVideo_price() {
            return video_price;
        }

        @Override
        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        @Override
        public int getVerifyLevel() {
            return verifyLevel;
        }

        @Override
        public void setVerifyLevel(int verifyLevel) {
            this.verifyLevel = verifyLevel;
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
        public int getFansCount() {
            return fansCount;
        }

        @Override
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }


        /**
         * Inner (non-static) class, so each instance holds a reference to a UserCardInfo; building
         * one needs info.new UserMedalBean(), and serializing it pulls that UserCardInfo along.
         */
        public class UserMedalBean implements Serializable {

            /**
             * Two independent ints; no relation between them is checked.
             */
            private int act_honour_num;
            private int total_honour_num;

            public int getAct_honour_num() {
                return act_honour_num;
            }

            public void setAct_honour_num(int act_honour_num) {
                this.act_honour_num = act_honour_num;
            }

            public int getTotal_honour_num() {
                return total_honour_num;
            }

            public void setTotal_honour_num(int total_honour_num) {
                this.total_honour_num = total_honour_num;
            }
        }

        /**
         * Static nested unlike UserMedalBean, so it carries no reference to an outer object.
         */
        public static class MyRankBean implements Serializable {

            private String label;
            /**
             * ramk is a list of strings beside a single label; the accessors keep the same
             * spelling, getRamk and setRamk, and the list is returned by reference.
             */
            private List<String> ramk;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public List<String> getRamk() {
                return ramk;
            }

           public void setRamk(List<String> ramk) {
                this.ramk = ramk;
            }
        }
    }
}
