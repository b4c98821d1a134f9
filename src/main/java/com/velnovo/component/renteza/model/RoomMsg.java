/*
 * Serializable pair of text and gift strings with plain getters and setters; neither field is
 * checked or given a default, so both start as null.
 */
package com.velnovo.component.renteza.model;

import java.io.Serializable;

public class RoomMsg implements Serializable {
    private String text;
    private String gift;


    public String getGift() {
        return gift;
    }

    public String getText() {
        return text;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setText(String text) {
        this.text = text;
    }
}
