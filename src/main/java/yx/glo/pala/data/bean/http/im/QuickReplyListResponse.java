package yx.glo.pala.data.bean.http.im;

import com.mt.http.bean.HttpBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the chat's recommended replies: the replies to offer under the input ({@code msg_arr})
 * and whether the greeting settings entry goes in front of them ({@code greet_set} 1).
 */
public class QuickReplyListResponse extends HttpBaseResponse {

    private QuickReplyData data;

    public QuickReplyData getData() {
        return data;
    }

    public void setData(QuickReplyData data) {
        this.data = data;
    }

    public static class QuickReplyData {
        private int greet_set;
        private List<GreetData> msg_arr = new ArrayList<>();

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
     * One entry of the list: its text and its type (0 a quick reply, 1 a greeting reply, 2 the
     * greeting settings entry).
     */
    public static class GreetData {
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
