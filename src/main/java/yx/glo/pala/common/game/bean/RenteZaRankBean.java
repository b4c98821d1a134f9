/*
 * Serializable HTTP response envelope whose data is a single GetLuckTurntableRank object rather
 * than a list, reached through getData.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.GetLuckTurntableRank;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class RenteZaRankBean extends HttpBaseResponse implements Serializable {

    private GetLuckTurntableRank data;

    public GetLuckTurntableRank getData() {
        return data;
    }

    public void setData(GetLuckTurntableRank data) {
        this.data = data;
    }
}
