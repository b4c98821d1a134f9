/*
 * Holds a list of gift records as the response payload. data is a List of MyGift, and each MyGift
 * carries a gift name, count, id, nickname, time text and uid. MyGift is an inner class, so
 * building one on its own needs an enclosing response, as response.new MyGift().
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class MyGiftResponse extends HttpBaseResponse {

    /**
     * Null until setData runs. An empty list and a null list are distinct states, and callers must
     * handle both.
     */
    private List<MyGift> data;

    public List<MyGift> getData() {
        return data;
    }

    public void setData(List<MyGift> data) {
        this.data = data;
    }

    public class MyGift {

        private String gift_name;
        private int gift_num;
        private int giftid;
        private String nickname;
        /**
         * Kept as an unparsed String; nothing here converts it to a time value.
         */
        private String timeline;
        private int uid;

        public String getGift_name() {
            return gift_name;
        }

        public int getGift_num() {
            return gift_num;
        }

        public int getGiftid() {
            return giftid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTimeline() {
            return timeline;
        }

        public int getUid() {
            return uid;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
