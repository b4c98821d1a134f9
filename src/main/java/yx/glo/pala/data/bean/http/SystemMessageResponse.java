/*
 * Delivers a list of OfficialBean messages as data, null until set and returned without copying.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.OfficialBean;

public class SystemMessageResponse extends HttpBaseResponse {


    private List<OfficialBean> data;

    public List<OfficialBean> getData() {
        return data;
    }

    public void setData(List<OfficialBean> data) {
        this.data = data;
    }

}
