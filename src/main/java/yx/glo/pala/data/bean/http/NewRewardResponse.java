/*
 * Holds a reward payload. NewReward keeps status, day and version ints, descriptive text, a list
 * of CombinedReward items and an AlertBean under recharge. All three nested classes are inner, so
 * each needs an enclosing response instance to be built. Values pass through the accessors
 * unchanged.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * Adds one data payload to HttpBaseResponse; it is null until setData runs.
 */
public class NewRewardResponse extends HttpBaseResponse {

    private NewReward data;

    public NewReward getData() {
        return data;
    }

    public void setData(NewReward data) {
        this.data = data;
    }

    /**
     * Inner class in which every field is null or 0 until its setter runs.
     */
    public class NewReward {

        /**
         * Held as a String, so no numeric parsing happens here.
         */
        private String total_value;
        private String icon;
        private int reward_status;
        private int day;
        private String desc;
        /**
         * A list of CombinedReward, each holding an icon, desc and badge. It is null until set and
         * is returned as the same list.
         */
        private List<CombinedReward> combined_rewards;
        private String reward_desc;
        /**
         * Holds an AlertBean and is null until setRecharge runs, so callers reading its coupon
         * fields need a null guard.
         */
        private AlertBean recharge;
        /**
         * A plain int; nothing here compares it against anything.
         */
        private int version;

        public List<CombinedReward> getCombined_rewards() {
            return combined_rewards;
        }

        public int getDay() {
            return day;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public AlertBean getRecharge() {
            return recharge;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public int getReward_status() {
            return reward_status;
        }

        public String getTotal_value() {
            return total_value;
        }

        public int getVersion() {
            return version;
        }

        public void setCombined_rewards(List<CombinedReward> combined_rewards) {
            this.combined_rewards = combined_rewards;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRecharge(AlertBean recharge) {
            this.recharge = recharge;
        }

        public void setReward_desc(String reward_desc) {
            this.reward_desc = reward_desc;
        }

        public void setReward_status(int reward_status) {
            this.reward_status = reward_status;
        }

        public void setTotal_value(String total_value) {
            this.total_value = total_value;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Inner class of three Strings, each null until set.
     */
    public class CombinedReward {

        private String desc;
        private String icon;
        private String badge;

        public String getBadge() {
            return badge;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Inner class with two Strings, both null until set.
     */
    public class AlertBean {

        private String match_coupon_icon;
        private String match_coupon_tips;

        public String getMatch_coupon_icon() {
            return match_coupon_icon;
        }

        public String getMatch_coupon_tips() {
            return match_coupon_tips;
        }

        public void setMatch_coupon_icon(String match_coupon_icon) {
            this.match_coupon_icon = match_coupon_icon;
        }

        public void setMatch_coupon_tips(String match_coupon_tips) {
            this.match_coupon_tips = match_coupon_tips;
        }
    }

}
