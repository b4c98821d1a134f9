package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.viewmodel.ErrorMessage
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.component.find.live.LivePickManager
import yx.glo.pala.data.bean.live.LivePickBean
import yx.glo.pala.data.bean.live.LivePickResponse

/**
 * Loads the live picks screen's list: live rooms, each with the RTC channel the screen joins to
 * show the room's video.
 */
class LivePickViewModel : ViewModel() {

    private val picks = PickList()
    private val errors = MutableLiveData<ErrorMessage>()

    fun picks(): PickList = picks

    fun errors(): MutableLiveData<ErrorMessage> = errors

    /**
     * Each call asks for a new list; the screen's change button calls it again. A failure or a
     * result other than 1 posts an error and leaves the held list as it is.
     */
    fun loadPicks() {
        LivePickManager.holder.get().start()
        val params = AppUtils.getCommonParams()
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/pick/list"), RequestParams(params),
            object : JSONHttpResponseHandler<Any>(LivePickResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    errors.setValue(ErrorMessage(-999, ""))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    val list = (response as LivePickResponse).data?.list
                    if (response.result == 1 && list != null) {
                        picks.setValue(list)
                    } else {
                        errors.setValue(ErrorMessage(response.result, response.msg ?: ""))
                    }
                }
            })
    }

    class PickList : MutableLiveData<List<LivePickBean>>() {
        /**
         * Posts a held list again, so the screen joins its channels once more after a resume.
         */
        fun update(list: List<LivePickBean>) {
            setValue(list)
        }
    }
}
