/*
 * Shows a centered notice from an IMWarnAttachment: its text, an optional icon, and optionally a
 * tappable suffix that jumps through JumpHelper. initContentView saves the text view's original
 * colors so that updateContent can restore them when a recycled row gets a notice without its own
 * color. Every path through updateContent first resets what a previous bind may have set:
 * visibility, movementMethod and text color.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import app.log.Logger2
import com.common.other.view.SpannableTextBuilder
import app.ui.binding.ImMsgWarnBinding
import span.ColorClickableSpan
import app.jump.JumpHelper
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.msg.session.extension.IMWarnAttachment
import java.lang.ref.WeakReference

class MsgViewHolderWarnNew(view: View) : MsgViewHolderBaseNew(view) {

    private var contentBinding: ImMsgWarnBinding? = null
    /**
     * Captured once at bind time from the layout, and used to undo a msg_color set by an earlier
     * message on this row.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun initContentView(contentView: View) {
        try {
            contentBinding = ImMsgWarnBinding.bind(contentView)
            defaultTextColors = contentBinding?.warnText?.textColors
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
                "mbinding is null in bindContentView for MsgViewHolderWarnNew, cannot bind content."
            )
            itemView.visibility = View.GONE
            return
        }

        val attachment = message.attachment
        val warnAtte: IMWarnAttachment? = attachment as? IMWarnAttachment
        // A missing attachment or empty msg hides the text and the icon.
        if (warnAtte == null || TextUtils.isEmpty(warnAtte.msg)) {
            localBinding.warnText.visibility = View.GONE
            localBinding.warnIcon.visibility = View.GONE
            return
        }

        localBinding.warnText.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(warnAtte.icon_url)) {
            localBinding.warnIcon.visibility = View.VISIBLE
            ImageLoader.loadDefaultPlaceholder(localBinding.warnIcon, warnAtte.icon_url)
        } else {
            localBinding.warnIcon.visibility = View.GONE
        }

        // Link mode needs both uri_str and uri_type, while uri_param may be null. Missing colors
        // default to gray text (#999999) and an orange link (#FE6434).
        if (!TextUtils.isEmpty(warnAtte.uri_str) &&
            !TextUtils.isEmpty(warnAtte.uri_type)
        ) {
            val msgColor = if (!TextUtils.isEmpty(warnAtte.msg_color))
                warnAtte.msg_color
            else "#999999"

            val btColor = if (!TextUtils.isEmpty(warnAtte.uri_color))
                warnAtte.uri_color
            else "#FE6434"

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // msg_color and uri_color must be valid color strings such as "#RRGGBB".
            localBinding.warnText.setTextColor(Color.parseColor(msgColor))

            appendLinkText(
                warnAtte.msg,
                warnAtte.uri_str,
                btColor,
                warnAtte.uri_type,
                warnAtte.uri_param
            )
        } else {
            // Without msg_color, the text goes back to the layout's color.
            localBinding.warnText.movementMethod = null
            // Clearing movementMethod matters because a row recycled from link mode would
            // otherwise keep LinkMovementMethod handling its touches.
            localBinding.warnText.text = warnAtte.msg
            if (!TextUtils.isEmpty(warnAtte.msg_color)) {
                localBinding.warnText.setTextColor(Color.parseColor(warnAtte.msg_color))
            } else {
                defaultTextColors?.let { localBinding.warnText.setTextColor(it) }
            }
        }
    }
    /**
     * Like the other warn rows, this one is centered, shows no avatar, and ignores long presses.
     */
    override fun isCenterMessage() = true
    override fun isHeadVisible() = false
    override fun isLongClickDisabled() = true

    /**
     * The button text is appended to the warning, and only that tail is spanned. For example,
     * warnStr "Hi " and btStr "Go" give the span [3, 5). LinkMovementMethod must be set, or clicks
     * on the ClickableSpan are not delivered.
     */
    private fun appendLinkText(
        warnStr: String,
        btStr: String,
        btColor: String,
        url_type: String,
        uri_params: String?
    ) {
        val localBinding = contentBinding ?: return
        val sb = SpannableTextBuilder(rootView.context)
        sb.appendText(warnStr + btStr)
        val indexOfBt = warnStr.length
        val lenOfBt = indexOfBt + btStr.length
        localBinding.warnText.movementMethod = LinkMovementMethod.getInstance()
        sb.spannable.setSpan(
            UrlClickSpan(url_type, uri_params, Color.parseColor(btColor)),
            indexOfBt,
            lenOfBt,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        localBinding.warnText.text = sb.spannable
    }


    /**
     * The activity is looked up in ActivityStack at click time, not taken from the row's context,
     * and is passed on wrapped in a WeakReference.
     */
    private class UrlClickSpan(
        private val urlType: String,
        private val uriParams: String?,
        color: Int
    ) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {
            JumpHelper.jumpByKey(
                WeakReference(ActivityStack.getCurrentActivity()),
                urlType,
                uriParams
            )
        }
    }
}
