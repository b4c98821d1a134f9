/*
 * Wraps a HomeMyLightList as the data of this reply; getData returns null until setData runs.
 */
package yx.glo.pala.data.bean.http.my;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.home.HomeMyLightList;

public class MyLightResponse extends HttpBaseResponse {

    private HomeMyLightList data;

    public HomeMyLightList getData() {
        return data;
    }

    public void setData(HomeMyLightList data) {
        this.data = data;
    }
}
