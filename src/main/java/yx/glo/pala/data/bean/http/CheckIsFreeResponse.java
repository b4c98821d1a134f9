package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * Reply of the mission free check: is_free is 1 when the user's next match or call is free.
 */
public class CheckIsFreeResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int is_free;

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        /** How many free chats are left. */
        private int free_num;

        public int getFree_num() {
            return free_num;
        }
    }
}
