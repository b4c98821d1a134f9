/*
 * HTTP response envelope whose data is a single HistoryDetail. Unlike most of its siblings it is
 * not declared Serializable.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.brameren.model.HistoryDetail;
import com.mt.http.bean.HttpBaseResponse;

public class GameHistoryDetailResponse extends HttpBaseResponse {
    private HistoryDetail data;

    public HistoryDetail getData() {
        return data;
    }

    public void setData(HistoryDetail data) {
        this.data = data;
    }
}
