/*
 * Holds a reply whose data is a list of RoomNotice entries; the list is null until setData, and
 * the getter returns that same list.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RoomNotice;

public class RoomNoticeListResponse extends HttpBaseResponse {
    private List<RoomNotice> data;

    public List<RoomNotice> getData() {
        return data;
    }

    public void setData(List<RoomNotice> data) {
        this.data = data;
    }
}
