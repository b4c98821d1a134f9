package yx.glo.pala.data.bean.http.dynamic;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.dynamic.Dynamic;

/**
 * Response whose data is one dynamic (its detail, or the dynamic just published).
 */
public class DynamicDetailResponse extends HttpBaseResponse {

    private Dynamic data;

    public Dynamic getData() {
        return data;
    }

    public void setData(Dynamic data) {
        this.data = data;
    }
}
