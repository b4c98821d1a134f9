/*
 * A second first-recharge payment listener, whose onSuccess just returns Unit.
 */
package yx.glo.pala.component.home.activity

import yx.glo.pala.component.home.dialog.FirstRechargeDialog

class HomeDialogCallbackB internal constructor() : FirstRechargeDialog.PaySuccessListener {
    override fun onSuccess() = Unit
}
