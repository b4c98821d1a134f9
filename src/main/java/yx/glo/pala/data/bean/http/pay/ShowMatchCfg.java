/*
 * Carries three integer settings, count_next, open_status and show_button, as a Serializable bean
 * with a plain getter and setter for each; nothing here checks or converts the values, and each
 * starts at 0.
 */
package yx.glo.pala.data.bean.http.pay;

import java.io.Serializable;

public class ShowMatchCfg implements Serializable {
    private int count_next;
    private int open_status;
    private int show_button;

    public int getCount_next() {
        return count_next;
    }

    public int getOpen_status() {
        return open_status;
    }

    public int getShow_button() {
        return show_button;
    }

    public void setCount_next(int count_next) {
        this.count_next = count_next;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public void setShow_button(int show_button) {
        this.show_button = show_button;
    }
}
