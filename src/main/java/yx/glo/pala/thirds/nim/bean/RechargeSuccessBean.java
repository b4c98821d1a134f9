/*
 * Holds coin, bean and gold figures, a price as both an int and a _Price, and two levels, through
 * plain getters and setters.
 */
package yx.glo.pala.thirds.nim.bean;

import yx.glo.pala.data.bean._Price;

public class RechargeSuccessBean {
    /**
     * The three figures start at -1, so a getter returning -1 marks a field never set, as distinct
     * from a real 0.
     */
    private int _mycoin = -1;
    private int _mybean = -1;
    private int _mygold = -1;
    private _Price _price;
    /**
     * price and _price are independent; setting one leaves the other unchanged.
     */
    private int price;
    /**
     * charmLevel and wealthLevel default to 0, with no -1 sentinel.
     */
    private int charmLevel;
    private int wealthLevel;

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getPrice() {
        return price;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int get_mybean() {
        return _mybean;
    }

    public int get_mycoin() {
        return _mycoin;
    }

    public int get_mygold() {
        return _mygold;
    }

    public _Price get_price() {
        return _price;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void set_mybean(int _mybean) {
        this._mybean = _mybean;
    }

    public void set_mycoin(int _mycoin) {
        this._mycoin = _mycoin;
    }

    public void set_mygold(int _mygold) {
        this._mygold = _mygold;
    }

    public void set_price(_Price _price) {
        this._price = _price;
    }
}
