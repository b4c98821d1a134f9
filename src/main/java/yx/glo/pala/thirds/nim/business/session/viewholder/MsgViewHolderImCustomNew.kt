/*
 * Displays a custom text message with an optional HTML tip line and aligns it to the sender's
 * side. initContentView stores the view binding, and updateContent sets the message text from an
 * IMCustomAttachment. It then shows tips_to for received messages or tips_from for sent ones, but
 * only when both the message text and that tip are non-empty. Alignment is applied last by
 * updateLayoutGravity, which sets both containers to START or END by direction.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ImCustomMsgItemBinding
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.IMCustomAttachment

class MsgViewHolderImCustomNew(view: View) : MsgViewHolderBaseNew(view) {
    private var itemBinding: ImCustomMsgItemBinding? = null

    override fun getContentLayoutId(): Int {
        return R.layout.msg_item_im_custom
    }

    /**
     * The safe casts mean a container whose params are not LinearLayout.LayoutParams keeps its
     * current gravity, without an error.
     */
    private fun updateLayoutGravity() {
        val currentBinding = itemBinding ?: return

        if (isReceivedMessage()) {
            (currentBinding.dynamicParent.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.START
            (currentBinding.textBodyParent.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.START
        } else {
            (currentBinding.dynamicParent.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.END
            (currentBinding.textBodyParent.layoutParams as? LinearLayout.LayoutParams)?.gravity = Gravity.END
        }
    }

    override fun updateContent() {
        val currentBinding = itemBinding
        if (currentBinding == null) {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderImCustomNew, cannot bind content.")
            itemView.visibility = View.GONE
            return
        }

        // A different attachment type skips all text updates, but alignment is still applied
        // below.
        val attachment = message.attachment as? IMCustomAttachment
        attachment?.let {
            // The text is set before the empty check, so an empty msg still clears the previous
            // text.
            currentBinding.textBody.text = it.msg

            // With an empty msg the whole tips area is hidden, and tips_to and tips_from are
            // ignored.
            if (TextUtils.isEmpty(it.msg)) {
                currentBinding.tipsLayout.visibility = View.GONE
                // This return leaves only the let block, so updateLayoutGravity still runs when msg
                // is empty.
                return@let
            }

            currentBinding.tipsLayout.visibility = View.VISIBLE

            if (isReceivedMessage()) {
                // Received messages use tips_to and sent messages use tips_from; each is parsed as
                // HTML before display.
                if (!TextUtils.isEmpty(it.tips_to)) {
                    currentBinding.tipsText.visibility = View.VISIBLE
                    currentBinding.tipsText.text = Html.fromHtml(it.tips_to + "")
                } else {
                    currentBinding.tipsText.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(it.tips_from)) {
                    currentBinding.tipsText.visibility = View.VISIBLE
                    currentBinding.tipsText.text = Html.fromHtml(it.tips_from + "")
                } else {
                    currentBinding.tipsText.visibility = View.GONE
                }
            }
        }
        // Runs after every non-null binding, whether or not the attachment matched or had text.
        updateLayoutGravity()
    }

    /**
     * Any binding exception leaves itemBinding null, and updateContent then hides the row.
     */
    override fun initContentView(contentView: View) {
        try {
            itemBinding = ImCustomMsgItemBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding ImCustomMsgItemBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding ImCustomMsgItemBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        }
    }

}
