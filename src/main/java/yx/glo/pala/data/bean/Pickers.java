/*
 * Pairs a display string with an id string. With no setters, both values come only from the
 * two-argument constructor; the no-argument one leaves both null.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class Pickers implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable after compatible class changes instead of
     * depending on a JVM-computed value.
     */
    private static final long serialVersionUID = 1;
    private String showContent;
    private String showId;

    public Pickers() {
    }

    public Pickers(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return this.showContent;
    }

    public String getShowId() {
        return this.showId;
    }
}
