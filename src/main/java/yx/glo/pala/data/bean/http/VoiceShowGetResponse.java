/*
 * Response wrapper whose data field carries one VoiceShowInfo on top of the fields inherited from
 * HttpBaseResponse.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import yx.glo.pala.data.bean.VoiceShowInfo;

public class VoiceShowGetResponse extends HttpBaseResponse {

    private VoiceShowInfo data;

    public VoiceShowInfo getData() {
        return data;
    }

    public void setData(VoiceShowInfo data) {
        this.data = data;
    }
}
