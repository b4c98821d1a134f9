package yx.glo.pala.data.bean.http.im;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The quick replies offered in a chat. greet_set 1 asks for the greeting settings entry in front
 * of them.
 */
public class QuickReplyListResponse extends HttpBaseResponse {

    private QuickReplyData data;

    public QuickReplyData getData() {
        return data;
    }

    public void setData(QuickReplyData data) {
        this.data = data;
    }

    public static class QuickReplyData implements Serializable {
        private int greet_set;
        private List<GreetData> msg_arr;

        public int getGreet_set() {
            return greet_set;
        }

        public void setGreet_set(int greet_set) {
            this.greet_set = greet_set;
        }

        public List<GreetData> getMsg_arr() {
            return msg_arr;
        }

        public void setMsg_arr(List<GreetData> msg_arr) {
            this.msg_arr = msg_arr;
        }
    }

    /**
     * One reply: type 0 and 1 are texts to send, 2 is the greeting settings entry.
     */
    public static class GreetData implements Serializable {
        private String msg;
        private int type;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
