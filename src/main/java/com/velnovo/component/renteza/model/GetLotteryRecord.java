package com.velnovo.component.renteza.model;

import java.io.Serializable;

/**
 * One row of the draw records. type 1 marks the closing row that the record dialog appends when
 * paging stops; type reads 0 until it is set.
 */
public class GetLotteryRecord implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
