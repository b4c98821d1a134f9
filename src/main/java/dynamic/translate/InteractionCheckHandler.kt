/*
 * Reacts to an interaction check reply. Any result other than 1 reports a greeting limit for the
 * author's uid to MessageTracker, and network failures are ignored.
 */
package dynamic.translate

import app.analytics.events.MessageTracker
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import yx.glo.pala.data.bean.dynamic.Dynamic

class InteractionCheckHandler(private val dynamic: Dynamic, cls: Class<HttpBaseResponse>) : JSONHttpResponseHandler<HttpBaseResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
  }

  override fun onSuccess(response: HttpBaseResponse) {
    if (response.result != 1) {
      MessageTracker.greetingLimited(dynamic.uid)
    }
  }
}
