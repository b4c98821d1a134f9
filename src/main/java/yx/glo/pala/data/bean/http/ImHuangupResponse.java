package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * Reply to a call hang-up or its cost check: hangup_limit is 1 once the caller has used up the
 * short hang-ups allowed.
 */
public class ImHuangupResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int hangup_limit;

        public int getHangup_limit() {
            return hangup_limit;
        }

        public void setHangup_limit(int hangup_limit) {
            this.hangup_limit = hangup_limit;
        }
    }
}
