/*
 * On confirming the send-flower tip dialog, stores IS_SHOW_DYNAMIC_SEND_FLOWER_TIPS as false,
 * sends one of the gift, and reports the interaction with the author.
 */
package dynamic.translate

import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.gift.SendGiftTipsDialog
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.thirds.nim.bean.IMGiftBean

class SendFlowerListener(private val provider: DynamicProvider, private val dynamic: Dynamic, private val gift: IMGiftBean.IMGift, private val holder: BaseViewHolder) :
  SendGiftTipsDialog.OnConfirmListener {
  override fun onConfirm() {
    AppConfigManager.getInstance().getKvStore().putBoolean("IS_SHOW_DYNAMIC_SEND_FLOWER_TIPS", false)
    // layoutPosition is read at confirm time, so it reflects where the row sits now rather than
    // when the dialog opened.
    provider.sendGift(dynamic, null, null, gift.giftid, 1, false, holder.layoutPosition)
    provider.reportInteract(dynamic.uid!!)
  }
}
