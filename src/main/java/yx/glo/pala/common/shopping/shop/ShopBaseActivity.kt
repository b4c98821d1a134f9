package yx.glo.pala.common.shopping.shop

import android.content.Intent
import yx.glo.pala.base.activity.BaseActivity

/**
 * Base of the shop screens (the shop and the user's own goods): reads the screen's extras when it
 * is created or handed a new intent, and shows the loading dialog while the titles load.
 */
open class ShopBaseActivity : BaseActivity() {

    override fun handIntent(intent: Intent?) {
        super.handIntent(intent)
        readIntent(intent)
    }

    /** Reads the screen's extras; called on create and on each new intent. */
    open fun readIntent(intent: Intent?) {
    }

    fun showProgress() {
        loading()
    }

    fun hideProgress() {
        dismissProgressDialog()
    }
}
