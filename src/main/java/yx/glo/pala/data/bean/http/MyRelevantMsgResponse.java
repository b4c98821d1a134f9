/*
 * Wraps a list of MsgTopUser as the response payload; the list is stored and returned as is and
 * stays null until setData runs.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.MsgTopUser;

public class MyRelevantMsgResponse extends HttpBaseResponse{

    private List<MsgTopUser> data;

    public List<MsgTopUser> getData() {
        return data;
    }

    public void setData(List<MsgTopUser> data) {
        this.data = data;
    }
}
