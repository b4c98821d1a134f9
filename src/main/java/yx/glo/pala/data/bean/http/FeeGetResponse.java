/*
 * Wraps a reply: FeeData, held in data, carries an int coin, a list of FeeBean entries and
 * next_page. Both FeeData and FeeBean are inner classes, so their instances need an enclosing
 * FeeGetResponse. Reading goes getData, then getList, then each entry's getters.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class FeeGetResponse extends HttpBaseResponse{


    private FeeData data;

    public FeeData getData() {
        return data;
    }

    public void setData(FeeData data) {
        this.data = data;
    }


    /**
     * All three fields default to 0 or null; a missing list stays null rather than empty, so loops
     * over getList need a null check.
     */
    public class FeeData {

        private int coin;
        private List<FeeBean> list;
        /**
         * An int, so a reply without it reads as 0, the same as an explicit 0.
         */
        private int next_page;

        public int getCoin() {
            return coin;
        }

        public List<FeeBean> getList() {
            return list;
        }

        public int getNext_page() {
            return next_page;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        /**
         * Keeps the caller's list by reference, so later changes to it show through getList.
         */
        public void setList(List<FeeBean> list) {
            this.list = list;
        }

        public void setNext_page(int next_page) {
            this.next_page = next_page;
        }
    }

    /**
     * One entry; uid and tuid are two separate int ids, and roomid is an int here while
     * DiscoverBean holds room_id as a string.
     */
    public class FeeBean {

        private int age;
        private String appface;
        private int cash;
        private int charmLevel;
        /**
         * cost and cash are separate ints; nothing here derives one from the other, and each caps
         * at 2,147,483,647.
         */
        private int cost;
        /**
         * ctime and reply_time are kept as text, so any ordering or comparison needs parsing
         * first.
         */
        private String ctime;
        private String nickname;
        private String reply_time;
        private int roomid;
        private int sex;
        private int status;
        private int tuid;
        private int uid;
        /**
         * The only boolean here; the other flags and levels are int codes, with unset ones reading
         * as 0.
         */
        private boolean videoverify;
        private int wealthLevel;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getCash() {
            return cash;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public int getCost() {
            return cost;
        }

        public String getCtime() {
            return ctime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply_time() {
            return reply_time;
        }

        public int getRoomid() {
            return roomid;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public int getTuid() {
            return tuid;
        }

        public int getUid() {
            return uid;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        /**
         * Boolean getters use the is prefix, so this is isVideoverify rather than getVideoverify.
         */
        public boolean isVideoverify() {
            return videoverify;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVideoverify(boolean videoverify) {
            this.videoverify = videoverify;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
