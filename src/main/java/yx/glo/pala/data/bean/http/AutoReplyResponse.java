/*
 * Reply whose data pairs a list of AutoReply entries with an int selected value. Each of the two
 * is set on its own.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.AutoReply;

public class AutoReplyResponse extends HttpBaseResponse {
    private AutoReplyData data;

    public AutoReplyData getData() {
        return data;
    }

    public void setData(AutoReplyData data) {
        this.data = data;
    }

    public class AutoReplyData {
        private List<AutoReply> list;
        /**
         * Defaults to 0 when never set, so an unset value cannot be told apart from an explicit 0,
         * and nothing checks it against the list.
         */
        private int selected;

        public List<AutoReply> getList() {
            return list;
        }

        public int getSelected() {
            return selected;
        }

        public void setList(List<AutoReply> list) {
            this.list = list;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
