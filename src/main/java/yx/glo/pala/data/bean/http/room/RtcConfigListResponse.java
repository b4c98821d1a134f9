/*
 * Wraps one RtcConfigListBean as resolution_list, readable only, since no setter exists.
 */
package yx.glo.pala.data.bean.http.room;

public class RtcConfigListResponse{
    RtcConfigListBean resolution_list;

    public RtcConfigListBean getResolution_list() {
        return resolution_list;
    }
}
