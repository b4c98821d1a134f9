/*
 * Models a sign-in response. The body extends HttpBaseResponse and carries one DataBean, which
 * holds a count of hit days, today's task entry and a list of per-room task entries. Every class
 * here is a plain holder: getters return fields as stored, and setters assign them without checks,
 * so nothing is validated, copied or derived. Fields left unset keep Java defaults, which are null
 * for objects and strings, 0 for ints and false for the checked flag. The two entry types declare
 * the same ten fields but share no supertype, so code that handles both must treat them
 * separately.
 */
package yx.glo.pala.data.bean.live;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class SignResponse extends HttpBaseResponse {

    /**
     * Null until setData is called. Callers reading nested fields must check it first, because
     * getData does no null handling.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so an instance needs no enclosing SignResponse and can be built on its own.
     */
    public static class DataBean {

        /**
         * Plain int, so an absent value reads as 0 and cannot be told apart from a real zero.
         */
        private int have_hit_days;
        /**
         * Holds the single entry for today. It has the same shape as each list element but a
         * different type.
         */
        private TodayTaskInfoBean today_task_info;
        private List<LiveRoomTaskListBean> live_room_task_list;

        public int getHave_hit_days() {
            return have_hit_days;
        }

        public void setHave_hit_days(int have_hit_days) {
            this.have_hit_days = have_hit_days;
        }

        public TodayTaskInfoBean getToday_task_info() {
            return today_task_info;
        }

        public void setToday_task_info(TodayTaskInfoBean today_task_info) {
            this.today_task_info = today_task_info;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean. It is null until set.
         */
        public List<LiveRoomTaskListBean> getLive_room_task_list() {
            return live_room_task_list;
        }

        public void setLive_room_task_list(List<LiveRoomTaskListBean> live_room_task_list) {
            this.live_room_task_list = live_room_task_list;
        }

        /**
         * Carries the same fields as LiveRoomTaskListBean but lacks its checked flag, so an
         * instance cannot be passed where a list entry is expected.
         */
        public static class TodayTaskInfoBean {

            private String week;
            private String hit_card_day;
            private String gifturl;
            private String have_gift;
            private String ctime;
            private String id;
            private String roomid;
            /**
             * The only numeric field in this type. The rest, including id and status, are strings
             * and are never parsed here.
             */
            private int gift_num;
            private String status;
            private String uid;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getHit_card_day() {
                return hit_card_day;
            }

            public void setHit_card_day(String hit_card_day) {
                this.hit_card_day = hit_card_day;
            }

            public String getGifturl() {
                return gifturl;
            }

            public void setGifturl(String gifturl) {
                this.gifturl = gifturl;
            }

            public String getHave_gift() {
                return have_gift;
            }

            public void setHave_gift(String have_gift) {
                this.have_gift = have_gift;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public int getGift_num() {
                return gift_num;
            }

            public void setGift_num(int gift_num) {
                this.gift_num = gift_num;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * List element type. It repeats today's fields and adds a checked flag kept on the object.
         */
        public static class LiveRoomTaskListBean {

            private String week;
            private String hit_card_day;
            private String gifturl;
            private String have_gift;
            private String ctime;
            private String id;
            private String roomid;
            private int gift_num;
            private String status;
            private String uid;
            /**
             * Starts false on each new instance and changes only through setChecked.
             */
            private boolean isChecked = false;

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getHit_card_day() {
                return hit_card_day;
            }

            public void setHit_card_day(String hit_card_day) {
                this.hit_card_day = hit_card_day;
            }

            public String getGifturl() {
                return gifturl;
            }

            public void setGifturl(String gifturl) {
                this.gifturl = gifturl;
            }

            public String getHave_gift() {
                return have_gift;
            }

            public void setHave_gift(String have_gift) {
                this.have_gift = have_gift;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public int getGift_num() {
                return gift_num;
            }

            public void setGift_num(int gift_num) {
                this.gift_num = gift_num;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * The getter and the field share the name isChecked while the setter is setChecked, so
             * by JavaBeans naming the boolean property is called checked.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
