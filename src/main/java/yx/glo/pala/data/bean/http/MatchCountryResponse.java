package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.RecommendUser;

/**
 * One page of recommended users; data is null when the server sends none.
 */
public class MatchCountryResponse extends HttpBaseResponse {

    private List<RecommendUser> data;

    public List<RecommendUser> getData() {
        return data;
    }

    public void setData(List<RecommendUser> data) {
        this.data = data;
    }
}
