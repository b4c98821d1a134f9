package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

/**
 * The number of comments of a moment, replies included (all_count).
 */
public class DynamicCommentCountResponse extends HttpBaseResponse {

    private CountData data;

    public CountData getData() {
        return data;
    }

    public void setData(CountData data) {
        this.data = data;
    }

    public static class CountData implements Serializable {
        private int all_count;

        public int getAll_count() {
            return all_count;
        }

        public void setAll_count(int all_count) {
            this.all_count = all_count;
        }
    }
}
