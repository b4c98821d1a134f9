/*
 * Serializable HTTP response envelope whose data is a list of GetLotteryRecord entries; the list
 * stays null until it is set.
 */
package yx.glo.pala.common.game.bean;

import com.velnovo.component.renteza.model.GetLotteryRecord;
import com.mt.http.bean.HttpBaseResponse;

import java.io.Serializable;
import java.util.List;

public class RenteZaRecordBean extends HttpBaseResponse implements Serializable {


    private List<GetLotteryRecord> data;

    public List<GetLotteryRecord> getData() {
        return data;
    }

    public void setData(List<GetLotteryRecord> data) {
        this.data = data;
    }
}
