/*
 * HTTP response envelope whose data is a list of turntable config entries. The envelope fields
 * come from HttpBaseResponse, and the class is Serializable.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.BaseLuckTurntablecfg;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class BaseRenteZaCfgBean extends HttpBaseResponse implements Serializable {
    private List<BaseLuckTurntablecfg> data;

    public List<BaseLuckTurntablecfg> getData() {
        return data;
    }

    public void setData(List<BaseLuckTurntablecfg> data) {
        this.data = data;
    }
}
