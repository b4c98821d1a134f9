/*
 * One detail row of a package. The info and pic fields each have a replacement field, and their
 * plain getters prefer the replacement when it is non-empty.
 */
package yx.glo.pala.data.bean.pay;

import android.text.TextUtils;

public class PayPkgDetail {

    private String info;
    private String info_new;
    private String pic;
    private String pic_new;
    private String tips;
    private String tips_bgcolor;

    public String getInfo() {
        // TextUtils.isEmpty is true for both null and "", so info_new "" with info "A" gives "A",
        // while info_new "B" gives "B".
        return TextUtils.isEmpty(info_new)?info:info_new;
    }

    /**
     * Returns the raw replacement, without the fallback to info.
     */
    public String getInfo_new() {
        return info_new;
    }

    public String getPic() {
        // Same fallback rule as getInfo, applied to pic_new and pic.
        return TextUtils.isEmpty(pic_new)?pic:pic_new;
    }

    public String getPic_new() {
        return pic_new;
    }

    public String getTips() {
        return tips;
    }

    public String getTips_bgcolor() {
        return tips_bgcolor;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfo_new(String info_new) {
        this.info_new = info_new;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_new(String pic_new) {
        this.pic_new = pic_new;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTips_bgcolor(String tips_bgcolor) {
        this.tips_bgcolor = tips_bgcolor;
    }
}
