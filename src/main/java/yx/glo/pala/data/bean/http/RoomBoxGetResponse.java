/*
 * Carries the result of a room box request inside RoomBoxGet: a gift count and gift id, an image,
 * a left count, a message, a round number and tips. The values are only stored and returned, with
 * no arithmetic between left, round and giftNum.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class RoomBoxGetResponse extends HttpBaseResponse {

    private RoomBoxGet data;

    public RoomBoxGet getData() {
        return data;
    }

    public void setData(RoomBoxGet data) {
        this.data = data;
    }

    public class RoomBoxGet {

        private int giftNum;
        /**
         * giiftId keeps this spelling in the field and its accessors. Renaming it changes
         * getGiiftId() for every caller, and under a reflective mapper it also changes the key the
         * field is filled from.
         */
        private String giiftId;
        private String img;
        /**
         * left and round are ints that default to 0, so a missing value reads the same as zero.
         */
        private int left;
        private String msg;
        private int round;
        private String tips;

        public int getGiftNum() {
            return giftNum;
        }

        public String getGiiftId() {
            return giiftId;
        }

        public String getImg() {
            return img;
        }

        public int getLeft() {
            return left;
        }

        public String getMsg() {
            return msg;
        }

        public int getRound() {
            return round;
        }

        public String getTips() {
            return tips;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiiftId(String giiftId) {
            this.giiftId = giiftId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
