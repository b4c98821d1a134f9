/*
 * Carries one activity entry, the element type of EnergyQMDBean's activity list, as eight string
 * fields behind plain getters and setters.
 */
package yx.glo.pala.thirds.nim.bean;

import java.io.Serializable;

public class ActivityGuide implements Serializable {
    /**
     * The six private strings stay null until set, and no setter validates or trims its input.
     */
    private String badge ;
    private String image;
    private String title;
    private String unique_id;
    private String uri_param;
    private String uri_type;
    /**
     * Unlike the other fields, current and target start as empty strings and are package-private.
     * So getCurrent and getTarget return "" rather than null when never set, and same-package code
     * can read them directly.
     */
    String current ="";//当前
    String target ="";//目标


    public String getBadge() {
        return badge;
    }

    public String getCurrent() {
        return current;
    }

    public String getImage() {
        return image;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUri_param() {
        return uri_param;
    }

    public String getUri_type() {
        return uri_type;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUri_param(String uri_param) {
        this.uri_param = uri_param;
    }

    public void setUri_type(String uri_type) {
        this.uri_type = uri_type;
    }
}
