/*
 * DynamicReplyActivity inflates activity_find_new and sets up ImmersionBar with view_placeholder
 * as the status bar view.
 */
package yx.glo.pala.component.dynamic.activity

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity

class DynamicReplyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_new)

        // This must run after setContentView, or findViewById cannot find the placeholder.
        ImmersionBar.with(this).statusBarView(
            findViewById<View>(R.id.view_placeholder)
        ).fitsSystemWindows(true).init()
    }
}
