package yx.glo.pala.data.bean.http;

import com.google.gson.annotations.SerializedName;
import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * The user's own greetings, as the greeting list request answers them.
 */
public class GreetingResponse extends HttpBaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * The greeting's text. Named msgX because the response itself already has a msg.
         */
        @SerializedName("msg")
        private String msgX;
        /**
         * Review state of the greeting, as a number in text.
         */
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
