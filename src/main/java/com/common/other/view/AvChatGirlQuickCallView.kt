/*
 * A frame layout with one switch icon that turns the user's quick-call status on and off. The
 * status lives in UserLoginInfo, where 1 means on and any other value means off. On attach, the
 * icon and switchOn are read from that status. A click flips switchOn, stores the new status,
 * swaps the icon and sends the start or quit request. The response handlers treat result 1 as
 * success; any other result or a network failure writes the old status back and, when a view was
 * passed, redraws its icon from the store.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.AvchatQuickCallBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import net.HttpClient
import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo

class AvChatGirlQuickCallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AvchatQuickCallBinding =
        AvchatQuickCallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Mirrors the icon shown: set from the store on attach and in refreshSwitchStatus, and flipped
     * on each click.
     */
    private var switchOn = false

    /**
     * 初始化开关view
     */
    private fun initSwitchView() {
        // Only 1 counts as on; 0 or any other value shows the off icon.
        if (UserLoginInfo.getInstance().quick_session_status == 1) {
            binding.ivSwitch.setImageResource(R.drawable.on)
            switchOn = true
        } else {
            binding.ivSwitch.setImageResource(R.drawable.off)
            switchOn = false
        }
        // Set again on every attach, which replaces the previous listener instead of adding a
        // second one.
        binding.ivSwitch.setOnClickListener { view: View -> onSwitchClick(view) }
    }

    /**
     * 设置开关状态和标记
     */
    private fun setSwitchStatus(isOpen: Boolean) {
        // The stored status and icon change before the request is sent; a request that fails on
        // the network or the server puts them back.
        UserLoginInfo.getInstance().setQuick_session_status(if (isOpen) 1 else 0)
        if (isOpen) {
            binding.ivSwitch.setImageResource(R.drawable.on)
            // Passes this so that a rollback can also redraw the icon.
            startQuickCall(this)
        } else {
            binding.ivSwitch.setImageResource(R.drawable.off)
            quitQuickCall(this)
        }
    }

    private fun onSwitchClick(view: View) {
        // The local flag flips first; setSwitchStatus then copies it into the store and sends the
        // request.
        switchOn = !switchOn
        setSwitchStatus(switchOn)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initSwitchView()
    }

    /**
     * Updates the icon and switchOn from the stored status.
     */
    fun refreshSwitchStatus() {
        if (UserLoginInfo.getInstance().quick_session_status == 1) {
            binding.ivSwitch.setImageResource(R.drawable.on)
            switchOn = true
        } else {
            binding.ivSwitch.setImageResource(R.drawable.off)
            switchOn = false
        }
    }

    companion object {
        /**
         * 离开快速聊天
         */
        fun quitQuickCall(view: AvChatGirlQuickCallView? = null) {
            val params = AppUtils.getCommonParams()
            val url = DomainConfig.getAPIUrl("/social/yaoyue/quit")
            // The view goes to the handler so it can be redrawn after a rollback. With no view,
            // only the stored status is put back.
            HttpClient.request(url, RequestParams(params!!), QuitResponseHandler(HttpBaseResponse::class.java, view))
        }

        /**
         * 打开快速聊天
         */
        fun startQuickCall(view: AvChatGirlQuickCallView? = null) {
            val params = AppUtils.getCommonParams()
            val url = DomainConfig.getAPIUrl("/social/yaoyue/start")
            HttpClient.request(url, RequestParams(params!!), StartResponseHandler(HttpBaseResponse::class.java, view))
        }

        private class QuitResponseHandler(responseClass: Class<HttpBaseResponse>?, private val view: AvChatGirlQuickCallView?) :
            JSONHttpResponseHandler<Any>(responseClass) {
            override fun onSuccess(response: HttpBaseResponse) {
                // Any result other than 1 restores status 1 (on), the value held before quitting.
                if (response.result != 1) restoreStatus(1, view)
            }
            public override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                // A network failure also restores on, after the base handler has done its own
                // failure handling.
                restoreStatus(1, view)
            }
        }

        private class StartResponseHandler(responseClass: Class<HttpBaseResponse>?, private val view: AvChatGirlQuickCallView?) :
            JSONHttpResponseHandler<Any>(responseClass) {
            override fun onSuccess(response: HttpBaseResponse) {
                // Any result other than 1 restores status 0 (off), the value held before starting.
                if (response.result != 1) restoreStatus(0, view)
            }
            public override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                restoreStatus(0, view)
            }
        }

        /** Puts back the status a failed request did not change, and the icon with it. */
        private fun restoreStatus(status: Int, view: AvChatGirlQuickCallView?) {
            UserLoginInfo.getInstance().setQuick_session_status(status)
            // With a null view, only the stored status changes and no icon is redrawn.
            view?.refreshSwitchStatus()
        }
    }
}
