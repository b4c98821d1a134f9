/*
 * Marks a followed author with noticeflg 1 after a successful reply. When the provider has no
 * adapter, the one bound holder is redrawn. Otherwise each Dynamic in the list with a matching
 * non-null uid is updated before a full data-set refresh. Any non-1 result or failure only shows a
 * toast.
 */
package dynamic.translate

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.dynamic.Dynamic

class FollowSuccessHandler(private val dynamic: Dynamic, private val provider: DynamicProvider, cls: Class<HttpBaseResponse>) : JSONHttpResponseHandler<HttpBaseResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
  }

  override fun onSuccess(response: HttpBaseResponse) {
    if (response.result == 1) {
      AppUtils.showToast(AppUtils.getString(R.string.follow_success))
      dynamic.noticeflg = 1
      if (provider.adapter == null) {
        provider.bindItem(provider.viewHolder!!, dynamic)
      } else {
        val list = provider.adapter!!.getData()
        list.forEach {
          if (it is Dynamic) {
            if (it.uid != null && it.uid == dynamic.uid) {
              it.noticeflg = 1
            }
          }
        }
        provider.adapter?.notifyDataSetChanged()
      }
    } else {
      AppUtils.showToast(response.msg)
    }
  }

}
