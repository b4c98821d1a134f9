/*
 * Keeps one process-wide WeChat IWXAPI for login. initApi must run first: it stores the callback,
 * creates the api and registers the app; until then api is null, so sendLoginRequest and the
 * dispatch in handleIntent do nothing. A login goes out as a SendAuth request, and the reply
 * arrives through WXEntryActivity, handleIntent and WxEventHandler.onResp, which reports success
 * or failure to the stored callback.
 */
package yx.glo.pala.wxapi

import android.app.Activity
import android.content.Intent
import app.log.Logger2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxApiHolder private constructor() {
  private var api: IWXAPI? = null
  private var activity: Activity? = null
  private var callback: WxLoginCallback? = null

  /**
   * block runs even when api is null, so the calling activity still finishes.
   */
  fun handleIntent(intent: Intent, block: () -> Unit) {
    api?.handleIntent(intent, eventHandler)
    block()
  }

  private val eventHandler = WxEventHandler()

  fun sendLoginRequest() {
    val req = SendAuth.Req().apply {
      scope = "snsapi_userinfo"
      state = "wechat_sample_login"
    }
    api?.sendReq(req)
  }

  /**
   * Calling again replaces the activity, callback and api held by the singleton.
   */
  fun initApi(activity: Activity?, wechatLoginCallBack: WxLoginCallback?) {
    this.activity = activity
    this.callback = wechatLoginCallBack
    this.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
    api?.registerApp("YOUR_WECHAT_APP_ID")
  }

  private inner class WxEventHandler : IWXAPIEventHandler {
    override fun onReq(req: BaseReq?) {
      Logger2.trace()
    }

    override fun onResp(resp: BaseResp?) {
      if (null != resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
          // A successful response is read as SendAuth.Resp and its code is passed on as the login
          // result.
          val authResp = resp as SendAuth.Resp
          callback?.onLoginSuccess(authResp.code)
          Logger2.log("WXEntryActivity", "请求成功 ${authResp.errCode} / ${authResp.openId} / ${authResp.code}")
        } else {
          // A null errStr is passed on as an empty string.
          callback?.onLoginFailure(resp.errCode, resp.errStr ?: "")
          Logger2.log("WXEntryActivity", "请求失败 ${resp.errCode} / ${resp.errStr}")
        }
      }
    }
  }

  companion object {
    /**
     * lazy here is synchronized, so concurrent first accesses share one instance.
     */
    private val lazyInstance = lazy { createInstance() }
    private fun createInstance(): WxApiHolder = WxApiHolder()
    val instance by lazyInstance
  }
}
