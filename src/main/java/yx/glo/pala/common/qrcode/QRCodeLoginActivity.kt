/*
 * Shows the account and app from a scanned authorization request and lets the user confirm it.
 * `initParams` reads the JSON-encoded `ScanQRCodeAuthorizeData` and two URI extras from the
 * launching intent, and `initView` fills the screen from that data. Tapping authorize sends the
 * "auth" action through `ScanUtils.getData`. Success and the back button end the same way:
 * `launchEncodedIntent` opens the Base64-encoded intent URI or the redirect URI, and then the
 * activity finishes.
 */
package yx.glo.pala.common.qrcode

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.LinearLayout
import app.ui.binding.ScanCodeAuthorizedLoginBinding
import app.util.AppUtils
import app.util.ImageLoader
import json.GsonUtils
import click.DebouncedClickListener
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.common.qrcode.ScanUtils.ScanCallback
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.qrcode.ScanQRCodeAuthorizeData
import yx.glo.pala.utils.systembar.SystemBarHelper

class QRCodeLoginActivity : BaseActivityNew<ScanCodeAuthorizedLoginBinding>() {

    private var authorizeData: ScanQRCodeAuthorizeData? = null
    private var intentUri: String = ""
    private var redirectUri: String = ""

    /**
     * Holds the activity so a successful reply can hand off and close the screen; errors only show
     * a toast, so the user stays here and can tap again.
     */
    private class AuthCallback(private val activity: QRCodeLoginActivity) : ScanCallback {
        override fun onSuccess(data: ScanQRCodeAuthorizeData) {
            activity.launchEncodedIntent(activity.intentUri, activity.redirectUri)
            activity.finish()
        }

        override fun onError(msg: String) {
            AppUtils.showToast(msg)
        }
    }

    override fun createViewBinding(): ScanCodeAuthorizedLoginBinding {
        return ScanCodeAuthorizedLoginBinding.inflate(layoutInflater)
    }

    override fun initListener() {
        mBinding?.apply {
            topBar.topBack.setOnClickListener {
                launchEncodedIntent(intentUri, redirectUri)
                finish()
            }
            // Wrapped in `DebouncedClickListener` with 800 ms, so rapid repeat taps are not each
            // meant to start a request.
            authorizeText.setOnClickListener(DebouncedClickListener(800L) {
                // When no authorize data came with the intent, the tap does nothing.
                authorizeData?.let {
                    ScanUtils.getData(it.token_transfer_id, "auth", AuthCallback(this@QRCodeLoginActivity))
                    // Tracked as soon as the request starts, before any reply, so it counts
                    // attempts rather than successful authorizations.
                    QrCodeTracker.trackAuthLogin(UserLoginInfo.getInstance().uid.toString())
                }
            })
        }
    }

    /**
     * Nothing is fetched here; all data arrives through the intent in `initParams`.
     */
    override fun getData(isRefresh: Boolean) {
    }

    override fun initParams() {
        // Missing extras become empty strings, so the later launch code never gets null.
        intentUri = intent.getStringExtra("intent_uri").orEmpty()
        redirectUri = intent.getStringExtra("redirect_uri").orEmpty()
        intent.getStringExtra("scanQRCodeAuthorizeData")?.let { jsonString ->
            authorizeData = GsonUtils.getGson().fromJson(jsonString, ScanQRCodeAuthorizeData::class.java)
        }
    }

    override fun initSystemBar() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.DARK,
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
            applyTopInset = false,
            applyBottomInset = true,
        )
    }

    override fun initView() {
        // Because `applyTopInset` is false and the status bar is transparent, the header is pushed
        // down by the status bar height; this is skipped unless its params are `LinearLayout`
        // params.
        mBinding?.topLayout?.run {
            (layoutParams as? LinearLayout.LayoutParams)
                ?.let { it.topMargin = SystemBarHelper.getStatusBarHeight(this@QRCodeLoginActivity) }
        }
        authorizeData?.token_transfer?.let { transfer ->
            mBinding?.apply {
                ImageLoader.loadCircle(appFaceImage, transfer.account?.avatar)
                userNameText.text = transfer.account?.nickname
                userIdText.text = "ID:" + transfer.account?.account_alias
                contentText.text = getString(R.string.scan_authorize_content, transfer.package_detail?.name)
                topBar.topTitle.text = getString(R.string.scan_authorize_title, transfer.package_detail?.name)
                appName.text = transfer.package_detail?.name.orEmpty()
                ImageLoader.loadWithDefaultPlaceholder(appIcon, transfer.package_detail?.logo, 16)
            }
        }
    }

    /**
     * Decodes the Base64 text and parses it as an `intent:` URI. The intent is started only when
     * it resolves to an exported activity. A missing target, an unexported target, or any decode
     * or parse exception falls back to `openRedirectUri`.
     */
    private fun launchEncodedIntent(base64EncodedIntentUri: String, redirectUri: String) {
        runCatching {
            Intent.parseUri(String(Base64.decode(base64EncodedIntentUri, Base64.DEFAULT)), Intent.URI_INTENT_SCHEME)
        }.onSuccess { intent ->
            intent.selector = null
            // Masks out the four URI-grant flags and keeps all other flags. For example, flags of
            // `FLAG_ACTIVITY_NEW_TASK` or `FLAG_GRANT_READ_URI_PERMISSION` leave only
            // `FLAG_ACTIVITY_NEW_TASK`.
            intent.flags = intent.flags and (
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                ).inv()
            // The flag 0 asks for the default match; the result is null when nothing handles the
            // intent.
            val target = intent.resolveActivityInfo(packageManager, 0)
            if (target != null && target.exported) {
                startActivity(intent)
            } else {
                openRedirectUri(redirectUri)
            }
        }.onFailure {
            openRedirectUri(redirectUri)
        }
    }

    /**
     * Starts the view intent only when some activity handles the URI; otherwise nothing happens,
     * and the caller still finishes.
     */
    private fun openRedirectUri(redirectUri: String) {
        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri))
        if (fallbackIntent.resolveActivity(packageManager) != null) {
            startActivity(fallbackIntent)
        }
    }
}
