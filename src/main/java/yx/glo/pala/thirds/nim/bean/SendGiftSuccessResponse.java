/*
 * Extends HttpBaseResponse with one SendGiftSuccessBean payload, which stays null until setData is
 * called.
 */
package yx.glo.pala.thirds.nim.bean;

import com.mt.http.bean.HttpBaseResponse;

public class SendGiftSuccessResponse extends HttpBaseResponse {

    private SendGiftSuccessBean data;

    public SendGiftSuccessBean getData() {
        return data;
    }

    public void setData(SendGiftSuccessBean data) {
        this.data = data;
    }

}
