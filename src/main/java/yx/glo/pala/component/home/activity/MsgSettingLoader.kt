/*
 * Fetches the user's message and privacy settings with a POST and copies them into the logged-in
 * user's shared-preference store under fixed keys. A null result from await leaves every stored
 * value untouched. Most integer fields are stored as the boolean "field == 0". For example,
 * strange = 0 stores setting_stranger = true and strange = 1 stores false.
 */
package yx.glo.pala.component.home.activity

import com.drake.net.Post
import app.urlconfig.DomainConfig
import kotlinx.coroutines.CoroutineScope
import app.wallet.WalletFloatManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.MsgPushResponse

internal class MsgSettingLoader {

    // Fetches the message settings and stores each one in the user's preferences.
    suspend fun load(scope: CoroutineScope) {
        val msgSetting = scope.Post<MsgPushResponse.MsgPush>(
            DomainConfig.getAPIUrl(DomainConfig.MSG_SETTING_PATH),
        ) {}.await()

        msgSetting?.let { setting ->
            val spHelper = UserLoginInfo.getInstance().getSpUtils()
            // Inverted relative to the other switches: wallet_floating = 1 stores true and any
            // other value stores false.
            spHelper.put("setting_wallet_dialog", setting.wallet_floating == 1)
            // Only ever shows the wallet float; a value other than 1 makes no call to
            // WalletFloatManager.
            if (setting.wallet_floating == 1) {
                WalletFloatManager.getInstance().setFloatVisible(true)
            }
            spHelper.put("setting_stranger", setting.strange == 0)
            spHelper.put("setting_preview", setting.preview == 0)
            spHelper.put("setting_sweet", setting.sweet == 0)
            spHelper.put("setting_cupid_mes", setting.fate_bell == 0)
            spHelper.put("setting_dynamic_push", setting.dynamic_switch == 0)
            spHelper.put("setting_fee", setting.tips == 0)
            spHelper.put("setting_popularize", setting.popularize == 0)
            spHelper.put("setting_begin", setting.live == 0)
            spHelper.put("setting_prevent", setting.imdnd == 0)
            spHelper.put("setting_price", setting.price_switch == 0)
            // These five values, up to strange_realtime, are stored as received rather than
            // converted with "== 0".
            spHelper.put("setting_imdnd_sex", setting.imdnd_sex)
            spHelper.put("setting_imdnd_approve", setting.imdnd_approve)
            spHelper.put("setting_imdnd_level", setting.imdnd_level)
            spHelper.put("setting_imdnd_location", setting.imdnd_location)
            spHelper.put("strange_realtime", setting.strange_realtime)
            spHelper.put("setting_imdnd_night", setting.imdnd_night == 0)
            spHelper.put("setting_sppedaudio", setting.fast_chat_voice == 0)
            spHelper.put("setting_sppedviedo", setting.fast_chat_video == 0)
            spHelper.put("setting_matchviedo", setting.match_chat_video == 0)
            spHelper.put("hidden_location", setting.hidden_location == 0)
            spHelper.put("shield_contact", setting.shield_contact == 0)
            spHelper.put("hidden_wtop1", setting.hidden_wtop1 == 0)
            spHelper.put("showInvisible_Flag", setting.invisible == 0)
            spHelper.put("showSterious_Flag", setting.mystery == 0)
            spHelper.put("setting_link_mis", setting.linkmic == 0)
            spHelper.put("setting_pk_invite", setting.pk_invite_set == 0)
            spHelper.put("setting_vip_invisible", setting.minvisible == 0)
            spHelper.put("setting_refuse_coupons", setting.refuse_match_coupons == 0)
        }
    }
}
