/*
 * Callback contract the gift grid uses to report a selected gift and a combo send.
 */
package yx.glo.pala.common.gift.view

import yx.glo.pala.data.bean.Gift

interface GiftClickListener {
    fun onGiftSelected(gift: Gift)
    fun onComboSend(gift: Gift)
}
