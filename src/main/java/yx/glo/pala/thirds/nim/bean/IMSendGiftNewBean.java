/*
 * Holds identifiers, level figures, two SVGA links, cost and win amounts, a count, a _Price object
 * and a long coin figure behind plain getters and setters. IMSendGiftNewResponse wraps one
 * instance as its data field.
 */
package yx.glo.pala.thirds.nim.bean;

import yx.glo.pala.data.bean._Price;

public class IMSendGiftNewBean {
    /**
     * id is an int and giftID a String. They are stored separately, so setting one never updates
     * the other.
     */
    private int id;
    private int isim;
    /**
     * Every numeric field starts at 0, unlike RechargeSuccessBean's -1 defaults, so an unset value
     * reads the same as a real zero.
     */
    private int multiple;
    private int wealthLevel;
    private int charmLevel;
    private String giftID;
    private int sweetLevel;
    private String svgaUrl;// 带水印的svg链接
    private String svga_url_v2;// 不带水印的svg链接
    private int beanNum;// 鲜花的消耗
    private int reduceCoin;// 金币的消耗
    /**
     * winCoin is stored as given; nothing here nets it against reduceCoin or beanNum.
     */
    private int winCoin;
    private _Price _price;
    private int _num;
    /**
     * _mycoin is a long, so it takes values past the int limit of 2147483647 that
     * RechargeSuccessBean's int _mycoin cannot hold.
     */
    private long _mycoin;

    public int getBeanNum() {
        return beanNum;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getGiftID() {
        return giftID;
    }

    public int getId() {
        return id;
    }

    public int getIsim() {
        return isim;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getReduceCoin() {
        return reduceCoin;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getSvga_url_v2() {
        return svga_url_v2;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public long get_mycoin() {
        return _mycoin;
    }

    public int get_num() {
        return _num;
    }

    public _Price get_price() {
        return _price;
    }

    public void setBeanNum(int beanNum) {
        this.beanNum = beanNum;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setGiftID(String giftID) {
        this.giftID = giftID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsim(int isim) {
        this.isim = isim;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setReduceCoin(int reduceCoin) {
        this.reduceCoin = reduceCoin;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setSvga_url_v2(String svga_url_v2) {
        this.svga_url_v2 = svga_url_v2;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }

    public void set_mycoin(long _mycoin) {
        this._mycoin = _mycoin;
    }

    public void set_num(int _num) {
        this._num = _num;
    }

    public void set_price(_Price _price) {
        this._price = _price;
    }
}
