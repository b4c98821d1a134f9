/*
 * Holds the payload of a response as an ImCheck record of call and chat details: channel
 * identifiers, prices and free-use flags, income, prompt texts, a video configuration and a list
 * of timed messages. ImCheck is plain state with a getter and setter per field and no logic
 * linking them, so callers read fields only after the record has been filled. MsgTimeData entries
 * pair a delay with a message text. Only one field, _mycoin, has a non-zero starting value; every
 * other int starts at 0 and every reference at null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

public class ImCheckResponse extends HttpBaseResponse {
    /**
     * Stays null until setData is called, so callers must check it before reading any ImCheck
     * field.
     */
    private ImCheck data;

    public ImCheck getData() {
        return data;
    }

    public void setData(ImCheck data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an enclosing ImCheckResponse instance.
     * An int field that was never set reads 0, the same as an explicit 0, except _mycoin.
     */
    public static class ImCheck {
        private String rt_id;
        private String tuid;
        private String channel_name;
        private String channel_uid;
        private String channel_tuid;
        private int type;//类型
        /**
         * Typed with the AVChatVideoConfig class nested in PayProportionResponse. The getter
         * returns the stored reference itself, so changes made through it show up in this record.
         */
        private PayProportionResponse.AVChatVideoConfig avchat_video_config;

        private int pageType;

        private int huangup_immedia_flg;
        private int second_mask;
        private int income;//收益
        private String second_price;//二级提示 钻石不足
        private String _hangup_msg;
        private int realpersoncomplete;//是否在真人认证界面
        private int illegal;//封禁
        private String price_txt2;
        private int price_change_time;//变价时间

        /**
         * These accessors use the camelCase name PriceChangeTime while the field keeps the
         * snake_case name price_change_time. Both refer to the same value.
         */
        public int getPriceChangeTime() {
            return price_change_time;
        }

        public void setPriceChangeTime(int priceChangeTime) {
            this.price_change_time = priceChangeTime;
        }

        public String getPrice_txt2() {
            return price_txt2;
        }

        public void setPrice_txt2(String price_txt2) {
            this.price_txt2 = price_txt2;
        }

        /**
         * These accessors come before the is_match_coupons declaration further down. Java resolves
         * members regardless of order, so this has no effect on behaviour.
         */
        public int getIs_match_coupons() {
            return is_match_coupons;
        }

        public void setIs_match_coupons(int is_match_coupons) {
            this.is_match_coupons = is_match_coupons;
        }

        //是否使用金币免费用
        private int is_match_coupons;//是否免费 匹配赠送金币
        public String getSecond_price() {
            return second_price;
        }

        public void setSecond_price(String second_price) {
            this.second_price = second_price;
        }

        public int getSecond_mask() {
            return second_mask;
        }

        public void setSecond_mask(int second_mask) {
            this.second_mask = second_mask;
        }

        public int getRealpersoncomplete() {
            return realpersoncomplete;
        }

        public void setRealpersoncomplete(int realpersoncomplete) {
            this.realpersoncomplete = realpersoncomplete;
        }

        public int getIllegal() {
            return illegal;
        }

        public void setIllegal(int illegal) {
            this.illegal = illegal;
        }

        public int getPageType() {
            return pageType;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }
        private String match_id;
        /**
         * free holds text, while is_free and is_free_1v1 below are ints. They are separate fields
         * with separate accessors, and setting one never changes another.
         */
        private String free;
        private String fappface;
        private String tappface;
        private int realpersonverify;

        private int auto_answer;
        private int illegal_cover;
        private int is_free_1v1;
        private int is_free;
        private String price_txt;

        /**
         * The accessor names keep the leading underscore of _hangup_msg, which gives
         * get_hangup_msg and set_hangup_msg.
         */
        public String get_hangup_msg() {
            return _hangup_msg;
        }

        public void set_hangup_msg(String _hangup_msg) {
            this._hangup_msg = _hangup_msg;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getHuangup_immedia_flg() {
            return huangup_immedia_flg;
        }

        public void setHuangup_immedia_flg(int huangup_immedia_flg) {
            this.huangup_immedia_flg = huangup_immedia_flg;
        }
        private int price;
        private String call_video;

        /**
         * Null until it is set. The getter hands back the stored list itself, not a copy, so a
         * caller that adds or removes entries changes this record.
         */
        private List<MsgTimeData> msg_list;

        public List<MsgTimeData> getMsg_list() {
            return msg_list;
        }

        public void setMsg_list(List<MsgTimeData> msg_list) {
            this.msg_list = msg_list;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int isFree) {
            this.is_free = isFree;
        }

        public int getIllegal_cover() {
            return illegal_cover;
        }

        public void setIllegal_cover(int illegal_cover) {
            this.illegal_cover = illegal_cover;
        }

        public int getIs_free_1v1() {
            return is_free_1v1;
        }

        public void setIs_free_1v1(int isFree2) {
            this.is_free_1v1 = isFree2;
        }

        /**
         * Returns -1 when set_mycoin was never called, because of the field initializer below. An
         * explicit 0 therefore stays distinct from a value that was never set.
         */
        public int get_mycoin() {
            return _mycoin;
        }

        public void set_mycoin(int _mycoin) {
            this._mycoin = _mycoin;
        }

        /**
         * Declared after its accessors, which Java allows. The -1 initializer runs each time an
         * ImCheck is constructed, before any setter can run.
         */
        private int _mycoin = -1;

        public String getPrice_txt() {
            return price_txt;
        }

        public void setPrice_txt(String price_txt) {
            this.price_txt = price_txt;
        }

        public int getAuto_answer() {
            return auto_answer;
        }

        public void setAuto_answer(int auto_answer) {
            this.auto_answer = auto_answer;
        }

        public int getRealpersonverify() {
            return realpersonverify;
        }

        public void setRealpersonverify(int realpersonverify) {
            this.realpersonverify = realpersonverify;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getCall_video() {
            return call_video;
        }

        public void setCall_video(String call_video) {
            this.call_video = call_video;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getFappface() {
            return fappface;
        }

        public void setFappface(String fappface) {
            this.fappface = fappface;
        }

        public String getTappface() {
            return tappface;
        }

        public void setTappface(String tappface) {
            this.tappface = tappface;
        }

        public String getMatch_id() {
            return match_id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public String getRt_id() {
            return rt_id;
        }

        public void setRt_id(String rt_id) {
            this.rt_id = rt_id;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_uid() {
            return channel_uid;
        }

        public void setChannel_uid(String channel_uid) {
            this.channel_uid = channel_uid;
        }

        public String getChannel_tuid() {
            return channel_tuid;
        }

        public void setChannel_tuid(String channel_tuid) {
            this.channel_tuid = channel_tuid;
        }

        public String getChatFrom() {
            return chatFrom;
        }

        public void setChatFrom(String chatFrom) {
            this.chatFrom = chatFrom;
        }

        /**
         * Declared after its accessors. Unlike most fields here it uses a camelCase name, and its
         * getter and setter follow that name.
         */
        private String chatFrom;//聊天的来源

        public PayProportionResponse.AVChatVideoConfig getAvchat_video_config() {
            return avchat_video_config;
        }

        public void setAvchat_video_config(PayProportionResponse.AVChatVideoConfig avchat_video_config) {
            this.avchat_video_config = avchat_video_config;
        }
    }

    /**
     * A static nested class that implements Serializable. Its only fields are an int and a String,
     * so instances serialize with no extra code. delay reads 0 and msg reads null until they are
     * set.
     */
    public static class MsgTimeData implements Serializable {
        //消息随机出现时间间隔
        private int delay;
        private String msg;

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
