package com.velnovo.component.renteza.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the draw records. type 1 marks the closing row that the record dialog appends when
 * paging stops; type reads 0 until it is set. A draw row carries its time, the name of the draw,
 * the total value won and the prizes drawn.
 */
public class GetLotteryRecord implements Serializable {

    private int type;
    private String create_time;
    private String type_name;
    private String prize_total_value;
    private List<GetLuckTurntableCfg.PrizesBean> prizes;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType_name() {
        return type_name;
    }

    public String getPrize_total_value() {
        return prize_total_value;
    }

    public List<GetLuckTurntableCfg.PrizesBean> getPrizes() {
        return prizes;
    }
}
