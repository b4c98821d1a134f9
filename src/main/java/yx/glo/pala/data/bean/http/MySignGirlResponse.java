/*
 * Models a nested payload. The response holds one MySignGirl, which carries int flags and limits,
 * a Banner and a SignInfoData. SignInfoData holds start and end text, String arrays and a list of
 * targetData. Each targetData holds a list of targetDetailV2, and each of those holds a list of
 * Tasks. Reading down this tree needs a null check at every level, since each reference field is
 * null until set. Every class here except Tasks is inner and needs an enclosing response instance
 * to be constructed.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Banner;

/**
 * Adds one data payload to HttpBaseResponse; it is null until setData runs.
 */
public class MySignGirlResponse extends HttpBaseResponse {

    private MySignGirl data;

    public MySignGirl getData() {
        return data;
    }

    public void setData(MySignGirl data) {
        this.data = data;
    }

    /**
     * Inner class whose accessors read and write fields directly with no range checks, so nothing
     * here keeps code_rate_min at or below code_rate_max.
     */
    public class MySignGirl {

        private String award;
        private Banner banner;
        /**
         * Pairs with code_rate_min; both read 0 when never set.
         */
        private int code_rate_max;
        private int code_rate_min;
        private int high_px;
        private int photo;
        private int qq;
        private int realname;
        private int realperson;
        private int realpersoncomplete;
        /**
         * Entry point to the nested tree. It is null until setSigninfo runs, so a call such as
         * signinfo.getTarget() needs a guard first.
         */
        private SignInfoData signinfo;
        private int state;
        private int status;

        public String getAward() {
            return award;
        }

        public Banner getBanner() {
            return banner;
        }

        public int getCode_rate_max() {
            return code_rate_max;
        }

        public int getCode_rate_min() {
            return code_rate_min;
        }

        public int getHigh_px() {
            return high_px;
        }

        public int getPhoto() {
            return photo;
        }

        public int getQq() {
            return qq;
        }

        public int getRealname() {
            return realname;
        }

        public int getRealperson() {
            return realperson;
        }

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public SignInfoData getSigninfo() {
            return signinfo;
        }

        public int getState() {
            return state;
        }

        public int getStatus() {
            return status;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        public void setCode_rate_max(int code_rate_max) {
            this.code_rate_max = code_rate_max;
        }

        public void setCode_rate_min(int code_rate_min) {
            this.code_rate_min = code_rate_min;
        }

        public void setHigh_px(int high_px) {
            this.high_px = high_px;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public void setRealname(int realname) {
            this.realname = realname;
        }

        public void setRealperson(int realperson) {
            this.realperson = realperson;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public void setSigninfo(SignInfoData signinfo) {
            this.signinfo = signinfo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Inner class holding start and end as plain Strings plus display text; nothing parses these
     * values or checks their order.
     */
    public class SignInfoData {

        private String end;
        /**
         * Arrays are stored and returned as the same object, so writing into an element changes
         * this holder.
         */
        private String[] ps;
        private String start;
        /**
         * Top level of the nested list tree, which runs from targetData to targetDetailV2 to
         * Tasks.
         */
        private List<targetData> target;
        private String[] tips_content;
        private String tips_title;

        public String getEnd() {
            return end;
        }

        /**
         * Returns the stored array, not a copy.
         */
        public String[] getPs() {
            return ps;
        }

        public String getStart() {
            return start;
        }

        public List<targetData> getTarget() {
            return target;
        }

        public String[] getTips_content() {
            return tips_content;
        }

        public String getTips_title() {
            return tips_title;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setPs(String[] ps) {
            this.ps = ps;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setTarget(List<targetData> target) {
            this.target = target;
        }

        public void setTips_content(String[] tips_content) {
            this.tips_content = tips_content;
        }

        public void setTips_title(String tips_title) {
            this.tips_title = tips_title;
        }
    }

    /**
     * Inner class grouping a title with its detail_v2 list; the list is null until set.
     */
    public class targetData {

        private String title;
        private List<targetDetailV2> detail_v2;

        public List<targetDetailV2> getDetail_v2() {
            return detail_v2;
        }

        public String getTitle() {
            return title;
        }

        public void setDetail_v2(List<targetDetailV2> detail_v2) {
            this.detail_v2 = detail_v2;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Inner class in which type is an int with no checked range, reading 0 when never set.
     */
    public class targetDetailV2 {

        private String tips;
        private String title;
        private int type;
        private List<Tasks> tasks;

        public List<Tasks> getTasks() {
            return tasks;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setTasks(List<Tasks> tasks) {
            this.tasks = tasks;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Static, unlike the other nested classes in this file, so it can be built as new
     * MySignGirlResponse.Tasks() without a response instance.
     */
    public static class Tasks {

        private String content;
        /**
         * A plain int read back by getGet; it is 0 when never set.
         */
        private int get;
        /**
         * Kept as a String, unlike the int fields elsewhere in this file.
         */
        private String id;
        private String tips;
        private String title;
        private String title_tips;

        public String getContent() {
            return content;
        }

        public int getGet() {
            return get;
        }

        public String getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_tips() {
            return title_tips;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGet(int get) {
            this.get = get;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_tips(String title_tips) {
            this.title_tips = title_tips;
        }

    }
}
