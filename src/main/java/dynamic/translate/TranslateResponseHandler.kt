package dynamic.translate

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.data.bean.dynamic.TranslateModel
import yx.glo.pala.data.bean.http.TranslateResponse

class TranslateResponseHandler(private val model: TranslateModel, private val provider: DynamicProvider, private val position: Int, cls: Class<TranslateResponse>) : JSONHttpResponseHandler<TranslateResponse>(cls) {
    override fun onFailure(throwable: Throwable) {
        refreshRow()
        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
    }

    /**
     * Clears the translating flag and shows the row again. With no adapter but a held view holder,
     * the row is rebound directly; otherwise only the item at position is refreshed. The flag is
     * cleared first so the rebind reflects it.
     */
    private fun refreshRow() {
        model.translating = false
        if (provider.adapter == null && provider.viewHolder != null) {
            provider.bindItem(provider.viewHolder!!, provider.viewHolder!!.dynamic)
        } else {
            provider.adapter?.notifyItemChanged(position)
        }
    }

    override fun onSuccess(response: HttpBaseResponse) {
        response as TranslateResponse
        // Only result 1 with a non-null output updates the model; any other response only clears
        // the translating flag, refreshes the row and shows the server message.
        if (response.result == 1 && response.data != null && response.data!!.output != null) {
            model.translate_content = response.data!!.output
            model.isShowTransContent = true
            refreshRow()
        } else {
            refreshRow()
            AppUtils.showToast(response.msg)
        }
    }
}
