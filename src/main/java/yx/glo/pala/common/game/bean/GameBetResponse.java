/*
 * HTTP response envelope carrying a single BetInfo as data. Unlike most of its siblings it is not
 * declared Serializable.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.brameren.model.BetInfo;
import com.mt.http.bean.HttpBaseResponse;

public class GameBetResponse extends HttpBaseResponse {
    BetInfo data;

    public BetInfo getData() {
        return data;
    }

    public void setData(BetInfo data) {
        this.data = data;
    }
}
