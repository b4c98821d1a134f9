/*
 * Base activity for pay screens: it gets a PayViewModel, starts billing on create, and stores each
 * order id emitted on message2 in buyOrderId so subclasses can match finished purchases.
 * isFirstLoad is cleared on the first resume.
 */
package app.pala.component.newpay

import android.os.Bundle
import androidx.activity.viewModels
import yx.glo.pala.base.activity.BaseActivity

open class AppPayBaseActivity : BaseActivity() {
    protected val payBaseViewModel: PayViewModel by viewModels()
    protected var isFirstLoad = true
    protected var buyOrderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        payBaseViewModel.initBilling()
        payBaseViewModel.message2.observe(this) { orderId: String ->
            buyOrderId = orderId
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
        }
    }

}
