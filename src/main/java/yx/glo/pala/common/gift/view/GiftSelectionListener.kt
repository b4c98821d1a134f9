/*
 * Routes gift-list clicks to the owning dialog. A selection is saved to preferences and then
 * applied to the dialog's selection and tips. A combo send depends on the dialog type.
 */
package yx.glo.pala.common.gift.view

import com.mt.sdk.core.utils.common.SpUtils
import yx.glo.pala.data.bean.Gift

/**
 * 送礼列表点击监听器
 *
 * 引用外部GiftDialogNew，处理点击逻辑
 */
class GiftSelectionListener(private val dialog: GiftDialogNew) : GiftClickListener {

    override fun onGiftSelected(gift: Gift) {
        // 1. 更新选中状态
        SpUtils.put("gift_sel_id", gift.giftId)
        SpUtils.put("gift_sel_is_bag", gift.is_bag == 1)
        dialog.selectGiftFrom(gift)
        // 2. 更新礼物提示Ui
        dialog.updateGiftTipsFrom(gift)
    }

    override fun onComboSend(gift: Gift) {
        // Bag dialogs send straight away with the current selectedNum and return.
        if (dialog.checkBagDialogType(dialog.dialogType)) {
            // 背包礼物：直接交给监听器发送
            dialog.listener?.onSendGift(gift, dialog.selectedNum)
            return
        }
        // 处理组合发送逻辑
        dialog.onGiftSelected(gift)
    }
}
