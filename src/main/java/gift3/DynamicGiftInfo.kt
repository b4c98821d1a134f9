/*
 * Pairs a gift's animation type with its gift id.
 */
package gift3

import com.common.other.gift.GiftAnimType

data class DynamicGiftInfo(
    val giftType: GiftAnimType,
    val giftId: String
)
