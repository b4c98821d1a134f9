/*
 * Extends HttpBaseResponse with one typed payload field, data, holding a GetBuvidData.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

public class GetBuvidResponse extends HttpBaseResponse {
    private GetBuvidData data;

    public GetBuvidData getData() {
        return data;
    }

    public void setData(GetBuvidData data) {
        this.data = data;
    }
}
