/*
 * Shows one ShortVideoFragment for the dynamic ID passed in the intent, reusing the feed discover
 * layout. It sets light system bar icons, sizes a status-bar spacer and wires a back button that
 * finishes the activity.
 */
package yx.glo.pala.component.feed.activity

import android.os.Bundle
import android.view.View
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import app.glo.pala.component.video.ShortVideoFragment
import yx.glo.pala.utils.systembar.SystemBarHelper

class UserVShowActivity : BaseActivity() {

    private var videoFragment: ShortVideoFragment? = null
    private var dynamicId: String = ""

    companion object {
        /**
         * The clicked view is ignored; any click just finishes.
         */
        private fun UserVShowActivity.onBackClick(v: View) {
            finish()
        }
    }

    override fun initImmersionBar() {
        SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.LIGHT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_discover)

        // 设置状态栏高度
        val tvStatusHeight = findViewById<View>(R.id.view_placeholder)
        // Resizes the placeholder view to the status bar height so the content below it starts
        // under the system bar.
        val params = tvStatusHeight.layoutParams
        params.height = SystemBarHelper.getStatusBarHeight(this)
        tvStatusHeight.layoutParams = params

        // 获取动态ID
        dynamicId = intent.getStringExtra("dynamic_id") ?: ""

        // 显示视频Fragment
        showVideoFragment()

        findViewById<View>(R.id.top_back).setOnClickListener { onBackClick(it) }
    }

    private fun showVideoFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // dynamicId is empty when the intent has no "dynamic_id" extra, and is passed on
        // unchanged.
        videoFragment = ShortVideoFragment.newInstance(dynamicId)
        ft.replace(R.id.feedFragmentLayout, videoFragment!!)
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, instead of throwing.
        ft.commitAllowingStateLoss()
    }
}
