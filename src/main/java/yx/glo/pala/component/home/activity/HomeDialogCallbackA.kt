/*
 * Listener for a successful first-recharge payment, whose onSuccess just returns Unit.
 */
package yx.glo.pala.component.home.activity

import yx.glo.pala.component.home.dialog.FirstRechargeDialog

class HomeDialogCallbackA internal constructor() : FirstRechargeDialog.PaySuccessListener {
    override fun onSuccess() = Unit
}
