/*
 * Pairs an int type code with a GetLuckTurntableCfg.CriticalHitInfo payload as one Serializable
 * value. Nothing links the two fields, and data stays null until setData runs.
 */
package yx.glo.pala.data.bean.live;

import com.velnovo.component.renteza.model.GetLuckTurntableCfg;

import java.io.Serializable;

public class LuckProgressBean implements Serializable {
    private GetLuckTurntableCfg.CriticalHitInfo data;
    private int type;

    public GetLuckTurntableCfg.CriticalHitInfo getData() {
        return this.data;
    }

    public int getType() {
        return this.type;
    }

    public void setData(GetLuckTurntableCfg.CriticalHitInfo data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
