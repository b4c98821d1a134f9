/*
 * Models the response returned after a successful sign-in. The body extends HttpBaseResponse and
 * holds one DataBean with the user's profile values, the granted gift count, a GiftInfoBean
 * describing the gift, a RoomHonor, balances and a message. All members are plain fields with
 * unchecked getters and setters, and nothing is computed or copied.
 */
package yx.glo.pala.data.bean.live;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.RoomHonor;

public class SignSuccessResponse extends HttpBaseResponse {

    /**
     * Null until setData is called, so readers of nested values must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uid;
        private String appface;
        private String nickname;
        private int gift_num;
        /**
         * Null unless set. gift_num is a separate int and is not derived from this object.
         */
        private GiftInfoBean gift_info;
        private int mystery;
        private int level;
        private int sex;
        private int costlevel;
        private int rcostlevel;
        /**
         * Kept by reference exactly as assigned; nothing in this class reads inside it.
         */
        private RoomHonor honor;
        /**
         * gold and score are long while every other number here is int, so values above
         * Integer.MAX_VALUE are held only in these two.
         */
        private long gold;
        private long score;
        /**
         * Plain string. It is not localized here, unlike the message fields of BaseRoomMsg.
         */
        private String msg;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getGift_num() {
            return gift_num;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(GiftInfoBean gift_info) {
            this.gift_info = gift_info;
        }

        public int getMystery() {
            return mystery;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getCostlevel() {
            return costlevel;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public int getRcostlevel() {
            return rcostlevel;
        }

        public void setRcostlevel(int rcostlevel) {
            this.rcostlevel = rcostlevel;
        }

        public RoomHonor getHonor() {
            return honor;
        }

        public void setHonor(RoomHonor honor) {
            this.honor = honor;
        }

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
        /**
         * Static nested holder for one gift. When unset, giftid defaults to 0 and the name and URL
         * default to null.
         */
        public static class GiftInfoBean {

            private int giftid;
            private String giftname;
            private String gifturl;

            public int getGiftid() {
                return giftid;
            }

            public void setGiftid(int giftid) {
                this.giftid = giftid;
            }

            public String getGiftname() {
                return giftname;
            }

            public void setGiftname(String giftname) {
                this.giftname = giftname;
            }

            public String getGifturl() {
                return gifturl;
            }

            public void setGifturl(String gifturl) {
                this.gifturl = gifturl;
            }
        }
    }
}
