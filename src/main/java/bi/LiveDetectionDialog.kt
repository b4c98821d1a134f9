package bi

/**
 * Base of the gift models the gift tracks show: the gift (id, name, count, combo count, picture),
 * who sent it (id, name, picture) and when.
 */
open class LiveDetectionDialog(
    var giftId: String?,
    var giftName: String?,
    var giftCount: Int,
    var giftRepeatNum: Int,
    var giftPic: String?,
    var sendUserId: String?,
    var sendUserName: String?,
    var sendUserPic: String?,
    var sendGiftTime: Long?
)
