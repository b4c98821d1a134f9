/*
 * Wraps the reply to a match start, whose only payload is the count_next integer in
 * MatchStartData. It also declares its own Match type with match_id and uid, separate from the
 * class of the same name in MatchAskResponse.
 */
package yx.glo.pala.data.bean.http.match;

import com.mt.http.bean.HttpBaseResponse;

public class MatchStartResponse extends HttpBaseResponse {
    private MatchStartData data;

    public MatchStartData getData() {
        return data;
    }

    public void setData(MatchStartData data) {
        this.data = data;
    }

    /**
     * MatchStartData does not override toString, so the data part prints as Object's default class
     * name and hash code.
     */
    @Override
    public String toString() {
        return "MatchAskResponse{" +
                "data=" + data +
                '}';
    }

    public static class MatchStartData {
        /**
         * int, so 0 when never set.
         */
        private int count_next;

        public int getCount_next() {
            return count_next;
        }

        public void setCount_next(int count_next) {
            this.count_next = count_next;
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
