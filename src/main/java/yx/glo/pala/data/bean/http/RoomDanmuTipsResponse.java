/*
 * Wraps a single dan_tips string inside RoomDanmuTips as the response data. Callers reach it
 * through getData() and then getDan_tips(), and either step may yield null.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class RoomDanmuTipsResponse extends HttpBaseResponse {

    private RoomDanmuTips data;

    public RoomDanmuTips getData() {
        return data;
    }

    public void setData(RoomDanmuTips data) {
        this.data = data;
    }

    public class RoomDanmuTips {

        private String dan_tips;

        public String getDan_tips() {
            return dan_tips;
        }

        public void setDan_tips(String dan_tips) {
            this.dan_tips = dan_tips;
        }
    }
}
