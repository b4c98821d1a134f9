/*
 * Reply carrying profile and configuration data. CfgResourceData holds appface, nickname, level
 * fields and flags, and links to a SyncInitMatchCongifBean of timing lists and display counters.
 * Five counter getters in that bean treat a stored 0 as missing, replace it with a default and
 * write that default back into the field, so a read can change the object. As a result, setting
 * one of those counters to 0 does not hold: the next get returns the default again.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class CfgResourceResponse extends HttpBaseResponse {
    /**
     * Public as well as exposed through accessors, so code can read or replace data without going
     * through getData or setData.
     */
    public CfgResourceData data;

    public CfgResourceData getData() {
        return data;
    }

    public void setData(CfgResourceData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each CfgResourceData is bound to an enclosing
     * CfgResourceResponse instance.
     */
    public class CfgResourceData {
        private String appface;
        private int levelVersion;
        private String masterLevelURL;
        /**
         * The counters reached through this bean get lazy defaults on read, so reading them
         * through getMatch_config_bean may change the values stored here.
         */
        private SyncInitMatchCongifBean match_config_bean;
        private String nickname;
        private int skillFlag;
        private int unfinish;

        public String getAppface() {
            return appface;
        }

        public int getLevelVersion() {
            return levelVersion;
        }

        public String getMasterLevelURL() {
            return masterLevelURL;
        }

        public SyncInitMatchCongifBean getMatch_config_bean() {
            return match_config_bean;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSkillFlag() {
            return skillFlag;
        }

        public int getUnfinish() {
            return unfinish;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setLevelVersion(int levelVersion) {
            this.levelVersion = levelVersion;
        }

        public void setMasterLevelURL(String masterLevelURL) {
            this.masterLevelURL = masterLevelURL;
        }

        public void setMatch_config_bean(SyncInitMatchCongifBean match_config_bean) {
            this.match_config_bean = match_config_bean;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSkillFlag(int skillFlag) {
            this.skillFlag = skillFlag;
        }

        public void setUnfinish(int unfinish) {
            this.unfinish = unfinish;
        }
    }

    /**
     * Static nested, so it can be created and held without a CfgResourceResponse instance.
     */
    public static class SyncInitMatchCongifBean {
        // 后台没返回时为 0， 默认 4
        private int app_inner_top_nitify_time;
        /**
         * The av_ fields and the two lists have no fallback in their getters. When unset, the
         * numbers read as 0 and the tips string and both lists read as null.
         */
        private int av_Interrupt;
        private long av_Interrupt_interval_time;
        private long av_Interrupt_time;
        private String av_Interrupt_tips;
        private long av_norm_time;
        private List<Long> av_time_list;
        private List<Long> call_time_list;
        // 后台没返回时为 0 默认 4 次
        private int chat_av_pop_times;
        // 后台没返回时为 0 默认 3 次
        private int chat_first_recharge_dialog_max_show;
        /**
         * Like its neighbours, 0 means unset here: getChat_first_recharge_dialog_times substitutes
         * 10 on read.
         */
        private int chat_first_recharge_dialog_times;
        // 后台没返回时为 0 默认 10 次
        private int chat_truth_tips_times;

        public int getApp_inner_top_nitify_time() {
            // Using 0 as the missing marker means a real 0 cannot be expressed; a stored 0 reads
            // as 4. The default is written back, so later reads skip this branch, while a stored 7
            // is returned unchanged.
            if (app_inner_top_nitify_time == 0) {
                app_inner_top_nitify_time = 4;
            }
            return app_inner_top_nitify_time;
        }

        public int getAv_Interrupt() {
            return av_Interrupt;
        }

        public long getAv_Interrupt_interval_time() {
            return av_Interrupt_interval_time;
        }

        public long getAv_Interrupt_time() {
            return av_Interrupt_time;
        }

        public String getAv_Interrupt_tips() {
            return av_Interrupt_tips;
        }

        public long getAv_norm_time() {
            return av_norm_time;
        }

        public List<Long> getAv_time_list() {
            return av_time_list;
        }

        public List<Long> getCall_time_list() {
            return call_time_list;
        }

        public int getChat_av_pop_times() {
            // A stored 0 becomes 4 and stays 4 after this read; a stored 2 is returned as 2.
            if (chat_av_pop_times == 0) {
                chat_av_pop_times = 4;
            }
            return chat_av_pop_times;
        }

        public int getChat_first_recharge_dialog_max_show() {
            // A stored 0 turns into 3 here, which matches the count named in the field's comment.
            if (chat_first_recharge_dialog_max_show == 0) {
                chat_first_recharge_dialog_max_show = 3;
            }
            return chat_first_recharge_dialog_max_show;
        }

        public int getChat_first_recharge_dialog_times() {
            // Substitutes 10 for 0, the same default that chat_truth_tips_times uses, and stores
            // it.
            if (chat_first_recharge_dialog_times == 0) {
                chat_first_recharge_dialog_times = 10;
            }
            return chat_first_recharge_dialog_times;
        }

        public int getChat_truth_tips_times() {
            // A stored 0 becomes 10 and is kept; any non-zero value, including a negative one, is
            // returned as stored.
            if (chat_truth_tips_times == 0) {
                chat_truth_tips_times = 10;
            }
            return chat_truth_tips_times;
        }

        /**
         * Stores the value as given, including 0, but a 0 stored here is replaced by 4 at the next
         * getApp_inner_top_nitify_time call.
         */
        public void setApp_inner_top_nitify_time(int app_inner_top_nitify_time) {
            this.app_inner_top_nitify_time = app_inner_top_nitify_time;
        }

        public void setAv_Interrupt(int av_Interrupt) {
            this.av_Interrupt = av_Interrupt;
        }

        public void setAv_Interrupt_interval_time(long av_Interrupt_interval_time) {
            this.av_Interrupt_interval_time = av_Interrupt_interval_time;
        }

        public void setAv_Interrupt_time(long av_Interrupt_time) {
            this.av_Interrupt_time = av_Interrupt_time;
        }

        public void setAv_Interrupt_tips(String av_Interrupt_tips) {
            this.av_Interrupt_tips = av_Interrupt_tips;
        }

        public void setAv_norm_time(long av_norm_time) {
            this.av_norm_time = av_norm_time;
        }

        public void setAv_time_list(List<Long> av_time_list) {
            this.av_time_list = av_time_list;
        }

        public void setCall_time_list(List<Long> call_time_list) {
            this.call_time_list = call_time_list;
        }

        public void setChat_av_pop_times(int chat_av_pop_times) {
            this.chat_av_pop_times = chat_av_pop_times;
        }

        /**
         * Setting 0 here only resets the counter to its default: the next
         * getChat_first_recharge_dialog_max_show returns 3.
         */
        public void setChat_first_recharge_dialog_max_show(int chat_first_recharge_dialog_max_show) {
            this.chat_first_recharge_dialog_max_show = chat_first_recharge_dialog_max_show;
        }

        public void setChat_first_recharge_dialog_times(int chat_first_recharge_dialog_times) {
            this.chat_first_recharge_dialog_times = chat_first_recharge_dialog_times;
        }

        public void setChat_truth_tips_times(int chat_truth_tips_times) {
            this.chat_truth_tips_times = chat_truth_tips_times;
        }
    }
}
