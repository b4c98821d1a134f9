/*
 * Package item that adds a title, a background colour and a list of PayPkgDetail rows to the
 * PayBase product and price fields.
 */
package yx.glo.pala.data.bean.pay;

import java.util.List;

public class PayPkg extends PayBase {
    private String title;
    private String bgcolor;
    private List<PayPkgDetail> detail;

    public String getBgcolor() {
        return bgcolor;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<PayPkgDetail> getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }


    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setDetail(List<PayPkgDetail> detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
