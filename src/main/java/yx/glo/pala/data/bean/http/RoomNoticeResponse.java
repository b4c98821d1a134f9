/*
 * Holds a reply carrying a single RoomNotice as data, which stays null until setData stores one.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.RoomNotice;

public class RoomNoticeResponse extends HttpBaseResponse {
    private RoomNotice data;

    public RoomNotice getData() {
        return data;
    }

    public void setData(RoomNotice data) {
        this.data = data;
    }
}
