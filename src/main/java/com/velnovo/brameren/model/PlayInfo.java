/*
 * Wraps a round bean of any type T with a play id, user and cost totals, an int jsonExt value and
 * the user's info. Unlike most model classes here, it does not implement Serializable.
 */
package com.velnovo.brameren.model;

public class PlayInfo<T> {
    T roundBean;
    long playId;
    int total_user;
    int total_cost;//总投注额
    int cost;//用户当前投注额
    GameUserInfo userInfo;

    int jsonExt;

    public int getJsonExt() {
        return jsonExt;
    }

    public void setJsonExt(int jsonExt) {
        this.jsonExt = jsonExt;
    }

    public int getTotal_user() {
        return total_user;
    }

    public void setTotal_user(int total_user) {
        this.total_user = total_user;
    }

    public int getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(int total_cost) {
        this.total_cost = total_cost;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public GameUserInfo getUserInfo() {
        // Creates an empty GameUserInfo on first access, so callers never get null. After
        // setUserInfo(null), the next call makes a fresh one.
        if (userInfo == null) {
            userInfo = new GameUserInfo();
        }
        return userInfo;
    }

    public void setUserInfo(GameUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public T getRoundBean() {
        return roundBean;
    }

    public void setRoundBean(T roundBean) {
        this.roundBean = roundBean;
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }
}
