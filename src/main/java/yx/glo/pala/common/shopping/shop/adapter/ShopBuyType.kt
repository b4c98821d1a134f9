/*
 * Pairs each shop button state with an integer code, from RENEW 0 to USE 8.
 */
package yx.glo.pala.common.shopping.shop.adapter

enum class ShopBuyType(val type: Int) {
    RENEW(0),
    BUY(1),
    DISCOUNT(2),
    GET(3),
    EXCHANGE(4),
    GO_USE(5),
    USEING(6),
    UPLOAD(7),
    USE(8)
}
