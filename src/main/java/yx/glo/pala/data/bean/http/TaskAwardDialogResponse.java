/*
 * Wraps one NimDialogInfo as data; because the response is Serializable, Java serialization with
 * data set needs NimDialogInfo to be serializable as well.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

import yx.glo.pala.data.bean.NimDialogInfo;

public class TaskAwardDialogResponse extends HttpBaseResponse implements Serializable {

    private NimDialogInfo data;


    public NimDialogInfo getData() {
        return data;
    }

    public void setData(NimDialogInfo data) {
        this.data = data;
    }

}
