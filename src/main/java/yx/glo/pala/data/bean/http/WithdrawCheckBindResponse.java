/*
 * Response wrapper whose data carries one WithdrawCheckBindData: three int fields (bean,
 * bindStatus, canMoney) and a float cashRate, each read and written through plain accessors with
 * no validation.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

public class WithdrawCheckBindResponse extends HttpBaseResponse{
    private WithdrawCheckBindData data ;

    public WithdrawCheckBindData getData() {
        return data;
    }

    public void setData(WithdrawCheckBindData data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so constructing it directly needs an outer response instance; fields
     * never set read as 0 or 0.0f.
     */
    public class WithdrawCheckBindData{
        private int bean ;
        private int bindStatus ;
        private int canMoney ;
        /**
         * Held as a float, so fractional values keep only float precision.
         */
        private float cashRate ;

        public int getBean() {
            return bean;
        }

        public int getBindStatus() {
            return bindStatus;
        }

        public int getCanMoney() {
            return canMoney;
        }

        public float getCashRate() {
            return cashRate;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setCanMoney(int canMoney) {
            this.canMoney = canMoney;
        }

        public void setCashRate(float cashRate) {
            this.cashRate = cashRate;
        }
    }
}
