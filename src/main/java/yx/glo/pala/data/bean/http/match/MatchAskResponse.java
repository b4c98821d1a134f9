/*
 * Carries the reply to a match request. MatchAskData holds the matched Match (its match_id and
 * uid), a mission_id and a use_new flag. Each level overrides toString, so logging the response
 * prints the whole nested tree, for example
 * MatchAskResponse{data=MatchAskData{match=Match{uid='u1', match_id='m1'}, mission_id='x',
 * use_new=1}}.
 */
package yx.glo.pala.data.bean.http.match;

import com.mt.http.bean.HttpBaseResponse;

public class MatchAskResponse extends HttpBaseResponse {
    private MatchAskData data;

    public MatchAskData getData() {
        return data;
    }

    public void setData(MatchAskData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MatchAskResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without a MatchAskResponse instance.
     */
    public static class MatchAskData {
        private Match match;
        private String mission_id;
        /**
         * Starts at 1, so an object whose use_new is never set answers false from isUseNew.
         */
        private int use_new = 1;

        public Match getMatch() {
            return match;
        }

        public String getMission_id() {
            return mission_id;
        }

        /**
         * True only when use_new is exactly 0. The default 1, or any other number such as 2, gives
         * false.
         */
        public boolean isUseNew() {
            return use_new == 0;
        }

        public void setMatch(Match match) {
            this.match = match;
        }

        public void setMission_id(String mission_id) {
            this.mission_id = mission_id;
        }

        public void setUse_new(int use_new) {
            this.use_new = use_new;
        }

        @Override
        public String toString() {
            return "MatchAskData{" +
                    "match=" + match +
                    ", mission_id='" + mission_id + '\'' +
                    ", use_new=" + use_new +
                    '}';
        }
    }

    public static class Match {
        private String match_id;
        private String uid;

        public String getMatch_id() {
            return match_id;
        }

        public String getUid() {
            return uid;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "Match{" +
                    "uid='" + uid + '\'' +
                    ", match_id='" + match_id + '\'' +
                    '}';
        }
    }
}
