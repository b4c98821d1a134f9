/*
 * Holds a cash summary payload. The response extends HttpBaseResponse with one MyCash, which keeps
 * whole-number totals as int and the today, yesterday and month figures as String. MyCash also
 * holds a list of Queue entries, each pairing a datetime with a message. MyCash and Queue are
 * inner, non-static classes, so outside a response instance they can only be built as response.new
 * MyCash() or response.new Queue(). No accessor parses, converts or copies anything.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * Adds a single data payload to HttpBaseResponse; getData stays null until setData runs.
 */
public class MyCashResponse extends HttpBaseResponse {

    private MyCash data;

    public MyCash getData() {
        return data;
    }

    public void setData(MyCash data) {
        this.data = data;
    }

    /**
     * Inner class tied to an enclosing MyCashResponse instance; each accessor simply reads or
     * writes its field.
     */
    public class MyCash {

        /**
         * bean, gold and yuan are int and read 0 when never set. The matching period figures below
         * are Strings, so callers must parse those before doing arithmetic with these totals.
         */
        private int bean;
        private int gold;
        private String invite_url;
        private String month;
        /**
         * Kept as text rather than a number, and nothing here checks that it parses.
         */
        private String month_bean;
        private String month_gold;
        /**
         * Null until setQueue runs. Its entries are Queue objects, each bound to an enclosing
         * response instance.
         */
        private List<Queue> queue;
        private String today;
        private String today_bean;
        private String today_gold;
        private String unit;
        private String yesterday;
        private String yesterday_bean;
        private String yesterday_gold;
        private int yuan;

        public int getBean() {
            return bean;
        }

        public int getGold() {
            return gold;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public String getMonth() {
            return month;
        }

        public String getMonth_bean() {
            return month_bean;
        }

        public String getMonth_gold() {
            return month_gold;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this object.
         */
        public List<Queue> getQueue() {
            return queue;
        }

        public String getToday() {
            return today;
        }

        public String getToday_bean() {
            return today_bean;
        }

        public String getToday_gold() {
            return today_gold;
        }

        public String getUnit() {
            return unit;
        }

        public String getYesterday() {
            return yesterday;
        }

        public String getYesterday_bean() {
            return yesterday_bean;
        }

        public String getYesterday_gold() {
            return yesterday_gold;
        }

        public int getYuan() {
            return yuan;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setMonth_bean(String month_bean) {
            this.month_bean = month_bean;
        }

        public void setMonth_gold(String month_gold) {
            this.month_gold = month_gold;
        }

        public void setQueue(List<Queue> queue) {
            this.queue = queue;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public void setToday_bean(String today_bean) {
            this.today_bean = today_bean;
        }

        public void setToday_gold(String today_gold) {
            this.today_gold = today_gold;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public void setYesterday_bean(String yesterday_bean) {
            this.yesterday_bean = yesterday_bean;
        }

        public void setYesterday_gold(String yesterday_gold) {
            this.yesterday_gold = yesterday_gold;
        }

        public void setYuan(int yuan) {
            this.yuan = yuan;
        }
    }

    /**
     * An inner class like MyCash. datetime is kept as an unparsed String and msg is stored as
     * given; both are null until set.
     */
    public class Queue {

        private String datetime;
        private String msg;

        public String getDatetime() {
            return datetime;
        }

        public String getMsg() {
            return msg;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
