/*
 * Renders a fixed, centered fraud-risk warning in the shared warn layout. The message's attachment
 * is never read, so every row of this type looks the same. Html.fromHtml turns the strong/font
 * markup into a bold red (#ff464a) phrase. If binding the layout failed, the row is hidden
 * instead.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.Html
import android.view.View
import app.log.Logger2
import app.ui.binding.ImMsgWarnBinding
import yx.glo.pala.R

class MsgViewHolderWarnPayNew(view: View) : MsgViewHolderBaseNew(view) {

    private var contentBinding: ImMsgWarnBinding? = null

    override fun initContentView(contentView: View) {
        try {
            contentBinding = ImMsgWarnBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding ImMsgWarnLayoutBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding ImMsgWarnLayoutBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            contentBinding = null
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_msg_warn_layout
    }

    override fun updateContent() {
        val localBinding = contentBinding
        if (localBinding == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderWarnPayNew, cannot bind content."
            )
            itemView.visibility = View.GONE
            return
        }

        // The text is set on every bind, so a recycled row always shows this constant notice.
        localBinding.warnText.text = Html.fromHtml("警惕！涉及财产或账户等信息(如银行卡，手机号)，可能存在 <strong><font color='#ff464a'>欺诈风险！<font/></strong> ")
    }
    /**
     * Centered, with no avatar and long presses ignored, matching the other warn holders.
     */
    override fun isCenterMessage() = true
    override fun isHeadVisible() = false
    override fun isLongClickDisabled() = true
}
