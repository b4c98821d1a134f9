/*
 * Describes one video encoding setup as bitrate, frame rate and pixel width and height; every
 * field starts at 0 and stays 0 unless set, so 0 is what an absent value reads as.
 */
package yx.glo.pala.data.bean.http.room;

public class RtcConfigBean {
    private int bitrate = 0;
    private int frame_rate = 0;
    private int px_width = 0;
    private int px_height = 0;

    public int getBitrate() {
        return bitrate;
    }

    public int getFrame_rate() {
        return frame_rate;
    }

    public int getPx_height() {
        return px_height;
    }

    public int getPx_width() {
        return px_width;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFrame_rate(int frame_rate) {
        this.frame_rate = frame_rate;
    }

    public void setPx_height(int px_height) {
        this.px_height = px_height;
    }

    public void setPx_width(int px_width) {
        this.px_width = px_width;
    }
}
