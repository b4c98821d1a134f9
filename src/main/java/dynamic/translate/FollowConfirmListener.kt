/*
 * On confirm, sends a follow request for the dynamic's author and passes the reply to
 * FollowResponseHandler. Cancel does nothing, and the entered text is ignored.
 */
package dynamic.translate

import app.storage.SettingKeys
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import http.ApiClient
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.listener.DialogListener
import yx.glo.pala.data.bean.dynamic.Dynamic

class FollowConfirmListener(private val dynamic: Dynamic, private val provider: DynamicProvider) : DialogListener {
  override fun onCancel() {

  }

  override fun onInputConfirmed(inputStr: String) {
    val map = AppUtils.getCommonParams()!!
    // The author's uid is added to the common request params under SettingKeys.settingKeyY.
    map[SettingKeys.settingKeyY] = dynamic.uid
    ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), RequestParams(map), FollowResponseHandler(dynamic, provider, HttpBaseResponse::class.java))
  }
}
