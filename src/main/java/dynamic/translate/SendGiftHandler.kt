/*
 * Handles the reply to sending a gift on a dynamic. On result 1, it raises the gift count, sets
 * interaction type 3 and the animation flag, and redraws the row. When the reply carries data and
 * the provider has a source tag, it also registers the gift's effect URL and posts a
 * DynamicGiftInfo event under that tag. Result -5 opens the pay dialog, and other results and
 * failures only show a toast.
 */
package dynamic.translate

import android.text.TextUtils
import com.common.other.gift.GiftAnimType
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.events2.LiveDataStore
import app.jump.JumpHelper
import app.util.AppUtils
import gift3.DynamicGiftInfo
import yx.glo.pala.R
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse

class SendGiftHandler(private val dynamic : Dynamic, private val provider: DynamicProvider, private val position: Int, cls: Class<IMSendGiftNewResponse>) : JSONHttpResponseHandler<IMSendGiftNewResponse>(cls) {
  override fun onFailure(throwable: Throwable) {
    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
  }

  override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
    if (httpBaseResponse.result == 1) {
      val response = httpBaseResponse as IMSendGiftNewResponse
      dynamic.giftnum = dynamic.giftnum + 1

      dynamic.setLast_interact_type(3)

      dynamic.setCurrent_interact_type(3)

      dynamic.interactAnimType = 1

      if (provider.adapter == null && provider.viewHolder != null) {
        // The rebind uses the dynamic read back from the view holder, not the dynamic field that
        // was just updated.
        provider.bindItem(provider.viewHolder!!, provider.viewHolder!!.getDynamic())
      } else provider.adapter?.notifyItemChanged(position)

      if (response.data != null) {

        //广播送礼
        val sourceTag: String = provider.sourceTag
        if (!TextUtils.isEmpty(sourceTag)) {
          // The effect URL is registered under the gift id before the event carrying that same id
          // is posted.
          AppCfgDownloadManager.putGiftEffectUrl(response.data.giftID, response.data.getSvga_url_v2())
          LiveDataStore.getInstance().getSingleEvent(sourceTag, DynamicGiftInfo::class.java).post(DynamicGiftInfo(GiftAnimType.SVGA, response.data.giftID))
        }
      }

    } else if (httpBaseResponse.result == -5) {
      JumpHelper.openPayDialog()
    } else {
      AppUtils.showToast(httpBaseResponse.msg)
    }

  }
}
