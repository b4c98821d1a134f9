package yx.glo.pala.common.gift.widget.giftwin

/**
 * A gift win notice: who won, with which gift, and how many coins.
 */
class GiftWinModel {

    /**
     * One notice for the gift win frame; an item with an empty gift id is never shown.
     */
    data class GiftWinData(
        var giftid: String?,
        var gift_name: String?,
        var nickname: String?,
        var win_coin: Long,
    )
}
