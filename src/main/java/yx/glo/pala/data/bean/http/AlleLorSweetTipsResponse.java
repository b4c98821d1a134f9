/*
 * Wraps a response whose payload carries a single need_level integer. data is null until setData
 * is called, and need_level reads 0 until it is set because it is a primitive int.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class AlleLorSweetTipsResponse extends HttpBaseResponse {

    private AlleLorSweetTipsData data;

    public AlleLorSweetTipsData getData() {
        return data;
    }

    public void setData(AlleLorSweetTipsData data) {
        this.data = data;
    }

    public class AlleLorSweetTipsData {
        private int need_level;

        public int getNeed_level() {
            return need_level;
        }

        public void setNeed_level(int need_level) {
            this.need_level = need_level;
        }
    }

}
