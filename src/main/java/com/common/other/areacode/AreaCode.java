package com.common.other.areacode;

/**
 * One row of the area code list, built from an entry of phone_country_codes
 * ("name:code:country:letter"). The letter groups the rows under the index; the common entries on
 * top carry the "common" label as their letter instead.
 */
public class AreaCode {
    private String name;
    private String code;
    private String country;
    private String letter;
    /** The first row of its letter group; the list draws the group title above it. */
    private boolean firstInGroup;
    private boolean selected;

    public AreaCode(String name, String code, String country, String letter) {
        this(name, code, country, letter, false);
    }

    public AreaCode(String name, String code, String country, String letter, boolean firstInGroup) {
        this.name = name;
        this.code = code;
        this.country = country;
        this.letter = letter;
        this.firstInGroup = firstInGroup;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getLetter() {
        return letter;
    }

    public boolean isFirstInGroup() {
        return firstInGroup;
    }

    public void setFirstInGroup(boolean firstInGroup) {
        this.firstInGroup = firstInGroup;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
