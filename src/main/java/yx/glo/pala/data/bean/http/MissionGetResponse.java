/*
 * Holds a reply whose data is one MissionUserInfo record of profile, media, price and call fields.
 * MissionUserInfo is a plain holder: each getter returns its field as stored, and each setter
 * overwrites it without validation and without copying lists. Unset int fields read 0, the float
 * reads 0.0 and object fields read null. The exception is star_img, which starts non-null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class MissionGetResponse extends HttpBaseResponse {
    private MissionUserInfo data;

    public MissionUserInfo getData() {
        return data;
    }

    public void setData(MissionUserInfo data) {
        this.data = data;
    }

    /**
     * Unlike the nested types in MissionResponse and LiveTypeConfigResponse, this class does not
     * implement Serializable. Passing an instance through Java serialization therefore throws
     * NotSerializableException.
     */
    public static class MissionUserInfo {

        /**
         * Declared without an access modifier, so code in the same package can read and write
         * content directly, bypassing getContent and setContent.
         */
        String content;
        /**
         * Twelve int fields share one declaration and each starts at 0, so a stored 0 cannot be
         * told apart from a value that was never set.
         */
        private int id, age, type, sex, star, page_type, realpersonverify, income_type, timeout,
                free_num, show_type, total_score;
        private float star_count;
        /**
         * Eight String fields share one declaration, all null until their setters run.
         */
        private String tappface, flag, intro, appface, flagv2,
                uid, nickname, rt_id;

        private String from_type;

        private String screenshot;

        private String verfy_video;
        private String pre_video;

        private String recommend_text;

        private String bizid;
        /**
         * Kept as text, so callers that need arithmetic must parse it and handle null or
         * non-numeric content themselves.
         */
        private String price_num; //价格
        private String price_content;

        /**
         * The setter keeps the caller's list reference, so later changes to that list show up
         * through getTags.
         */
        private List<String> tags; //标签

        private String errorMsg;

        private int avChatType;

        /**
         * Explicitly set to 0, the same as the int default; it stays 0 unless setShow_pay runs.
         */
        private int show_pay = 0;

        /**
         * Starts as a non-null string, so getStar_img never returns null unless setStar_img is
         * passed null.
         */
        private String star_img = "";

        /**
         * Like show_pay, it starts at 0 and changes only through setSource.
         */
        private int source = 0;

        public int getAge() {
            return age;
        }

        public String getAppface() {
            return appface;
        }

        public int getAvChatType() {
            return avChatType;
        }


        public String getBizid() {
            return bizid;
        }

        public String getContent() {
            return content;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getFlag() {
            return flag;
        }

        public String getFlagv2() {
            return flagv2;
        }

        public int getFree_num() {
            return free_num;
        }

        public String getFrom_type() {
            return from_type;
        }

        public int getId() {
            return id;
        }

        public int getIncome_type() {
            return income_type;
        }

        public String getIntro() {
            return intro;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPage_type() {
            return page_type;
        }

        public String getPre_video() {
            return pre_video;
        }

        public String getPrice_content() {
            return price_content;
        }

        public String getPrice_num() {
            return price_num;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public String getRecommend_text() {
            return recommend_text;
        }

        public String getRt_id() {
            return rt_id;
        }

        public String getScreenshot() {
            return screenshot;
        }

        public int getSex() {
            return sex;
        }

        public int getShow_pay() {
            return show_pay;
        }

        public int getShow_type() {
            return show_type;
        }

        public int getSource() {
            return source;
        }

        public int getStar() {
            return star;
        }

        /**
         * Returns the float star_count, which can hold a fraction such as 4.5, while getStar
         * returns the separate int star field.
         */
        public float getStar_count() {
            return star_count;
        }

        public String getStar_img() {
            return star_img;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTappface() {
            return tappface;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getTotal_score() {
            return total_score;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        /**
         * The field and both accessors keep the spelling verfy; renaming only one side breaks
         * callers that use the other name.
         */
        public String getVerfy_video() {
            return verfy_video;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setAvChatType(int avChatType) {
            this.avChatType = avChatType;
        }

        public void setBizid(String bizid) {
            this.bizid = bizid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setFlagv2(String flagv2) {
            this.flagv2 = flagv2;
        }

        public void setFree_num(int free_num) {
            this.free_num = free_num;
        }

        public void setFrom_type(String from_type) {
            this.from_type = from_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncome_type(int income_type) {
            this.income_type = income_type;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setPre_video(String pre_video) {
            this.pre_video = pre_video;
        }

        public void setPrice_content(String price_content) {
            this.price_content = price_content;
        }

        public void setPrice_num(String price_num) {
            this.price_num = price_num;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }

        public void setRecommend_text(String recommend_text) {
            this.recommend_text = recommend_text;
        }

        public void setRt_id(String rt_id) {
            this.rt_id = rt_id;
        }

        public void setScreenshot(String screenshot) {
            this.screenshot = screenshot;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShow_pay(int show_pay) {
            this.show_pay = show_pay;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStar_count(float star_count) {
            this.star_count = star_count;
        }

        public void setStar_img(String star_img) {
            this.star_img = star_img;
        }

        /**
         * Stores the given list as is, so passing null makes getTags return null.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTappface(String tappface) {
            this.tappface = tappface;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVerfy_video(String verfy_video) {
            this.verfy_video = verfy_video;
        }
    }
}
