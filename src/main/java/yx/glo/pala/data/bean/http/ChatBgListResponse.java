/*
 * Reply whose data holds a list of ChatBg entries and an int index alongside it.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.ChatBg;

public class ChatBgListResponse extends HttpBaseResponse {
    private ChatBgListData data;

    public ChatBgListData getData() {
        return data;
    }

    public void setData(ChatBgListData data) {
        this.data = data;
    }

    public class ChatBgListData {
        /**
         * index is stored as given; nothing here checks it against the list, which may be null or
         * empty.
         */
        private int index;
        private List<ChatBg> list;

        public int getIndex() {
            return index;
        }

        public List<ChatBg> getList() {
            return list;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setList(List<ChatBg> list) {
            this.list = list;
        }
    }
}
