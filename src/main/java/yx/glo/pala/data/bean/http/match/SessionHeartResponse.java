/*
 * Holds the reply to a session heartbeat, which is one count_next integer inside SessionHeartBeat.
 */
package yx.glo.pala.data.bean.http.match;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class SessionHeartResponse extends HttpBaseResponse {

    private SessionHeartBeat data;

    public SessionHeartBeat getData() {
        return data;
    }

    public void setData(SessionHeartBeat data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so it can go through Java serialization on its own. Its only field
     * is an int, which needs nothing more.
     */
    public static class SessionHeartBeat implements Serializable {
        private int count_next;

        public int getCount_next() {
            return count_next;
        }

        public void setCount_next(int count_next) {
            this.count_next = count_next;
        }
    }
}
