/*
 * Mutable holder for a notice about posts: an int isnew, an appface string and an int num, stored
 * and returned as given.
 */
package yx.glo.pala.data.bean.dynamic;

/**
 * @Desc: 动态数据通知
 */
public class DynamicMsg {

    private int isnew;

    public int getIsnew() {
        return isnew;
    }

    public String getAppface() {
        return appface;
    }

    public int getNum() {
        return num;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private String appface;
    private int num;
}
