/*
 * Reports WeChat login results: auth code, or error code and message.
 */
package yx.glo.pala.wxapi

interface WxLoginCallback {
  fun onLoginSuccess(token: String)
  fun onLoginFailure(errCode: Int, errMsg: String)
}
