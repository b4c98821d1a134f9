/*
 * Holds the payload of a match-page reply: a FindMatchResponse carries one FindMatchData, and that
 * data may carry a NewGirlTaskGuide. The classes only store and return values through paired
 * getters and setters. Nothing is validated, derived or copied, so callers see exactly what was
 * set, including null arrays and zero counts. FindMatchData is an inner class tied to an enclosing
 * response, while NewGirlTaskGuide is static and can be built on its own.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class FindMatchResponse extends HttpBaseResponse {

    /**
     * Returns the stored payload reference as it is; it stays null until setData is called, so
     * callers must check it before reading counts or arrays.
     */
    public FindMatchData getData() {
        return data;
    }

    public void setData(FindMatchData data) {
        this.data = data;
    }

    /**
     * Single payload object for the reply; getData hands out this same reference, so changes made
     * through it show up in this response.
     */
    private FindMatchData data;

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * FindMatchResponse, so creating one by hand needs a response, as in response.new
     * FindMatchData().
     */
    public class FindMatchData{
        /**
         * Count-style fields are primitive ints, so an unset value reads as 0 rather than null,
         * and callers cannot tell an absent count from a real zero.
         */
        private int near;
        private int newreg;
        private int video_count;
        private int audio_count;
        private int firstpay;
        /**
         * Price is kept as a String, unlike the int suliao_count beside it, so any arithmetic
         * needs parsing first, and the caller must handle a null or non-numeric value.
         */
        private String suliao_price;
        private int suliao_count;
        private int video_update;
        /**
         * The four face arrays are null when unset, and their getters return the same array, so
         * writing into a returned array changes this bean's data.
         */
        private String[] supei_face;
        private String[] suliao_face;
        private String[] new_face;
        private String[] near_face;
        private String tab;
        private int isNewGuide;
        private int guide_fast_chat;//是否需要引导快速聊天
        private int free_num;//免费聊天次数
        /**
         * Stored as a long, so a value beyond the int range, such as 3000000000, is kept whole.
         */
        private long guideTime;//新手引导现在时间
        private String video_bg;//视频背景
        /**
         * Null unless set; callers reading it through getNewGirlTaskGuide must check for null
         * before using its fields.
         */
        private NewGirlTaskGuide newGirlTaskGuide;//任务的返回值

        /**
         * supei_boy and supei_girl follow the same rules as the face arrays above: they may be
         * null and are returned by reference.
         */
        private String[] supei_boy;

        private String[] supei_girl;
        private int travel_num;
        private String videopa_tips;//视频加速的热点文案
        /**
         * The explicit 0 matches the int default, so a bean whose setCan_coupon_flg is never
         * called reports 0.
         */
        private int can_coupon_flg = 0;//是否满足领取优惠券条件(0-不满足 1-满足 2-已领取)
        /**
         * coupon_wait_second and coupon_fresh_cd are plain int seconds with no bounds check, so a
         * zero or negative value passes through unchanged.
         */
        private int coupon_wait_second;//优惠券切入信令间隔时间
        private int coupon_fresh_cd;//优惠券刷新cd，按秒计算
        private int fresh_coupon_num = 0;//新用户注册上线

        public int getFresh_coupon_num() {
            return fresh_coupon_num;
        }

        public void setFresh_coupon_num(int fresh_coupon_num) {
            this.fresh_coupon_num = fresh_coupon_num;
        }

        public int getCan_coupon_flg() {
            return can_coupon_flg;
        }

        public void setCan_coupon_flg(int can_coupon_flg) {
            this.can_coupon_flg = can_coupon_flg;
        }

        public int getCoupon_fresh_cd() {
            return coupon_fresh_cd;
        }

        public void setCoupon_fresh_cd(int coupon_fresh_cd) {
            this.coupon_fresh_cd = coupon_fresh_cd;
        }

        public int getCoupon_wait_second() {
            return coupon_wait_second;
        }

        public void setCoupon_wait_second(int coupon_wait_second) {
            this.coupon_wait_second = coupon_wait_second;
        }

        public String getVideopa_tips() {
            return videopa_tips;
        }

        public void setVideopa_tips(String videopa_tips) {
            this.videopa_tips = videopa_tips;
        }

        public int getTravel_num() {
            return travel_num;
        }

        public void setTravel_num(int travel_num) {
            this.travel_num = travel_num;
        }

        public String[] getSupei_boy() {
            return supei_boy;
        }

        public void setSupei_boy(String[] supei_boy) {
            this.supei_boy = supei_boy;
        }

        public String[] getSupei_girl() {
            return supei_girl;
        }

        public void setSupei_girl(String[] supei_girl) {
            this.supei_girl = supei_girl;
        }

        public NewGirlTaskGuide getNewGirlTaskGuide() {
            return newGirlTaskGuide;
        }

        public void setNewGirlTaskGuide(NewGirlTaskGuide newGirlTaskGuide) {
            this.newGirlTaskGuide = newGirlTaskGuide;
        }

        public String getVideo_bg() {
            return video_bg;
        }

        public void setVideo_bg(String video_bg) {
            this.video_bg = video_bg;
        }

        public long getGuideTime() {
            return guideTime;
        }

        public void setGuideTime(long guideTime) {
            this.guideTime = guideTime;
        }

        public int getFree_num() {
            return free_num;
        }

        public void setFree_num(int free_num) {
            this.free_num = free_num;
        }

        public int getGuide_fast_chat() {
            return guide_fast_chat;
        }

        public void setGuide_fast_chat(int guide_fast_chat) {
            this.guide_fast_chat = guide_fast_chat;
        }

        public int getIsNewGuide() {
            return isNewGuide;
        }

        public void setIsNewGuide(int isNewGuide) {
            this.isNewGuide = isNewGuide;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public int getNear() {
            return near;
        }

        public void setNear(int near) {
            this.near = near;
        }

        public int getNewreg() {
            return newreg;
        }

        public void setNewreg(int newreg) {
            this.newreg = newreg;
        }

        public int getVideo_count() {
            return video_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public int getAudio_count() {
            return audio_count;
        }

        public void setAudio_count(int audio_count) {
            this.audio_count = audio_count;
        }

        public int getFirstpay() {
            return firstpay;
        }

        public void setFirstpay(int firstpay) {
            this.firstpay = firstpay;
        }

        public String getSuliao_price() {
            return suliao_price;
        }

        public void setSuliao_price(String suliao_price) {
            this.suliao_price = suliao_price;
        }

        public int getSuliao_count() {
            return suliao_count;
        }

        public void setSuliao_count(int suliao_count) {
            this.suliao_count = suliao_count;
        }

        public int getVideo_update() {
            return video_update;
        }

        public void setVideo_update(int video_update) {
            this.video_update = video_update;
        }

        public String[] getSupei_face() {
            return supei_face;
        }

        public void setSupei_face(String[] supei_face) {
            this.supei_face = supei_face;
        }

        public String[] getSuliao_face() {
            return suliao_face;
        }

        public void setSuliao_face(String[] suliao_face) {
            this.suliao_face = suliao_face;
        }

        public String[] getNew_face() {
            return new_face;
        }

        public void setNew_face(String[] new_face) {
            this.new_face = new_face;
        }

        public String[] getNear_face() {
            return near_face;
        }

        public void setNear_face(String[] near_face) {
            this.near_face = near_face;
        }
    }


    /**
     * Static nested class, so it needs no enclosing response; a FindMatchData refers to one
     * through its newGirlTaskGuide field.
     */
    public static class NewGirlTaskGuide{
        /**
         * isSHow is an int rather than a boolean; it holds whatever was set and defaults to 0.
         */
        private int isSHow;
        /**
         * Held as a long, like FindMatchData.guideTime, and reads 0 when unset.
         */
        private long taskGuideTime;
        private String taskImg;
        /**
         * uri_type and uri_param are two separate Strings with no checks, so either can be null
         * independently of the other.
         */
        private String uri_type;
        private String uri_param;

        public int getIsSHow() {
            return isSHow;
        }

        public void setIsSHow(int isSHow) {
            this.isSHow = isSHow;
        }

        public long getTaskGuideTime() {
            return taskGuideTime;
        }

        public void setTaskGuideTime(long taskGuideTime) {
            this.taskGuideTime = taskGuideTime;
        }

        public String getTaskImg() {
            return taskImg;
        }

        public void setTaskImg(String taskImg) {
            this.taskImg = taskImg;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        public String getUri_param() {
            return uri_param;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }
    }
}
