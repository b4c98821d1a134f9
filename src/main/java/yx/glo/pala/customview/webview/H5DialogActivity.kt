/*
 * Dialog-styled H5 activity built on BaseH5Activity. It inflates its binding, names the container
 * for the web view, and leaves the share, data, coin, image and animation hooks empty. onCreate
 * lets touches outside its window pass through and draws edge to edge under a transparent status
 * bar. It also registers a callback that sets the root visible once a page loads.
 */
package yx.glo.pala.customview.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowCompat

import app.ui.binding.ActivityH5DialogBinding

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseH5Activity
import yx.glo.pala.utils.systembar.SystemBarHelper

class H5DialogActivity : BaseH5Activity<ActivityH5DialogBinding>() {


    override fun createViewBinding(): ActivityH5DialogBinding {
        return ActivityH5DialogBinding.inflate(layoutInflater)
    }

    override fun getWebViewContainerId(): Int {
        return R.id.webview_container
    }

    override fun initView() {
        addWebViewCallback(EmptyWebViewCallback())
    }

    override fun initListener() {
    }

    override fun showShareDialog(shareData: String) {
    }

    override fun getData(isRefresh: Boolean) {
    }

    override fun getCoinNum() {
    }

    override fun selectImage() {
    }

    override fun playSvgaAnimation(value: String) {
    }

    override fun playVehicleAnimation(driverRoomJson: String) {
    }

    override fun stopSvgaAnimation() {
    }

    /**
     * This callback does nothing on page load and is registered from initView.
     */
    class EmptyWebViewCallback : BaseH5Activity.WebViewCallback {
        override fun onPageLoaded() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH still delivers an ACTION_OUTSIDE event for those touches.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )

        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )


        window.statusBarColor = Color.TRANSPARENT
        // Once the decor no longer fits system windows, content draws behind the system bars.
        // SystemBarHelper then sets light icons and a transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.LIGHT,
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
            false,
            true
        )

        this.addWebViewCallback(object : BaseH5Activity.WebViewCallback {
            override fun onPageLoaded() {
                // onPageLoaded may be called off the main thread, so the visibility change is
                // posted to it.
                runOnUiThread() {
                    mBinding.root.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun isDialogStyle(): Boolean {
        return true
    }
}
