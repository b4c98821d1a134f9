/*
 * Serializable HTTP response envelope holding one RunResultBean as data; getData returns null
 * until the data is set.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.RunResultBean;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class RenteZaRunBean extends HttpBaseResponse implements Serializable {

    private RunResultBean data;

    public RunResultBean getData() {
        return data;
    }

    public void setData(RunResultBean data) {
        this.data = data;
    }
}
