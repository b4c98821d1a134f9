/*
 * Routes push broadcasts by their numeric type. An app id update is parsed and handed to
 * AgoraConfig. Medal and wheel-gift marquees are parsed, localized and posted to the LiveData
 * under their type's event key. A gift animation update triggers a config refresh. Null input and
 * unknown types are ignored.
 */
package obvetra

import agora.AgoraConfig
import app.events2.LiveDataStore
import json.GsonUtils
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.data.bean.http.pay.SignConfSetWrapper
import yx.glo.pala.data.bean.live.MarqueeMessage
import yx.glo.pala.thirds.nim.obvetra.BroadcastType

object BroadcastDispatcher {

    fun handlePushMessage(data: NImAllBroadcastBean?) {
        if (data == null) return
        when (data.type) {
            BroadcastType.G_PUSH_AGO_APPID_UPDATE.type -> {
                // Gson returns null for an empty payload, so the null checks in each branch skip
                // it.
                val wrapped = GsonUtils.getGson().fromJson(data.data, SignConfSetWrapper::class.java)
                if (wrapped?.rt != null) {
                    AgoraConfig.updateFromSignConf(wrapped.rt)
                }
            }
            BroadcastType.IM_PUSH_LIGHT_MEDAL.type -> {
                val light = GsonUtils.getGson().fromJson(data.data, MarqueeMessage::class.java)
                if (light != null) {
                    light.localizationMsg()
                    LiveDataStore.getInstance()
                        .getLiveData(BroadcastType.IM_PUSH_LIGHT_MEDAL.eventKey, MarqueeMessage::class.java)
                        .value = light
                }
            }
            BroadcastType.IM_PUSH_WHEEL_GIFT.type -> {
                val wheelAward = GsonUtils.getGson().fromJson(data.data, MarqueeMessage::class.java)
                if (wheelAward != null) {
                    wheelAward.localizationMsg()
                    LiveDataStore.getInstance()
                        .getLiveData(BroadcastType.IM_PUSH_WHEEL_GIFT.eventKey, MarqueeMessage::class.java)
                        .value = wheelAward
                }
            }
            BroadcastType.IM_GIFT_ANIM_UPDATE_MSG.type -> {
                // The data payload is not read for this type.
                AppCfgDownloadManager.updateHeightGift()
            }
        }
    }
}
