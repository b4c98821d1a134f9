/*
 * Applies a successful follow reply by setting noticeflg to 1 and redrawing. Without an adapter,
 * the provider's single view holder is rebound. Otherwise every list entry with the same uid is
 * marked and the whole list is refreshed. Other results and failures only show a toast.
 */
package dynamic.translate

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.dynamic.Dynamic

class FollowResponseHandler(private val dynamic: Dynamic, private val provider: DynamicProvider, cls: Class<HttpBaseResponse>) : JSONHttpResponseHandler<HttpBaseResponse>(cls) {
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
            // The null check means that when the followed dynamic has no uid, no entry in the list
            // matches.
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
