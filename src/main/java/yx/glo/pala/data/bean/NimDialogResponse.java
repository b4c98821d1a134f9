/*
 * Extends HttpBaseResponse with a single data field holding a NimDialogResultInfo, which is null
 * until setData runs.
 */
package yx.glo.pala.data.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class NimDialogResponse extends HttpBaseResponse implements Serializable {

    private NimDialogResultInfo data;

    public NimDialogResultInfo getData() {
        return data;
    }

    public void setData(NimDialogResultInfo data) {
        this.data = data;
    }
}
