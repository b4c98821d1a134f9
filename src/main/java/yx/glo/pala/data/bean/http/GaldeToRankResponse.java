package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.live.GaldeToUserInfo;

/**
 * Response wrapping the PK ranking as a list of GaldeToUserInfo. Data is null until set.
 */
public class GaldeToRankResponse extends HttpBaseResponse {
    private List<GaldeToUserInfo> data;

    public List<GaldeToUserInfo> getData() {
        return data;
    }

    public void setData(List<GaldeToUserInfo> data) {
        this.data = data;
    }
}
