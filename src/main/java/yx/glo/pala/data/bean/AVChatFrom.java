/*
 * Holds an int type and a String rt_id through plain accessors; unset, they read as 0 and null.
 */
package yx.glo.pala.data.bean;

public class AVChatFrom {

    private int type;

    public String getRt_id() {
        return rt_id;
    }

    public int getType() {
        return type;
    }

    public void setRt_id(String rt_id) {
        this.rt_id = rt_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String rt_id;

}
