/*
 * Describes the fast chat feature: data is a SpeedFastChat carrying an on/off flag, a submission
 * cap, a count of people, tip text, a cost level, a list of SpeedFast invitation entries and a
 * FastChatStting with separate video and voice switches. Each SpeedFast entry gives an inviter's
 * profile, distance, location, price and how many seconds ago the invitation was made. All three
 * nested types are non-static inner classes, so they can only be instantiated through a response
 * instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class SpeedFastChatResponse extends HttpBaseResponse {

    private SpeedFastChat data;

    public SpeedFastChat getData() {
        return data;
    }

    public void setData(SpeedFastChat data) {
        this.data = data;
    }

    public class SpeedFastChat{

        private int costlevel;
        /**
         * Set separately from list, and nothing here ties it to list.size(), so the two can
         * differ.
         */
        private int count; //极速连聊 的人数
        private List<SpeedFast> list;//极速约聊的集合
        private int max ;//极速约聊提交次数的最大次数
        /**
         * Stays null until set, so read the video and voice switches only after checking it.
         */
        private FastChatStting setting;
        private String tips; //极速约聊 的提示
        private int use ;  //表示极速约聊 是否开启

        public int getCostlevel() {
            return costlevel;
        }

        public int getCount() {
            return count;
        }

        public List<SpeedFast> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public FastChatStting getSetting() {
            return setting;
        }

        public String getTips() {
            return tips;
        }

        public int getUse() {
            return use;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<SpeedFast> list) {
            this.list = list;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setSetting(FastChatStting setting) {
            this.setting = setting;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUse(int use) {
            this.use = use;
        }
    }

    public class SpeedFast{
        private String appface;
        /**
         * An int count of seconds: 90 means the invite is 90 seconds old, and turning it into
         * minutes is left to the caller (90 / 60 gives 1 with integer division).
         */
        private int beforesecond; //邀请的时间- 秒
        private int distance; //距离
        private String intro ;
        private String intro_rank;
        private String location;
        private String nickname;
        /**
         * Kept as a String, so arithmetic needs parsing first, and sorting as text puts "10"
         * before "9".
         */
        private String price; //价格
        private int uid;

        public String getAppface() {
            return appface;
        }

        public int getBeforesecond() {
            return beforesecond;
        }

        public int getDistance() {
            return distance;
        }

        public String getIntro() {
            return intro;
        }

        public String getIntro_rank() {
            return intro_rank;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public int getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBeforesecond(int beforesecond) {
            this.beforesecond = beforesecond;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIntro_rank(String intro_rank) {
            this.intro_rank = intro_rank;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }


    public class FastChatStting{
        /**
         * Both switches are ints rather than booleans and read 0 when never set.
         */
        private int fast_chat_video; //视频开关
        private int fast_chat_voice; //语音开关

        public int getFast_chat_video() {
            return fast_chat_video;
        }

        public int getFast_chat_voice() {
            return fast_chat_voice;
        }

        public void setFast_chat_video(int fast_chat_video) {
            this.fast_chat_video = fast_chat_video;
        }

        public void setFast_chat_voice(int fast_chat_voice) {
            this.fast_chat_voice = fast_chat_voice;
        }
    }
}
