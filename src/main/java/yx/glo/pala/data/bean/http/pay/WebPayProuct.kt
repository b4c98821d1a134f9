/*
 * One purchasable product: shown and numeric price, tips, coins, ids and type ints.
 */
package yx.glo.pala.data.bean.http.pay

import yx.glo.pala.data.bean.pay.Pay
import yx.glo.pala.data.bean.pay.PayPkg

open class WebPayProuct {
    var price_show: String? = null

    /**
     * Nullable Float starting at 0F, kept apart from the price_show display string.
     */
    var price: Float? = 0F
    var tips: String? = null
    var tips2: String? = null
    var coins: Int = 0

    var product_id: String? = null
    var reference_name: String? = null
    var isSelectPay: Int = 0
    var product_type: Int = 0

    /**
     * Both stay null until assigned; types come from yx.glo.pala.data.bean.pay.
     */
    var googlePay: Pay? = null
    var googlePayPkg: PayPkg? = null
}
