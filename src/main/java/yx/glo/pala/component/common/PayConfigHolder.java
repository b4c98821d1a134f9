/*
 * Holds the latest pay bean that AppConfigManager.applyPayBean passes in; it is null until the
 * first call.
 */
package yx.glo.pala.component.common;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

public class PayConfigHolder {
    PayProportionResponse.PayBean payBean = null;

    public void setPayBean(PayProportionResponse.PayBean payBean) {
        this.payBean = payBean;
    }
}
