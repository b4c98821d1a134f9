/*
 * Groups three RtcConfigBean variants, small_cfg, default_cfg and pk_cfg, and is reached through
 * RtcConfigListResponse.getResolution_list(); each starts null, so a getter's result needs a null
 * check before its fields are read.
 */
package yx.glo.pala.data.bean.http.room;

public class RtcConfigListBean {
    private RtcConfigBean small_cfg = null;
    private RtcConfigBean default_cfg = null;
    private RtcConfigBean pk_cfg = null;

    public RtcConfigBean getDefault_cfg() {
        return default_cfg;
    }

    public RtcConfigBean getPk_cfg() {
        return pk_cfg;
    }

    public RtcConfigBean getSmall_cfg() {
        return small_cfg;
    }

    public void setDefault_cfg(RtcConfigBean default_cfg) {
        this.default_cfg = default_cfg;
    }

    public void setPk_cfg(RtcConfigBean pk_cfg) {
        this.pk_cfg = pk_cfg;
    }

    public void setSmall_cfg(RtcConfigBean small_cfg) {
        this.small_cfg = small_cfg;
    }
}
