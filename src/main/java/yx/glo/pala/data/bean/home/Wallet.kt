/*
 * Holds four balances as strings that default to "0", where bean and gold may also be null.
 */
package yx.glo.pala.data.bean.home

data class Wallet(
    var coin: String = "0",
    var bean: String? = "0",
    var gold: String? = "0",
    var diamond: String = "0"
)
