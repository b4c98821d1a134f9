/*
 * Holds a list of record entries as the response data. Each RecordDetails carries bean, coin and
 * gold amounts, a coin_type, text fields and two time strings. The element type is a static nested
 * class, so unlike the inner classes in the neighbouring responses it can be built without a
 * response instance.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class RecordDetailsResponse extends HttpBaseResponse {
    /**
     * The list is returned by reference and is null when the response had no data.
     */
    private List<RecordDetails> data;

    public List<RecordDetails> getData() {
        return data;
    }

    public void setData(List<RecordDetails> data) {
        this.data = data;
    }

    public static class RecordDetails{
        /**
         * The amounts are ints, so each is bounded by the int range and reads 0 when absent.
         * coin_type is a plain number with no mapping here.
         */
        private int bean;
        private int coin;
        private int coin_type;
        private String content;
        private int gold;
        private String msg;
        /**
         * timeline and ymd are both unparsed strings, and nothing here keeps them consistent with
         * each other.
         */
        private String timeline;
        private String ymd;

        public int getBean() {
            return bean;
        }

        public int getCoin() {
            return coin;
        }

        public int getCoin_type() {
            return coin_type;
        }

        public String getContent() {
            return content;
        }

        public int getGold() {
            return gold;
        }

        public String getMsg() {
            return msg;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getYmd() {
            return ymd;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCoin_type(int coin_type) {
            this.coin_type = coin_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setYmd(String ymd) {
            this.ymd = ymd;
        }
    }
}
