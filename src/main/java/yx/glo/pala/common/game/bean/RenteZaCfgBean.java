/*
 * Serializable response envelope wrapping one GetLuckTurntableCfg; WheelBaseFortuneByTypeCfgBean
 * carries a list of the same type.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.GetLuckTurntableCfg;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class RenteZaCfgBean extends HttpBaseResponse implements Serializable {
    private GetLuckTurntableCfg data;

    public GetLuckTurntableCfg getData() {
        return data;
    }

    public void setData(GetLuckTurntableCfg data) {
        this.data = data;
    }
}
