/*
 * Models a list response in which data is a flat list of ListBean entries. Each entry describes
 * one room with its owner, location, counters and timestamps, plus an optional HonorBean. DataBean
 * and HonorBean are static nested classes, so they can be built without an outer instance.
 * DataBean wraps its own list of ListBean and also scopes the ListBean type name that data uses.
 * Every member is a plain field with a getter and setter, with no validation or derived values, so
 * whatever is stored is returned unchanged.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class LiveListResponse extends HttpBaseResponse {

    /**
     * The element type is DataBean.ListBean, so the payload is held as a list of entries directly
     * rather than as an object wrapping a list; an unset field is null, not an empty list.
     */
    private List<DataBean.ListBean> data;

    public List<DataBean.ListBean> getData() {
        return data;
    }

    public void setData(List<DataBean.ListBean> data) {
        this.data = data;
    }

    /**
     * Static nested holder of a ListBean list, separate from the data field above, which stores
     * ListBean elements without this wrapper.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry per room; int fields read 0 and reference fields null when never set, so a
         * count of 0 cannot be told apart from an absent one.
         */
        public static class ListBean {

            private String appface;
            private String area_img;
            private String area_name;
            /**
             * This counter is kept apart from audience_list at the end; nothing here keeps the two
             * in step, so the number may differ from the list size.
             */
            private int audience_num;
            private int charmLevel;
            private String chatRoomid;
            /**
             * Declared Object because its type is not fixed here; callers must check with
             * instanceof before casting, since a wrong cast throws ClassCastException.
             */
            private Object close_time;
            private String create_time;
            /**
             * Null when absent, so getHonor().getTags() needs a null check on the honor first.
             */
            private HonorBean honor;
            private int is_online;
            private int last_month_income;
            /**
             * lat and lng are held as strings, so any numeric use needs parsing first;
             * Double.parseDouble throws NumberFormatException on text that is not a number.
             */
            private String lat;
            private String live_timeline;
            private int live_type;
            private String lng;
            private String nickname;
            private String numid;
            /**
             * Object like close_time and region, so the same instanceof check applies before
             * treating it as a number or a string.
             */
            private Object online_num;
            private Object region;
            private String roombg;
            /**
             * roomid and chatRoomid are separate string fields; neither setter derives one from
             * the other.
             */
            private String roomid;
            private String roomname;
            private int slot;
            private String tag;
            private int view_num;
            /**
             * The getter and setter hand over the same list object without copying, so changes
             * made through either are seen by every holder.
             */
            private List<String> audience_list;

            public String getAppface() {
                return appface;
            }

            public void setAppface(String appface) {
                this.appface = appface;
            }

            public String getArea_img() {
                return area_img;
            }

            public void setArea_img(String area_img) {
                this.area_img = area_img;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public int getAudience_num() {
                return audience_num;
            }

            public void setAudience_num(int audience_num) {
                this.audience_num = audience_num;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public String getChatRoomid() {
                return chatRoomid;
            }

            public void setChatRoomid(String chatRoomid) {
                this.chatRoomid = chatRoomid;
            }

            public Object getClose_time() {
                return close_time;
            }

            public void setClose_time(Object close_time) {
                this.close_time = close_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public HonorBean getHonor() {
                return honor;
            }

            public void setHonor(HonorBean honor) {
                this.honor = honor;
            }

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public int getLast_month_income() {
                return last_month_income;
            }

            public void setLast_month_income(int last_month_income) {
                this.last_month_income = last_month_income;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLive_timeline() {
                return live_timeline;
            }

            public void setLive_timeline(String live_timeline) {
                this.live_timeline = live_timeline;
            }

            public int getLive_type() {
                return live_type;
            }

            public void setLive_type(int live_type) {
                this.live_type = live_type;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNumid() {
                return numid;
            }

            public void setNumid(String numid) {
                this.numid = numid;
            }

            public Object getOnline_num() {
                return online_num;
            }

            public void setOnline_num(Object online_num) {
                this.online_num = online_num;
            }

            public Object getRegion() {
                return region;
            }

            public void setRegion(Object region) {
                this.region = region;
            }

            public String getRoombg() {
                return roombg;
            }

            public void setRoombg(String roombg) {
                this.roombg = roombg;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getRoomname() {
                return roomname;
            }

            public void setRoomname(String roomname) {
                this.roomname = roomname;
            }

            public int getSlot() {
                return slot;
            }

            public void setSlot(int slot) {
                this.slot = slot;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getView_num() {
                return view_num;
            }

            public void setView_num(int view_num) {
                this.view_num = view_num;
            }

            public List<String> getAudience_list() {
                return audience_list;
            }

            public void setAudience_list(List<String> audience_list) {
                this.audience_list = audience_list;
            }

            /**
             * Sole wrapper for tags, which is typed Object and needs a type check before use.
             */
            public static class HonorBean {

                private Object tags;

                public Object getTags() {
                    return tags;
                }

                public void setTags(Object tags) {
                    this.tags = tags;
                }
            }
        }
    }
}
