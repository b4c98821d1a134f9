/*
 * Binds a row saying the peer has been followed. It looks up the sender's user info through the
 * chat message query, shows the avatar with a circle crop, and sets a fixed turquoise notice text.
 */
package chat.item.provider

import android.widget.ImageView
import app.holder.ConfigHolder
import app.util.AppUtils
import chat.ChatFacade
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import android.widget.TextView

class FollowedMsgProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        val messageQuery = ChatFacade.getMessageQuery()
        var user: UserInfo? = null
        // The account falls back from fromAccount to the call peer uid, then to an empty string.
        // When no message query exists, user stays null and a null avatar URL is passed to the
        // loader.
        if (null != messageQuery) {
            user = messageQuery.getUserInfo(data.fromAccount
                     ?: AgoraAVChatManager.getInstance().peerUid
                     ?: "")
        }
        ConfigHolder.getConfig().loadUrlAdvanced(
            helper.getView(R.id.msg_headimg) as ImageView,
            user?.avatar, null, R.drawable.icon_unread_msg_face,
            R.drawable.icon_unread_msg_face, CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP, 0
        )
        helper.getView<TextView>(R.id.tv_content).let {
            it.setTextColor(AppUtils.getAppColor(R.color.turquoise_blue))
            it.text = AppUtils.getString(R.string.av_followed)
        }
    }

    override fun layout(): Int = R.layout.item_video_follow_layout

    override fun viewType(): Int {
        return 4
    }

}
