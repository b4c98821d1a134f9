/*
 * Plain holder for a rebate entry: a first-pay flag, an integer price, a rebate amount and a tip
 * text.
 */
package yx.glo.pala.data.bean.pay;

public class PayRebate {

    private boolean first_pay;     // 为了标记新用户首次充值的
    /**
     * price and rebate are ints with no unit or range check here, and unset values read as 0.
     */
    private int price;
    private int rebate;
    private String tips;

    public int getPrice() {
        return price;
    }

    public int getRebate() {
        return rebate;
    }

    public String getTips() {
        return tips;
    }

    public boolean isFirst_pay() {
        return first_pay;
    }

    public void setFirst_pay(boolean first_pay) {
        this.first_pay = first_pay;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
