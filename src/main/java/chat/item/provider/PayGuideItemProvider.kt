/*
 * Renders the paid-messaging guide row. The bean's content is used as a format pattern and filled
 * with the remaining seconds, the result is shown as HTML, and tapping the text opens the pay
 * dialog.
 */
package chat.item.provider

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean
import app.jump.JumpHelper

/**
 * @Description: 付费发消息item
 */
class PayGuideItemProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun viewType(): Int {
        return 6
    }

    override fun layout(): Int {
        return R.layout.item_video_pay_guide_layout
    }

    /**
     * content is the format pattern, so with a delay of 15 its first placeholder receives 45.
     */
    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        // 从第60秒开始
        val content = String.format(data.content, 60 - data.delay)
        helper.getView<TextView>(R.id.msg_guide_pay_text).text = Html.fromHtml(content)
        helper.getView<TextView>(R.id.msg_guide_pay_text).setOnClickListener { v -> onPayGuideClick(v) }
    }

    /**
     * 付费弹窗强制弹出
     *
     */
    private fun onPayGuideClick(v: View) {
        JumpHelper.openPayDialog()
    }
}
