package yx.glo.pala.common.game.bean;

import com.mt.http.bean.HttpBaseResponse;
import com.velnovo.brameren.model.RankInfo;

import java.util.List;

/**
 * Response wrapper for the lucky game's rank of one day: data holds the list.
 */
public class GameRankResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<RankInfo> list;

        public List<RankInfo> getList() {
            return list;
        }
    }
}
