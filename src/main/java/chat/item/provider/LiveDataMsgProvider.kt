/*
 * Binds a chat message row showing the sender's avatar, the message text and its translation, with
 * a background chosen by whether the message is the user's own. The sender is looked up by
 * fromAccount through the chat message query. When there is no query, the avatar URL is null.
 */
package chat.item.provider

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.holder.ConfigHolder
import chat.ChatFacade
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean

class LiveDataMsgProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        val messageQuery = ChatFacade.getMessageQuery()
        var user: UserInfo? = null
        if (null != messageQuery) {
            user = messageQuery.getUserInfo(
                data.fromAccount ?: ""
            )
        }
        // Only an isSelf of 1 gets the self background; 0, null or any other value gets the other
        // one. Both branches set a background, so a recycled row never keeps the wrong one.
        if (data.isSelf != 1) {
            helper.getView<LinearLayout>(R.id.msg_translate_layout).setBackgroundResource(
                R.drawable.shape_agora_video_content_bg
            )
        } else {
            helper.getView<LinearLayout>(R.id.msg_translate_layout).setBackgroundResource(
                R.drawable.shape_agora_video_content_self_bg
            )
        }
        ConfigHolder.getConfig().loadUrlAdvanced(
            helper.getView(R.id.msg_headimg) as ImageView,
            user?.avatar, null, R.drawable.icon_unread_msg_face,
            R.drawable.icon_unread_msg_face, CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP, 0
        )
        // Both texts are set on every bind, so a null translateContent empties the translation
        // view instead of keeping a previous row's text.
        helper.getView<TextView>(R.id.msg_content).text = data.content
        helper.getView<TextView>(R.id.msg_translate_content).text = data.translateContent
    }

    override fun layout(): Int {
        return R.layout.item_video_livedata_msg_layout
    }

    override fun viewType(): Int {
        return 8
    }

}
