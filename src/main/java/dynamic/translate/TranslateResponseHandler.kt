package dynamic.translate

import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler

import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.data.bean.dynamic.TranslateModel
import yx.glo.pala.data.bean.http.TranslateResponse

class TranslateResponseHandler(private val model: TranslateModel, private val provider: DynamicProvider, private val position: Int, c: Class<TranslateResponse>) : JSONHttpResponseHandler<TranslateResponse>(c) {
    override fun onFailure(throwable: Throwable) {
        model.translating = false
        // With no adapter but a held view holder, the row is rebound directly; otherwise only the
        // item at position is refreshed. The translating flag is cleared first so the rebind
        // reflects it.
        if (provider.adapter == null && provider.viewHolder != null) {
            provider.bindItem(provider.viewHolder!!, provider.viewHolder!!.dynamic)
        } else {
            provider.adapter?.notifyItemChanged(position)
        }
        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
    }

    override fun onSuccess(response: HttpBaseResponse) {
        response as TranslateResponse
        // Only result 1 with a non-null output updates the model; any other response only clears
        // the translating flag, refreshes the row and shows the server message.
        if (response.result == 1 && response.data != null && response.data!!.output != null) {
            model.translate_content = response.data!!.output
            model.isShowTransContent = true
            model.translating = false
            if (provider.adapter == null && provider.viewHolder != null) {
                provider.bindItem(provider.viewHolder!!, provider.viewHolder!!.dynamic)
            } else {
                provider.adapter?.notifyItemChanged(position)
            }
        } else {
            model.translating = false
            if (provider.adapter == null && provider.viewHolder != null) {
                provider.bindItem(provider.viewHolder!!, provider.viewHolder!!.dynamic)
            } else {
                provider.adapter?.notifyItemChanged(position)
            }
            AppUtils.showToast(response.msg)
        }
    }
}
