/*
 * Serializable bean describing one voice clip by its duration, its url and an int state. The class
 * does not say what unit duration uses or what values state takes.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class VoiceShowInfo implements Serializable {
    private long duration;
    private String url;
    private int state;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
