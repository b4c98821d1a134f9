/*
 * Serializable response envelope carrying a list of GetLuckTurntableCfg objects, the list form of
 * the single config that RenteZaCfgBean holds.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.GetLuckTurntableCfg;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class WheelBaseFortuneByTypeCfgBean extends HttpBaseResponse implements Serializable {
    private List<GetLuckTurntableCfg> data;

    public List<GetLuckTurntableCfg> getData() {
        return data;
    }

    public void setData(List<GetLuckTurntableCfg> data) {
        this.data = data;
    }
}
