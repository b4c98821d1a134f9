/*
 * Holds one statistics entry for a bout: the lucky number as an int and as a String, plus the bs
 * and oe strings, all stored as given.
 */
package com.velnovo.brameren.model;

import java.io.Serializable;

public class Statistics implements Serializable {

    private String lucky_num_str;
    private String bs;
    private String oe;
    /**
     * Set independently of lucky_num_str, and nothing here checks that the two agree.
     */
    private int lucky_num;
    private String bout;


    public String getLucky_num_str() {
        return lucky_num_str;
    }

    public void setLucky_num_str(String lucky_num_str) {
        this.lucky_num_str = lucky_num_str;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getOe() {
        return oe;
    }

    public void setOe(String oe) {
        this.oe = oe;
    }

    public int getLucky_num() {
        return lucky_num;
    }

    public void setLucky_num(int lucky_num) {
        this.lucky_num = lucky_num;
    }

    public String getBout() {
        return bout;
    }

    public void setBout(String bout) {
        this.bout = bout;
    }

}
