/*
 * Response type extending HttpBaseResponse whose data field carries one IMSendGiftNewBean, null
 * until setData runs.
 */
package yx.glo.pala.thirds.nim.bean;

import com.mt.http.bean.HttpBaseResponse;

public class IMSendGiftNewResponse extends HttpBaseResponse {
    private IMSendGiftNewBean data;

    public IMSendGiftNewBean getData() {
        return data;
    }

    public void setData(IMSendGiftNewBean data) {
        this.data = data;
    }
}
