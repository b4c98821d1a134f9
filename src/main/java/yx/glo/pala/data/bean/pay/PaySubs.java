/*
 * Item bean with the same extra fields as Pay, a reference name and tips, on top of PayBase, but
 * without a PayExt block.
 */
package yx.glo.pala.data.bean.pay;

public class PaySubs extends PayBase {
    private String reference_name;
    private String tips;

    public String getReference_name() {
        return reference_name;
    }

    public String getTips() {
        return tips;
    }

    public void setReference_name(String reference_name) {
        this.reference_name = reference_name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
