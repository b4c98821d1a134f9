package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * Response to a PK invite: data holds how long (seconds) the invite waits for an answer.
 */
public class GaldeToInviteResponse extends HttpBaseResponse {

    private InviteData data;

    public InviteData getData() {
        return data;
    }

    public void setData(InviteData data) {
        this.data = data;
    }

    public static class InviteData implements Serializable {
        private long timeout;

        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }
    }
}
