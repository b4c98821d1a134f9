/*
 * Response type extending HttpBaseResponse whose data field carries one IMGiftBean, null until
 * setData runs.
 */
package yx.glo.pala.thirds.nim.bean;

import com.mt.http.bean.HttpBaseResponse;

public class IMGiftBeanResponse  extends HttpBaseResponse {
    private IMGiftBean data;

    public IMGiftBean getData() {
        return data;
    }

    public void setData(IMGiftBean data) {
        this.data = data;
    }
}
