/*
 * Builds the translation tips row as one spannable: an inline icon followed by coloured text from
 * a string resource, assigned to the tip TextView.
 */
package chat.item.provider

import android.graphics.Color
import android.widget.TextView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import item.ColorTextTip
import item.IconTipDrawable
import app.density.DensityUtils
import span.SpannableBuilder
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean

/**
 * @Description: 翻译tips item
 */
class TranslateTipsItemProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun viewType(): Int {
        return 9
    }

    override fun layout(): Int {
        return R.layout.item_video_tran_tips
    }

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        val span = SpannableBuilder()
        // The icon bitmap is decoded at 21dp by 21dp, the same size the drawable is drawn at, with
        // a 2dp left margin and a 4dp right margin.
        span.addSpan(
            IconTipDrawable(
                mContext,
                AppUtils.decodeScaledBitmap(
                    mContext.resources,
                    R.drawable.ic_av_tran_tips_icon,
                    DensityUtils.dp2px(21.toFloat()),
                    DensityUtils.dp2px(21.toFloat())
                ),
                DensityUtils.dp2px(21.toFloat()),
                DensityUtils.dp2px(21.toFloat())
            )
                .setMarginLeft(DensityUtils.dp2px(2.toFloat()))
                .setMarginRight(DensityUtils.dp2px(4.toFloat()))
                .setAlign(2)
        )
        // The text colour is parsed from a fixed ARGB string, so any change here must keep the
        // #AARRGGBB form that parseColor accepts.
        span.addSpan(ColorTextTip(AppUtils.getString(R.string.netcall_att_chat_tips_free), Color.parseColor("#FFFFE17D")))
        helper.getView<TextView>(R.id.msg_tran_self_layout_tips_t).text = span.build()
    }

}
