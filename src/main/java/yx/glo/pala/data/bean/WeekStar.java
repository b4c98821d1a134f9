/*
 * Room message type that adds a gift image URL, a second URL and a tuid string to whatever
 * BaseRoomMsg already carries, with plain accessors only.
 */
package yx.glo.pala.data.bean;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class WeekStar extends BaseRoomMsg {
    private String giftUrl;
    private String url;
    private String tuid;

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }
}
