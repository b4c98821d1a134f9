/*
 * Binds a gift message row with the sender's avatar, then the message content followed by an
 * inline gift icon. The text is assembled in a SpannableBuilder and set once from build().
 */
package chat.item.provider

import android.text.style.DynamicDrawableSpan
import android.widget.ImageView
import app.holder.ConfigHolder
import app.urlconfig.DomainConfig
import app.util.AppUtils
import chat.ChatFacade
import cn.iwgang.simplifyspan.view.NetTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import app.density.DensityUtils
import span.SpannableBuilder
import item.TappableSpanItem
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean

class GiftMsgProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        val messageQuery = ChatFacade.getMessageQuery()
        var user: UserInfo? = null
        if (null != messageQuery) {
            // Unlike FollowedMsgProvider, there is no fallback to the peer uid; a null fromAccount
            // looks up the empty string.
            user = messageQuery.getUserInfo(
                data.fromAccount ?: ""
            )
        }
        ConfigHolder.getConfig().loadUrlAdvanced(
            helper.getView(R.id.msg_headimg) as ImageView,
            user?.avatar, null, R.drawable.icon_unread_msg_face,
            R.drawable.icon_unread_msg_face, CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP, 0
        )
        helper.getView<NetTextView>(R.id.msg_content).let {
            // Text is white when isSelf is 1 and turquoise otherwise.
            it.setTextColor(AppUtils.getAppColor(if (data.isSelf == 1) R.color.white else R.color.turquoise_blue))
            val builder = SpannableBuilder()
            builder.append(data.content)
            // The gift icon span is added only for a non-blank giftId; a null or blank id leaves
            // the plain content. The image URL comes from DomainConfig.getGiftImageUrl, and the
            // icon is 20x20 dp with 2 dp of padding, centered on the text line.
            data.giftId?.let { gid ->
                if (gid.isNotBlank())
                    builder.addSpan(
                        TappableSpanItem(it, DomainConfig.getGiftImageUrl(data.giftId),
                            DensityUtils.dp(20f), DensityUtils.dp(20f))
                            .setPadding(DensityUtils.dp(2f))
                            .setAlignment(DynamicDrawableSpan.ALIGN_CENTER)
                    )
            }

            it.text = builder.build()
        }
    }

    override fun layout(): Int {
        return R.layout.item_video_gift_msg_layout
    }

    override fun viewType(): Int {
        return 2
    }
}
