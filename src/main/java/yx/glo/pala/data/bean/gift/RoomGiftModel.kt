/*
 * Extends the gift record built from the constructor arguments with a combo total, a tier value
 * and a receiver list. uiStyle derives a style code from uiStyleValue and whether receiveUsers has
 * entries. The receiver getters read only the first receiver, or return empty strings when the
 * style or the list rules them out.
 */
package yx.glo.pala.data.bean.gift

import bi.LiveDetectionDialog

class RoomGiftModel(
    giftId: String?,
    giftName: String?,
    giftCount: Int,
    giftRepeatNum: Int,
    giftPic: String?,
    sendUserId: String?,
    sendUserName: String?,
    sendUserPic: String?,
    sendGiftTime: Long?
) : LiveDetectionDialog(
    giftId,
    giftName,
    giftCount,
    giftRepeatNum,
    giftPic,
    sendUserId,
    sendUserName,
    sendUserPic,
    sendGiftTime
) {
    //最终计算的连击总额
    var finalCount: Int = 0
    /**
     * Readable from outside only through getHonorHeadId, and this class never assigns it.
     */
    private var honorHeadId: String ? = null

    fun getHonorHeadId(): String? = honorHeadId

    var showTime: Int ? = 0
    var uiStyleValue: Int ? = 1100
    var gear:Int ? = 0
    /**
     * Below a repeat count of 99 this returns gear, or 1 if gear is null; otherwise it returns 5.
     * For example, 98 with gear 3 gives 3, and 99 gives 5.
     */
    fun dan(giftRepeatNum: Int): Int {
        if (giftRepeatNum < 99 ){
            return gear?: 1

        }else{
            return 5
        }
    }
    var receiveUsers: MutableList<RoomUser>? = null

    /**
     * Style 0 with receivers happens only when uiStyleValue is 1102. Style 2 always gives an empty
     * string.
     */
    val receiverUserId: String get() {
        return if  (uiStyle == 0 ||  uiStyle == 1 ) {
            if (receiveUsers.isNullOrEmpty() ) return ""
            receiveUsers?.get(0)?.uid?: ""
        } else {
            ""
        }
    }

    val receiverUserHonorHeadId: String get() {
        return if (uiStyle == 0 ||  uiStyle == 1 ) {
            if (receiveUsers.isNullOrEmpty() ) return ""
            receiveUsers?.get(0)?.headId?: ""
        } else {
            return ""
        }
    }

    val receiverUserName: String get() {
        return if (uiStyle == 0 ||  uiStyle == 1 ) {
            if (receiveUsers.isNullOrEmpty() ) return ""
            receiveUsers?.get(0)?.nickname?: ""
        } else {
            ""
        }
    }
    /**
     * Unlike the other receiver getters, only style 1 returns a picture.
     */
    val receiveUserPic: String get() {
        return if (uiStyle == 0 ) {
            ""
        }else if (uiStyle == 1 ) {
            if (receiveUsers.isNullOrEmpty() ) return ""
            receiveUsers?.get(0)?.appface?: ""
        } else {
            ""
        }
    }

    /**
     * Appends "#" after every uid, so uids a and b give "a#b#". A null uid appends "null#".
     */
    val receiverStr: String get() {
        if (receiveUsers.isNullOrEmpty() ) return ""
        val builder = StringBuilder()
        receiveUsers!!.forEach {
            builder.append(it.uid + "#")
        }
        return builder.toString()
    }

    /**
     * A null or empty receiver list, or uiStyleValue 1102, gives 0. Otherwise 1100 gives 1, and
     * any other value, null included, gives 2.
     */
    val uiStyle: Int get() {
        if (!receiveUsers.isNullOrEmpty() && uiStyleValue != 1102 ) {
            return if (uiStyleValue == 1100 ){
                1
            }else{
                2
            }
        }else{
            return 0
        }
    }
}
