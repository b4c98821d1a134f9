/*
 * Serializable HTTP response envelope whose data is a list of MarqueeMessage items; the list is
 * null until it is set.
 */
package yx.glo.pala.common.game.bean;

import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.live.MarqueeMessage;

public class WheelWinNewsResponse extends HttpBaseResponse implements Serializable{

    private List<MarqueeMessage> data;

    public List<MarqueeMessage> getData() {
        return data;
    }

    public void setData(List<MarqueeMessage> data) {
        this.data = data;
    }
}
