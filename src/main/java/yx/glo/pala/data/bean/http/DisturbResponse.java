package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to switching a chat's do-not-disturb: data.list holds the user ids as the server now has
 * them.
 */
public class DisturbResponse extends HttpBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
