/*
 * Runs a camera QR scanner, built on `BarcodeCameraScanActivity`, that accepts only authorization
 * codes. Each decoded text must contain the authorizers path and carry a `token_transfer_id` query
 * parameter. Otherwise a message shows for two seconds and scanning goes on. A valid code pauses
 * analysis and sends the `receive` action through `ScanUtils.getData`. On success the returned
 * data is passed as JSON to `QRCodeLoginActivity` and the scanner finishes; on error analysis
 * resumes and a toast shows.
 */
package yx.glo.pala.common.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.zxing.Result
import com.king.zxing.BarcodeCameraScanActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.jump.ActivityTransitions2
import app.util.AppUtils
import json.GsonUtils
import yx.glo.pala.R
import yx.glo.pala.common.qrcode.ScanUtils.ScanCallback
import yx.glo.pala.data.bean.qrcode.ScanQRCodeAuthorizeData
import yx.glo.pala.utils.systembar.SystemBarHelper

class ScanCodeActivity : BarcodeCameraScanActivity() {

    private var hideJob: Job? = null

    private lateinit var tvCodeResult: TextView

    override fun getPreviewViewId(): Int = R.id.previewView

    override fun getViewfinderViewId(): Int = R.id.viewfinderView

    override fun getLayoutId(): Int = R.layout.activity_scan_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * Analysis is switched back on first so invalid codes keep scanning. It is switched off again
     * before the request, so the same code is not sent repeatedly while the reply is pending.
     */
    override fun onScanResultCallback(result: com.king.camera.scan.AnalyzeResult<Result>) {
        cameraScan.setAnalyzeImage(true)

        val content = result.result.text
        val tokenTransferId = extractTokenTransferId(content)

        if (tokenTransferId.isNullOrEmpty() || !content.contains(authorizersPath)) {
            showInvalidQrCodeMessage()
            return
        }

        cameraScan.setAnalyzeImage(false)
        ScanUtils.getData(tokenTransferId, Action.receive.name, object : ScanCallback {
            override fun onSuccess(data: ScanQRCodeAuthorizeData) {
                openAuthorizeScreen(data)
            }

            override fun onError(msg: String) {
                cameraScan.setAnalyzeImage(true)
                AppUtils.showToast(msg)
            }
        })
    }

    override fun createAnalyzer(): com.king.camera.scan.analyze.Analyzer<Result> {
        // Restricts decoding to QR codes and scans the full frame, not only the viewfinder area.
        val hints = com.king.zxing.DecodeConfig().apply {
            setHints(com.king.zxing.DecodeFormatManager.QR_CODE_HINTS)
            setFullAreaScan(true)
        }
        return com.king.zxing.analyze.QRCodeAnalyzer(hints)
    }

    private fun initView() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.LIGHT,
            applyTopInset = false,
            applyBottomInset = true,
        )
        tvCodeResult = findViewById(R.id.tv_code_result)
        // Since the top inset is not applied, the header is pushed below the status bar by hand.
        findViewById<RelativeLayout>(R.id.rel).apply {
            (layoutParams as ConstraintLayout.LayoutParams)
                .apply { topMargin = SystemBarHelper.getStatusBarHeight(this@ScanCodeActivity) }
                .let { layoutParams = it }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        QrCodeTracker.trackScan()
    }

    private fun extractTokenTransferId(content: String): String? {
        val uri = Uri.parse(content)
        // Opaque URIs (e.g. "tel:", "WIFI:") have no query parameters
        return if (uri.isHierarchical) uri.getQueryParameter(TOKEN_TRANSFER_ID) else null
    }

    private fun showInvalidQrCodeMessage() {
        tvCodeResult.isVisible = true
        // Cancelling the earlier timer makes each new invalid scan restart the full two-second
        // display, so an older timer cannot hide it early.
        hideJob?.cancel()
        hideJob = lifecycleScope.launch {
            delay(DISMISS_RES_TIME)
            if (isActive) tvCodeResult.isVisible = false
        }
    }

    /**
     * Finishing afterwards keeps the scanner off the back stack behind the authorize screen.
     */
    private fun openAuthorizeScreen(data: ScanQRCodeAuthorizeData) {
        Intent(this, QRCodeLoginActivity::class.java).apply {
            putExtra("scanQRCodeAuthorizeData", GsonUtils.getGson().toJson(data))
        }.also {
            startActivity(it)
            ActivityTransitions2.slideUpTransition(this@ScanCodeActivity)
        }
        finish()
    }

    companion object {
        /**
         * Milliseconds the invalid-code message stays visible.
         */
        private const val DISMISS_RES_TIME = 2000L
        private const val TOKEN_TRANSFER_ID = "token_transfer_id"
        private const val authorizersPath = "/oauth2/authorizers"
    }
}
