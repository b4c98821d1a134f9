package yx.glo.pala.common.game.bean;

import com.mt.http.bean.HttpBaseResponse;
import com.velnovo.brameren.model.Statistics;

import java.util.List;

/**
 * Response wrapper for the lucky game's number statistics, one page: data holds the list.
 */
public class GameStatisticsResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Statistics> list;

        public List<Statistics> getList() {
            return list;
        }
    }
}
