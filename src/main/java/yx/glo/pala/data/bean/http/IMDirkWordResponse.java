package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

/**
 * The words the chat filter blocks.
 */
public class IMDirkWordResponse extends HttpBaseResponse {

    private String[] data;

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
