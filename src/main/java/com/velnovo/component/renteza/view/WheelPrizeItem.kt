package com.velnovo.component.renteza.view

/**
 * One slice of a lucky wheel: the prize's icon, its name, its value (shown on the slice), its id,
 * and its type (1: a gift, whose name is shown; else coins).
 */
data class WheelPrizeItem(
    val avatar: String?,
    val giftName: String?,
    val amount: String?,
    val id: Int,
    val type: Int
)
