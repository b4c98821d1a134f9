/*
 * Wraps a reply whose payload is a list of GreetBean items; the list is returned as stored and is
 * null until setData runs.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.GreetBean;

public class GreetGirlListResponse extends HttpBaseResponse {
    /**
     * 返回的对象
     */
    private List<GreetBean> data;

    public List<GreetBean> getData() {
        return data;
    }

    public void setData(List<GreetBean> data) {
        this.data = data;
    }
}
