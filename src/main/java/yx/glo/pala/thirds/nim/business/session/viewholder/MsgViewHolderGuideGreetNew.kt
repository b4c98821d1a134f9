/*
 * Shows a centered guide card without bubble or avatar that invites the user to start a video
 * call. initContentView stores the view binding, and updateContent fills the title, content and
 * button labels from a GuideAvChatAttachment. updateContent then shows one of two button layouts
 * depending on whether the host P2PMessageActivity reports isFree equal to 1. Both layouts get
 * click handlers that start a video call to the attachment's to_uid through AgoraAVChatManager,
 * tagged "im_1v1_guide".
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.animation.ValueAnimator
import android.view.View
import com.mt.sdk.core.utils.uifactory.anim.AnimFactory
import app.ui.binding.ImMsgGuideAvchatBinding
import click.ClickListenerWrapper
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.msg.session.extension.GuideAvChatAttachment
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

class MsgViewHolderGuideGreetNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Null until initContentView binds successfully, and null again after any binding failure.
     */
    private var itemBinding: ImMsgGuideAvchatBinding? = null

    override fun getContentLayoutId(): Int {
        return R.layout.im_msg_guide_avchat
    }



    override fun initContentView(contentView: View) {
        try {
            itemBinding = ImMsgGuideAvchatBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding ImMsgGuideAvchatBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding ImMsgGuideAvchatBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        }
    }

    /**
     * Starts a video call from the current top activity to ga.to_uid. The three middle arguments
     * are null and "im_1v1_guide" is passed as the last argument.
     */
    private fun onPrimaryGuideClick(ga: GuideAvChatAttachment, view: View) {
        AgoraAVChatManager.getInstance().startCall(
            ActivityStack.getCurrentActivity(),
            ga.to_uid,
            AgoraAVChatType.VIDEO,
            null,
            null,
            null,
            "im_1v1_guide"
        )
    }

    /**
     * Makes the same call as onPrimaryGuideClick, so either button starts the same video call.
     */
    private fun onSecondaryGuideClick(ga: GuideAvChatAttachment, view: View) {
        AgoraAVChatManager.getInstance().startCall(
            ActivityStack.getCurrentActivity(),
            ga.to_uid,
            AgoraAVChatType.VIDEO,
            null,
            null,
            null,
            "im_1v1_guide"
        )
    }

    override fun updateContent() {
        val currentBinding = itemBinding
        if (currentBinding == null) {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderGuideGreetNew, cannot bind content.")
            // Hides the row when binding failed, rather than showing an unfilled card.
            itemView.visibility = View.GONE
            return
        }

        // A non-guide attachment returns early, leaving the texts and click listeners from any
        // earlier binding in place.
        val ga = message.attachment as? GuideAvChatAttachment
        if (ga == null) {
            return
        }

        currentBinding.avTitle.text = ga.title
        currentBinding.avContent.text = ga.content
        currentBinding.avBt.text = ga.btn_str
        // Both button layouts use the same btn_str label, because only one of them is visible at a
        // time.
        currentBinding.avBt2.text = ga.btn_str

        try {
            // When the row is hosted outside P2PMessageActivity, activityContext is null, the
            // comparison with 1 is false, and the standard layout is shown.
            val activityContext = rootView.context as? P2PMessageActivity
            if (activityContext?.isFree == 1) {
                currentBinding.avBtLayoutFree.visibility = View.VISIBLE
                currentBinding.avBtLayout.visibility = View.GONE

                // Apply animation using AnimFactory
                AnimFactory().startJellyAnim(currentBinding.avBtLayoutFree, 1.1f, 1000L, ValueAnimator.INFINITE)

            } else {
                currentBinding.avBtLayoutFree.visibility = View.GONE
                currentBinding.avBtLayout.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            currentBinding.avBtLayoutFree.visibility = View.GONE
            currentBinding.avBtLayout.visibility = View.VISIBLE
        }

        // Listeners are set on both layouts whatever their visibility, and each rebind replaces
        // them so they capture the current attachment.
        currentBinding.avBtLayout.setOnClickListener(
            ClickListenerWrapper(View.OnClickListener { v -> onPrimaryGuideClick(ga, v) })
        )
        currentBinding.avBtLayoutFree.setOnClickListener(
            ClickListenerWrapper(View.OnClickListener { v -> onSecondaryGuideClick(ga, v) })
        )
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * The row is laid out centered, with no bubble and no avatar, matching the two neighbouring
     * overrides.
     */
    override fun isCenterMessage(): Boolean {
        return true
    }

    override fun isHeadVisible(): Boolean {
        return false
    }
}
