/*
 * Reply whose data is a bare list of AutoReply entries. AutoReplyResponse, by contrast, wraps the
 * list together with a selected int.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.AutoReply;

public class AutoReplyGetResponse extends HttpBaseResponse {
    private List<AutoReply> data;

    public List<AutoReply> getData() {
        return data;
    }

    public void setData(List<AutoReply> data) {
        this.data = data;
    }
}
