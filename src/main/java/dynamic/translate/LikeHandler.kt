/*
 * Finishes a like request. The heart icon is reset to the unliked drawable on network failure, on
 * any non-1 result, and on -5009, which also shows the noble kick-out dialog when an activity is
 * on top. On success the dynamic is marked liked, its count is raised by one, its interaction and
 * animation flags are set, and its row is redrawn.
 */
package dynamic.translate

import android.widget.ImageView
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import agora.GlobalHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.noble.NobleKickoutDialog
import yx.glo.pala.data.bean.dynamic.Dynamic

class LikeHandler(private val view: ImageView, private val dynamic: Dynamic, private val provider: DynamicProvider, private val position: Int, cls: Class<HttpBaseResponse>) :
  JSONHttpResponseHandler<HttpBaseResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(GlobalHolder.getContext().getString(R.string.fail_to_net))
    view.setImageResource(R.drawable.dynamic_item_love)

  }

  override fun onSuccess(response: HttpBaseResponse) {
    if (response.result == -5009) {
      val currentActivity = ActivityStack2.getCurrentActivity()
      if (currentActivity != null) {
        NobleKickoutDialog(currentActivity).show()
      }
      view.setImageResource(R.drawable.dynamic_item_love)
      return
    }
    if (response.result != 1) {
      AppUtils.showToast(response.msg)
      view.setImageResource(R.drawable.dynamic_item_love)
      return
    }


    dynamic.zanflg = 1
    dynamic.zannum = dynamic.zannum + 1

    dynamic.setLast_interact_type(1)

    dynamic.setCurrent_interact_type(1)

    dynamic.interactAnimType = 1

    dynamic.isZanJust = 1

    // Without an adapter, the provider's single holder is rebound. With one, only the row at the
    // position captured when the request was made is refreshed.
    if (provider.adapter == null) {
      provider.viewHolder?.let {
        provider.bindItem(it, dynamic)
        return
      }
    } else provider.adapter?.notifyItemChanged(position)
  }

}
