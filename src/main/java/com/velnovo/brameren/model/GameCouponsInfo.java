package com.velnovo.brameren.model;

import java.io.Serializable;

/**
 * The player's game coupons (tickets): spent like coins in a bet, counted into the coins shown.
 */
public class GameCouponsInfo implements Serializable {
    private int coupons;

    public int getCoupons() {
        return coupons;
    }

    public void setCoupons(int coupons) {
        this.coupons = coupons;
    }

    /** Where the coupons came from; a bet paid with them sends it as its "from". */
    private int from_type;

    public int getFromType() {
        return from_type;
    }
}
