/*
 * Base for the pay item beans PayPkg, PaySubs and Pay, holding a product id and three price
 * fields.
 */
package yx.glo.pala.data.bean.pay;

import androidx.annotation.NonNull;

public class PayBase {

    private String product_id;
    /**
     * Kept apart from price, and nothing here derives one from the other, so both must be set.
     */
    private long mPriceAmountMicros;
    private String mPriceCurrencyCode;
    private String price;

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return mPriceCurrencyCode;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmountMicros(long mPriceAmountMicros) {
        this.mPriceAmountMicros = mPriceAmountMicros;
    }

    public void setPriceCurrencyCode(String mPriceCurrencyCode) {
        this.mPriceCurrencyCode = mPriceCurrencyCode;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
    @NonNull
    @Override
    public String toString() {
        // For product_id "a", price "1" and micros 5 this gives
        // "product_id:a,price1,mPriceAmountMicros5"; the currency code is not included, and null
        // fields print as "null".
        return "product_id:"+product_id+",price"+price+",mPriceAmountMicros"+mPriceAmountMicros;
    }
}
