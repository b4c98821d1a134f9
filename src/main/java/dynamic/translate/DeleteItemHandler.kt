package dynamic.translate

import android.app.Activity
import android.content.Intent
import app.dialogs.ConfirmDialog2
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.thrift.fieldnames.ThriftFieldNames
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.component.my.activity.UserInfoActivity
import yx.glo.pala.data.bean.dynamic.Dynamic

class DeleteItemHandler(private val dialog: ConfirmDialog2, private val dynamic: Dynamic, private val provider: DynamicProvider, private val position: Int, cls: Class<HttpBaseResponse>) : JSONHttpResponseHandler<HttpBaseResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
  }

  override fun onSuccess(response: HttpBaseResponse) {
    if (response.result == 1) {
      // The dialog closes first on success, including the detail screen path that returns early.
      dialog.dismiss()
      val currentActivity: Activity = ActivityStack.getCurrentActivity()!!
      val clazz = currentActivity.javaClass

      // From the detail screen the deletion goes back as result type 1 with the dynamic, and no
      // list is touched.
      if (clazz == DynamicDetailActivity::class.java) {

        val result = Intent()
        result.putExtra("type", 1)
        result.putExtra(ThriftFieldNames.EXTRA_DYNAMIC, dynamic)
        currentActivity.setResult(Activity.RESULT_OK, result)
        currentActivity.finish()
        return

      }

      // The row is found again by the dynamic's id: a refresh of the row while the dialogs were
      // open (as on return from its detail screen) rebinds it in a new holder, and the position
      // read from the old one is then -1. The range rebinds the rows that moved up, e.g. removing
      // index 2 of 10 rebinds 7 rows.
      val data = provider.adapter!!.getData()
      val at = data.indexOfFirst { it is Dynamic && it.dynamic_id == dynamic.dynamic_id }.takeIf { it >= 0 } ?: position
      data.removeAt(at)
      provider.adapter?.notifyItemRemoved(at)
      provider.adapter?.notifyItemRangeChanged(at, provider.adapter!!.getData().size - at)

      // The profile screen is told whether its list is now empty or still has posts.
      if (clazz == UserInfoActivity::class.java){

        if (provider.adapter!!.getData().size == 0){
          (currentActivity as UserInfoActivity).dynamicListBeClear()
        } else if (provider.adapter!!.getData().size > 0){
          (currentActivity as UserInfoActivity).dynamicDelete()
        }

      }
    } else {
      AppUtils.showToast(response.msg)
    }
  }
}
