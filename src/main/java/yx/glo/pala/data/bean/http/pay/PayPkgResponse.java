/*
 * Returns two lists together inside an inner PayPkgData: PayPkg packages in list and
 * FirstPayCfgBean entries in pay_package.
 */
package yx.glo.pala.data.bean.http.pay;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.pay.FirstPayCfgBean;
import yx.glo.pala.data.bean.pay.PayPkg;

public class PayPkgResponse extends HttpBaseResponse {

    private PayPkgData data;

    public PayPkgData getData() {
        return data;
    }

    public void setData(PayPkgData data) {
        this.data = data;
    }

    /**
     * Inner class, so making one needs an enclosing PayPkgResponse; each list is null until its
     * setter runs.
     */
    public class PayPkgData {
        private List<PayPkg> list;
        private List<FirstPayCfgBean> pay_package;

        public List<PayPkg> getList() {
            return list;
        }

        public List<FirstPayCfgBean> getPay_package() {
            return pay_package;
        }

        public void setList(List<PayPkg> list) {
            this.list = list;
        }

        public void setPay_package(List<FirstPayCfgBean> pay_package) {
            this.pay_package = pay_package;
        }
    }
}
