/*
 * Response type extending HttpBaseResponse whose data field carries one EnergyQMDBean, null until
 * setData runs.
 */
package yx.glo.pala.thirds.nim.bean;

import com.mt.http.bean.HttpBaseResponse;

public class EnergyQMDResponse  extends HttpBaseResponse {
    private EnergyQMDBean data;

    public EnergyQMDBean getData() {
        return data;
    }

    public void setData(EnergyQMDBean data) {
        this.data = data;
    }
}
