/*
 * Carries six int results as the data payload of SendGiftSuccessResponse; each field has a plain
 * getter and setter that store any value, negatives included, without checks.
 */
package yx.glo.pala.thirds.nim.bean;

public class SendGiftSuccessBean {

    /**
     * All fields are primitive ints, so a field that was never set reads as 0 and looks the same
     * as a real zero.
     */
    private int charmLevel;
    private int coin;
    private int multiple;
    private int sweetLevel;
    private int wealthLevel;
    private int winCoin;

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCoin() {
        return coin;
    }

    public int getMultiple() {
        return multiple;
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

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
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
}
