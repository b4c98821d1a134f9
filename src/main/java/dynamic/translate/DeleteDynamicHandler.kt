/*
 * Handles the reply to a delete request for a dynamic. On result 1, it either returns the dynamic
 * to the detail screen as an activity result or removes matching entries from the provider's list
 * and refreshes the list. It then closes the confirm dialog. A network failure only shows a toast.
 */
package dynamic.translate

import android.app.Activity
import android.content.Intent
import app.dialogs.ConfirmDialog2
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import agora.GlobalHolder
import app.thrift.fieldnames.ThriftFieldNames
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.data.bean.dynamic.Dynamic

class DeleteDynamicHandler(private val dynamic: Dynamic, private val provider: DynamicProvider, private val dialog: ConfirmDialog2, cls: Class<HttpBaseResponse>) : JSONHttpResponseHandler<HttpBaseResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(GlobalHolder.getContext().getString(R.string.fail_to_net))
  }

  override fun onSuccess(response: HttpBaseResponse) {
    AppUtils.showToast(response.msg)
    if (response.result == 1) {
      val currentActivity: Activity = ActivityStack.getCurrentActivity()!!
      val clazz = currentActivity.javaClass

      // When the detail screen is on top, the caller gets RESULT_OK with type 2 and the dynamic,
      // the screen finishes, and the list is left untouched.
      if (clazz == DynamicDetailActivity::class.java) {

        val result = Intent()
        result.putExtra("type", 2)
        result.putExtra(ThriftFieldNames.EXTRA_DYNAMIC, dynamic)
        currentActivity.setResult(Activity.RESULT_OK, result)
        currentActivity.finish()

      } else {

        val list = provider.adapter!!.getData() as MutableList<Any?>
        //remove it
        var size = list.size
        var targetIndex = -1
        // The loop walks from the end so that removeAt does not shift entries it has not reached
        // yet. Every Dynamic with the same uid is removed, not only the first one found.
        for (j in size - 1 downTo 0) {
          val data = list[j];
          if (data is Dynamic) {
            if (dynamic.uid == data.uid) {
              list.removeAt(j)
              targetIndex = j
            }
          }
        }
        if (targetIndex >= 0) {
          provider.adapter?.notifyDataSetChanged()
        }
      }
      dialog.dismiss()
    } else {
      AppUtils.showToast(response.msg)
    }
  }
}
