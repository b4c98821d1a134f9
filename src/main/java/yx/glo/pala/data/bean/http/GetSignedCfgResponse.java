/*
 * Holds the GetSignedCfg reply: one GetSignedCfg with a title, a today value, a Boolean state with
 * its description and a list of RewardList entries. Both nested types are inner classes, so a
 * RewardList belongs to a GetSignedCfg, which belongs to a response. Values are stored and
 * returned without checks or copies.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class GetSignedCfgResponse extends HttpBaseResponse {

    /**
     * 返回的对象
     */
    private GetSignedCfg data;

    /**
     * Stores the given payload. It has a void return type, so it is an ordinary method, not a
     * constructor, and it is the only method here that sets data.
     */
    public void GetSignedCfg(GetSignedCfg data) {
        this.data = data;
    }

    public GetSignedCfg getData() {
        return data;
    }

    public class GetSignedCfg {

        private List<RewardList> reward_list;
        /**
         * Boxed Boolean, so it is null when unset; if (getState()) on a null value throws
         * NullPointerException, so a null-tolerant test such as Boolean.TRUE.equals(getState()) is
         * needed.
         */
        private Boolean state;
        private String state_desc;
        private String title;
        /**
         * Kept as a String with no format check, so callers must parse or validate it themselves.
         */
        private String today;

        public List<RewardList> getReward_list() {
            return reward_list;
        }

        public void setReward_list(List<RewardList> reward_list) {
            this.reward_list = reward_list;
        }

        public Boolean getState() {
            return state;
        }

        public void setState(Boolean state) {
            this.state = state;
        }

        public String getState_desc() {
            return state_desc;
        }

        public void setState_desc(String state_desc) {
            this.state_desc = state_desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        /**
         * Inner class tied to its enclosing GetSignedCfg; unlike the outer Boolean state, its
         * state is a String, and id and showType read 0 when unset.
         */
        public class RewardList {

            private String icon;
            private int id;
            /**
             * icon and ok_icon are independent Strings; no method here chooses between them.
             */
            private String ok_icon;
            private String reward_desc;
            private int showType;
            private String state;
            private String title;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOk_icon() {
                return ok_icon;
            }

            public void setOk_icon(String ok_icon) {
                this.ok_icon = ok_icon;
            }

            public String getReward_desc() {
                return reward_desc;
            }

            public void setReward_desc(String reward_desc) {
                this.reward_desc = reward_desc;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
