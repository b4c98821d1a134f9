/*
 * Stores the user's coin balance and reports it either as stored or with the current coupon count
 * from GameController added.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;

import app.resources3.GameController;

public class GameUserInfo implements Serializable{
    long user_coin = 0;

    public long getUserActualCoin() {
        return user_coin;
    }

    public long getUser_coin() {
        // Falls back to adding 0 when the controller holds no coupons object.
        int couponCount = 0;
        if (GameController.getInstance().getCoupons() != null) {
            couponCount =  GameController.getInstance().getCoupons().getCoupons() ;
        }
        return user_coin + couponCount;
    }

    public void setUser_coin(long user_coin) {
        this.user_coin = user_coin;
    }
}
