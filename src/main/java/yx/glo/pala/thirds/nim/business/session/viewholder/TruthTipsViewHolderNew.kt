/*
 * Shows a centred tip line, with no avatar, for messages whose attachment is a
 * TruthTipsAttachment. It renders the attachment's guideTips as HTML, and tapping the line calls
 * askTruth on the foreground P2PMessageActivity. initContentView stores the layout binding in
 * mbinding, and updateContent reads it on every bind. If binding failed, updateContent hides the
 * whole item instead of filling it.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.View
import app.ui.binding.TruthTipsLayoutBinding
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.msg.session.extension.TruthTipsAttachment
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity

/**
 * 求真话贴示消息
 */
class TruthTipsViewHolderNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Null until initContentView binds successfully, and reset to null when binding throws.
     */
    private var mbinding: TruthTipsLayoutBinding? = null

    override fun initContentView(contentView: View) {
        try {
            // Any binding exception is logged and swallowed. ClassCastException gets its own
            // message, so a bad layout never crashes the list.
            this.mbinding = TruthTipsLayoutBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding ImTruthTipsLayoutBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            this.mbinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding ImTruthTipsLayoutBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            this.mbinding = null
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_truth_tips_layout
    }

    override fun updateContent() {
        // The mutable property is copied to a local so the null check smart-casts.
        val currentMbinding = mbinding
        if (currentMbinding != null) {
            val message = message

            val attachment = message.attachment
            // Messages with any other attachment type leave the text and listener exactly as they
            // were.
            if (attachment is TruthTipsAttachment
            ) {
                val tipsAttachment = attachment
                // An empty guideTips clears the text and click listener.
                if (!TextUtils.isEmpty(tipsAttachment.guideTips)) {
                    // Markup in guideTips is parsed, so tags style the text rather than appearing
                    // literally.
                    currentMbinding.tipsText.text = Html.fromHtml(tipsAttachment.guideTips)
                    // The listener is set on every bind, replacing whatever an earlier message
                    // left on this view.
                    currentMbinding.tipsText.setOnClickListener { view -> onAskTruthClicked(view) }
                } else {
                    currentMbinding.tipsText.text = null
                    currentMbinding.tipsText.setOnClickListener(null)
                }
            }
        } else {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for TruthTipsViewHolderNew, cannot bind content."
            )

            // Hiding the item avoids showing an empty tip when the binding is missing.
            itemView.visibility = View.GONE
        }
    }

    /**
     * A tap does nothing unless the current activity is a P2PMessageActivity.
     */
    private fun onAskTruthClicked(view: View) {
        val currentActivity = ActivityStack.getCurrentActivity()
        if (currentActivity is P2PMessageActivity
        ) {
            val p2PMessageActivity = currentActivity
            p2PMessageActivity.askTruth()
        }
    }

    override fun isCenterMessage(): Boolean {
        return true
    }

    override fun isHeadVisible(): Boolean {
        return false
    }
}
