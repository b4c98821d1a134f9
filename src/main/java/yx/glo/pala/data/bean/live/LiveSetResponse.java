package yx.glo.pala.data.bean.live;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * A live room's setting change. LiveSetBean.type names the setting: "audio", "video" or
 * "realtime".
 */
public class LiveSetResponse extends HttpBaseResponse {

    private LiveSetBean data;

    public LiveSetBean getData() {
        return data;
    }

    public void setData(LiveSetBean data) {
        this.data = data;
    }

    public static class LiveSetBean implements Serializable {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
