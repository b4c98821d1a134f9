package yx.glo.pala.common.game.bean;

import com.mt.http.bean.HttpBaseResponse;
import com.velnovo.brameren.model.History;

import java.util.List;

/**
 * Response wrapper for the lucky game's rounds (all or the player's own), one page: data holds the list.
 */
public class GameHistoryResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<History> list;

        public List<History> getList() {
            return list;
        }
    }
}
