/*
 * Serializable HTTP response envelope carrying a GameRoundInfo as its data; getData returns null
 * until the data is set.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.brameren.model.GameRoundInfo;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;

public class GameStatusResponse extends HttpBaseResponse implements Serializable {


    private GameRoundInfo data;

    public GameRoundInfo getData() {
        return data;
    }

    public void setData(GameRoundInfo data) {
        this.data = data;
    }
}
