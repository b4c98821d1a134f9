/*
 * Shows a transparent, undimmed prompt anchored to the top of the window with a single button.
 * Tapping the button sets the clicked flag, closes the dialog and passes an empty string to the
 * listener's onConfirm. Any other close also goes through the dismiss override, which sees the
 * flag still false and posts a deny request, whose response is ignored.
 */
package app.live.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.listener.DialogListener
import net.HttpClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import dialog.BaseDialog
import yx.glo.pala.R

class OpenAvInviteDialog(context: Context, private val listener: DialogListener?) :
    BaseDialog(context) {

    /**
     * Only the button sets this, and nothing resets it, so later dismiss calls on this instance
     * never report a denial.
     */
    private var clicked = false
    init {
        setContentView(R.layout.dialog_open_av_invite)
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        window!!.setDimAmount(0f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        window!!.setGravity(Gravity.TOP)

        findViewById<View>(R.id.dialog_open_av_invite_btn).setOnClickListener {
            // Must come before dismissIfShowing, or dismiss would still see false and report a
            // denial for an accepted prompt.
            clicked = true
            dismissIfShowing()
            listener?.onConfirm("")
        }
    }

    private fun requestDenyGuide() {
        val requestParams = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/live/roomcheck/denyRealtimeGuide")
        HttpClient.post(url, RequestParams(requestParams!!), DenyGuideResponseHandler(HttpBaseResponse::class.java))
    }

    override fun dismiss() {
        super.dismiss()
        // 未点击按钮而关闭时上报拒绝
        if (!clicked) {
            requestDenyGuide()
        }
    }

    fun dismissIfShowing() {
        if (isActivityAlive() && this.isShowing) {
            this.dismiss()
        }
    }

    class DenyGuideResponseHandler(responseType: Class<HttpBaseResponse>) : JSONHttpResponseHandler<Any>(responseType) {

        /**
         * Left empty, so a successful deny request has no effect on the client.
         */
        override fun onSuccess(response: HttpBaseResponse) {
        }
    }

}
