/*
 * Applies a successful unlike. It clears zanflg, lowers zannum, sets interaction type 0, picks an
 * animation type, and redraws the row. isZanJust is cleared 600 ms later on the main looper. Non-1
 * results and failures only show a toast.
 */
package dynamic.translate

import android.os.Handler
import android.os.Looper
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import agora.GlobalHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.dynamic.Dynamic

class UnlikeHandler(private val dynamic: Dynamic, private val provider: DynamicProvider, private val position: Int, cls: Class<HttpBaseResponse>) :
  JSONHttpResponseHandler<HttpBaseResponse>(cls) {

  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(GlobalHolder.getContext().getString(R.string.fail_to_net))
  }

  override fun onSuccess(response: HttpBaseResponse) {
    if (response.result != 1) {
      AppUtils.showToast(response.msg)
      return
    }

    dynamic.zanflg = 0
    val newNum = dynamic.zannum - 1
    // Clamping keeps a count of 0 at 0 instead of letting it become -1.
    dynamic.zannum = if (newNum < 0) 0 else newNum

    dynamic.setLast_interact_type(0)

    dynamic.setCurrent_interact_type(0)

    Handler(Looper.getMainLooper()).postDelayed({ resetZanJust(dynamic) }, 600)

    // Type 2 is chosen only when both flags are at most 0, there are fewer than 15 comments, and
    // there are at most 5 gifts. For example, 14 comments and 5 gifts give 2, while 15 comments
    // give 0.
    dynamic.interactAnimType = if (
      dynamic.commentflg <= 0 &&
      dynamic.giftflg <= 0 &&
      dynamic.comment_num < 15 &&
      dynamic.giftnum <= 5
    ) 2 else 0

    if (provider.adapter == null) {
      provider.viewHolder?.let {
        provider.bindItem(it, dynamic)
        return
      }
    } else provider.adapter!!.notifyItemChanged(position)
  }

  companion object {
    private fun resetZanJust(dynamic: Dynamic) {
      dynamic.isZanJust = 0
    }
  }
}
