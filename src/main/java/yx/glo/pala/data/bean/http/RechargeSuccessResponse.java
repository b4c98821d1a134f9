/*
 * Wraps a RechargeSuccessBean from the nim bean package as the data of an HttpBaseResponse, with
 * plain get and set access and no further logic.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.thirds.nim.bean.RechargeSuccessBean;

public class RechargeSuccessResponse extends HttpBaseResponse {

    private RechargeSuccessBean data;

    public RechargeSuccessBean getData() {
        return data;
    }

    public void setData(RechargeSuccessBean data) {
        this.data = data;
    }
}
