package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.pk.GaldeToInfo;

public class PKSyncResponse extends HttpBaseResponse{

    /**
     * Holds the GaldeToInfo as given and is null until setData is called.
     */
    private GaldeToInfo data;

    public GaldeToInfo getData() {
        return data;
    }

    public void setData(GaldeToInfo data) {
        this.data = data;
    }
}
