package app.pala.component.newpay

/**
 * The whole body of a pay config request: the products the server offers for sale, each under
 * its store product id.
 */
data class PayConfigListResponse(
    var result: Int = 0,
    var msg: String? = "",
    var data: List<PayConfigItem>? = null
) {
    data class PayConfigItem(
        var product_id: String = ""
    )
}
