package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

/**
 * The codes of the dialogs to show after start, in the order the server wants them shown.
 */
public class DialogResponse extends HttpBaseResponse {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
