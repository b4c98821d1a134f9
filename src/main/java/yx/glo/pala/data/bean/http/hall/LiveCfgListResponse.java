package yx.glo.pala.data.bean.http.hall;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.live.LiveListBean;

/**
 * Answer of the live list: one page of list items with the tags, countries and filters shown
 * above it. data stays null until setData is called, so getData callers must check it.
 */
public class LiveCfgListResponse extends HttpBaseResponse {

    private LiveListBean data;

    public LiveListBean getData() {
        return data;
    }

    public void setData(LiveListBean data) {
        this.data = data;
    }
}
