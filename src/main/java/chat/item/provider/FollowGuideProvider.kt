/*
 * Binds the follow prompt row in a chat and follows the call's peer when its button is tapped.
 * convert sets the button text from followState and rebinds the click listener. The companion
 * onFollowClick filters taps, and followUser posts the follow request. FollowRequestCallback then
 * updates the shared bean and the same button when the server confirms.
 */
package chat.item.provider

import android.view.View
import android.widget.TextView
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import net.HttpClient
import app.storage.SettingKeys
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

class FollowGuideProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        // A followState of 1 means the peer is already followed, so the button text is blanked;
        // any other value shows the follow prompt.
        if (data.followState == 1) {
            helper.getView<TextView>(R.id.msg_follow_bt).text =
                    ""
        } else {
            helper.getView<TextView>(R.id.msg_follow_bt).text =
                    AppUtils.getString(R.string.av_click_follow)
        }
        helper.getView<TextView>(R.id.msg_follow_bt).setOnClickListener { view ->
            onFollowClick(data, this@FollowGuideProvider, view)
        }
    }

    override fun layout(): Int = R.layout.item_video_follow_guide_layout

    override fun viewType(): Int {
        return 3
    }

    companion object {
        private fun onFollowClick(
            bean: AvChatMesBean,
            provider: FollowGuideProvider,
            view: View
        ) {
            // Taps on a row whose bean already has followState 1 do nothing.
            if (bean.followState != 1) {
                provider.followUser(view as TextView, bean)
            }
        }
    }

    private fun followUser(view: TextView, data: AvChatMesBean) {
        val map = AppUtils.getCommonParams()
        // The followed uid is the current call peer's, taken from AgoraAVChatManager, not a field
        // of the bean.
        map!!.put(SettingKeys.uidKey, AgoraAVChatManager.getInstance().peerUid)
        val url = DomainConfig.prefixApiUrl("/live/fans/follow")
        HttpClient.post(
            url, RequestParams(map), FollowRequestCallback(
                data, view,
                HttpBaseResponse::class.java
            )
        )
    }

    class FollowRequestCallback(
        private val bean: AvChatMesBean,
        private val view: TextView,
        responseClass: Class<HttpBaseResponse>,
    ) : JSONHttpResponseHandler<HttpBaseResponse>(
        responseClass
    ) {

        /**
         * A result of 1 means success. The bean is marked followed so later binds blank the
         * button, and the button is blanked now. Any other result shows the server message as a
         * toast.
         */
        override fun onSuccess(response: HttpBaseResponse) {
            if (response.result == 1) {
                AppUtils.showToast(R.string.follow_success)
                AgoraAVChatManager.getInstance().setInviteAccepted(true)
                bean.followState = 1
                view.text =
                        ""
            } else {
                AppUtils.showToast(response.msg)
            }
        }
    }
}
