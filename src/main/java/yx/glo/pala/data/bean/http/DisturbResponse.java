package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * Answer of turning a chat's do-not-disturb on or off: the uids the server now lists for the user.
 */
public class DisturbResponse extends HttpBaseResponse {

    private DisturbData data;

    public DisturbData getData() {
        return data;
    }

    public void setData(DisturbData data) {
        this.data = data;
    }

    public static class DisturbData {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
