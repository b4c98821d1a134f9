package com.common.other.areacode;

/**
 * One country of the area code list: its name, dialling code, ISO code and the section (index
 * letter) it is listed under. showSection marks the first entry of a section, which carries the
 * section's header.
 */
public class CountryCode {

    private String name;
    private String code;
    private String iso;
    private String section;
    private boolean showSection;

    public CountryCode(String name, String code, String iso, String section) {
        this(name, code, iso, section, false);
    }

    public CountryCode(String name, String code, String iso, String section, boolean showSection) {
        this.name = name;
        this.code = code;
        this.iso = iso;
        this.section = section;
        this.showSection = showSection;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIso() {
        return iso;
    }

    public String getSection() {
        return section;
    }

    public boolean isShowSection() {
        return showSection;
    }

    public void setShowSection(boolean showSection) {
        this.showSection = showSection;
    }
}
