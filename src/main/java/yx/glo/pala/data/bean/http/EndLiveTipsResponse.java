/*
 * Wraps a reply whose payload, EndLiveTips, is a flat set of long counters, two strings and one
 * BtnInfo, read through getData. EndLiveTips is static and Serializable, so it can exist apart
 * from the response and be serialized on its own.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

import yx.glo.pala.data.bean.http.my.BtnInfo;

public class EndLiveTipsResponse extends HttpBaseResponse{

    /**
     * Null until set; there is no default EndLiveTips.
     */
    private EndLiveTips data;

    public EndLiveTips getData() {
        return data;
    }

    public void setData(EndLiveTips data) {
        this.data = data;
    }

    /**
     * Java serialization of an EndLiveTips also writes view_more_btn, so BtnInfo must be
     * serializable or writing throws NotSerializableException.
     */
    public static class EndLiveTips implements Serializable {

        /**
         * All counters are long, so totals above 2,147,483,647 still fit; an absent value reads as
         * 0, indistinguishable from a real zero.
         */
        private long cash_num;
        private long fans_num;
        private long game_num;
        private long gold_num;
        private long like_num;
        /**
         * Text, not a number, so any duration math needs parsing first; it is null when unset.
         */
        private String live_time;
        /**
         * The two match income fields are separate totals; nothing here adds them or relates them
         * to cash_num.
         */
        private long match_video_income;
        private long match_yuliao_income;
        /**
         * Stored independently of view_num; no check here keeps max_view_num at or above it.
         */
        private long max_view_num;
        private String monitor_live_call_tips;
        /**
         * Null when unset; callers need a null check before reading the button.
         */
        private BtnInfo view_more_btn;
        private long view_num;

        public long getCash_num() {
            return cash_num;
        }

        public long getFans_num() {
            return fans_num;
        }

        public long getGame_num() {
            return game_num;
        }

        public long getGold_num() {
            return gold_num;
        }

        public long getLike_num() {
            return like_num;
        }

        public String getLive_time() {
            return live_time;
        }

        public long getMatch_video_income() {
            return match_video_income;
        }

        public long getMatch_yuliao_income() {
            return match_yuliao_income;
        }

        public long getMax_view_num() {
            return max_view_num;
        }

        public String getMonitor_live_call_tips() {
            return monitor_live_call_tips;
        }

        public BtnInfo getView_more_btn() {
            return view_more_btn;
        }

        public long getView_num() {
            return view_num;
        }

        public void setCash_num(long cash_num) {
            this.cash_num = cash_num;
        }

        public void setFans_num(long fans_num) {
            this.fans_num = fans_num;
        }

        public void setGame_num(long game_num) {
            this.game_num = game_num;
        }

        public void setGold_num(long gold_num) {
            this.gold_num = gold_num;
        }

        public void setLike_num(long like_num) {
            this.like_num = like_num;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
        }

        public void setMatch_video_income(long match_video_income) {
            this.match_video_income = match_video_income;
        }

        public void setMatch_yuliao_income(long match_yuliao_income) {
            this.match_yuliao_income = match_yuliao_income;
        }

        public void setMax_view_num(long max_view_num) {
            this.max_view_num = max_view_num;
        }

        public void setMonitor_live_call_tips(String monitor_live_call_tips) {
            this.monitor_live_call_tips = monitor_live_call_tips;
        }

        public void setView_more_btn(BtnInfo view_more_btn) {
            this.view_more_btn = view_more_btn;
        }

        public void setView_num(long view_num) {
            this.view_num = view_num;
        }
    }
}
