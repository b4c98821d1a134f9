package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

/**
 * Answer to a file upload: data is the uploaded file's key (or address) on the server.
 */
public class UploadFileResponse extends HttpBaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
