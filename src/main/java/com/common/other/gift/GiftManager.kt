package com.common.other.gift

import android.text.TextUtils
import app.jump.JumpHelper
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse

/**
 * Sends gifts in a live room. The room shows a sent gift when its broadcast message comes back
 * through the chat room, so a send reports the coins left and failures here: -5 opens the pay
 * dialog, other results show the server message.
 */
class GiftManager private constructor() {

    /**
     * A locked bag gift cannot be sent; its unlock text is shown instead.
     */
    fun showGiftLocked(gift: Gift) {
        if (!TextUtils.isEmpty(gift.unlock_str)) {
            AppUtils.showToast(gift.unlock_str)
        }
    }

    /**
     * Sends num of the gift to every uid in the room (the current room when no room info is
     * given). isBag takes the gifts from the bag; asset is the coin count the dialog showed when
     * sending; onSent gets the server's answer to a gift sent (the coins left, the gift and what
     * the bag holds of it).
     */
    fun sendGift(roomInfo: ChatRoomUserInfoResponse.ChatBaseRoomInfoV2?, uids: List<String>, gift: Gift, num: Int, isBag: Boolean, asset: Long,
                 onSent: (ChatRoomSendGiftResponse.ChatBaseRoomSendGiftData) -> Unit = {}) {
        val params = AppUtils.getCommonParams()
        params[SettingKeys.GIFT_TARGET] = uids.joinToString(",")
        params["roomid"] = roomInfo?.roomid ?: LiveRoomManager.getInstance().roomId ?: ""
        params["giftId"] = gift.giftId.toString()
        params["giftNum"] = num.toString()
        if (isBag) {
            params["from"] = "bag"
        }
        params["asset"] = asset.toString()
        params["source"] = "live"
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.sendGiftPath), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(ChatRoomSendGiftResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val sent = (response as? ChatRoomSendGiftResponse)?.data
                    if (response.result == 1 && sent != null) {
                        onSent(sent)
                    } else if (response.result == -5) {
                        JumpHelper.openPayDialog()
                    } else if (response.result != 1) {
                        AppUtils.showToast(response.msg)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                }
            })
    }

    companion object {
        private val instance = GiftManager()

        @JvmStatic
        fun getInstance(): GiftManager = instance
    }
}
