/*
 * Serializable holder that pairs a list of GetLuckTurntableCfg entries with an int type; list
 * stays null and type stays 0 until set.
 */
package com.velnovo.component.renteza.model;

import java.io.Serializable;
import java.util.List;

public class BaseLuckTurntablecfg implements Serializable {
    private List<GetLuckTurntableCfg> list;
    private int type;

    public List<GetLuckTurntableCfg> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<GetLuckTurntableCfg> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
