/*
 * Plain holder for a user's four wallet balances (gold, diamond, bean and coin), each stored as a
 * long.
 */
package yx.glo.pala.data.bean;

public class UserWalletInfo {
    /**
     * Package-private, so other classes in this package can read and write these fields without
     * the accessors.
     */
    long gold;
    long diamond;
    long bean;
    long coin;

    public long getBean() {
        return bean;
    }

    public void setBean(long bean) {
        this.bean = bean;
    }

    /**
     * An int argument is widened to long. Because it is the more specific match, a call with an
     * int value picks this overload rather than setBean(long).
     */
    public void setBean(int bean) {
        this.bean = bean;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }


}
