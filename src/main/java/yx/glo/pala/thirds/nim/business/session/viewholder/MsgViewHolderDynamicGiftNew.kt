/*
 * Builds on MsgViewHolderGiftNew to show a gift sent for a dynamic post, using the
 * msg_item_dynamic_gift layout. Each of initContentView and updateContent runs the parent's
 * version first, then works on this class's own MsgItemDynamicGiftBinding over the same content
 * view. updateContent sizes giftParent and the card from the screen width. When the
 * DynamicGiftAttachment carries a dynamic, it fills the card and a tip line that depends on
 * direction. Without one, it hides both and drops the card's click listener. A null binding hides
 * the whole item after the parent has already bound.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MsgItemDynamicGiftBinding
import app.density.DensityUtils
import app.jump.JumpHelper
import app.log.Logger2
import app.util.AppUtils
import app.util.ImageLoader
import app.util.ScreenUtils2
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.DynamicGiftAttachment
import yx.glo.pala.data.bean.dynamic.Dynamic

/**
 * 礼物消息的展示
 */
class MsgViewHolderDynamicGiftNew(view : View) : MsgViewHolderGiftNew(view) {
    /**
     * Separate from any binding the parent keeps, and null after a failed bind.
     */
    private var contentBinding: MsgItemDynamicGiftBinding? = null // ViewBinding 实例

    override fun initContentView(contentViewHolder: View) {
        // The parent binds the content view before this class binds its own layout over it.
        super.initContentView(contentViewHolder)
        try {
            contentBinding = MsgItemDynamicGiftBinding.bind(contentViewHolder)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding MsgItemDynamicGiftBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding MsgItemDynamicGiftBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        }
    }

    override fun updateContent() {
        // The parent's content is filled first. If contentBinding is null, only the run branch
        // below hides itemView.
        super.updateContent()
        // Check if ViewBinding is initialized
        contentBinding?.apply {
            // bind data to views
            val resources: Resources = rootView.context.getResources()
            // Takes the avatar size, the bubble margin and 12dp off each side. Example: 1080 -
            // (120 + 24 + 36) * 2 = 720. The value stays a Float until toInt().
            val widthPixels =
                ScreenUtils2.screenWidth - (resources.getDimension(R.dimen.avatar_size_in_session) + resources.getDimension(
                    R.dimen.bubble_head_margin_horizontal
                ) + DensityUtils.dpToPx(12f)) * 2
            val parentLayoutParams =
                giftParent.getLayoutParams()
            parentLayoutParams.width =
                widthPixels.toInt()

            // Unlike the comment holder, the card gets the same width as giftParent, with no extra
            // margin taken off.
            val childLayoutParams =
                topLayout.giftTop.getLayoutParams() as FrameLayout.LayoutParams
            childLayoutParams.width =
                widthPixels.toInt()

            val attach = message?.attachment
            var bean: DynamicGiftAttachment? = if (attach is DynamicGiftAttachment) attach else null

            // The card contents and tipsText are filled only when the attachment carries a dynamic;
            // otherwise the card and tipsText are hidden.
            if (bean?.dynamic != null) {
                val dynamic = bean?.dynamic
                topLayout.giftTop.visibility = View.VISIBLE
                tipsText.visibility = View.VISIBLE
                var url: String? = null

                // First image for a "pic" post with images, otherwise the video's post image with
                // the play icon shown. When neither matches, url stays null.
                if (dynamic?.type == "pic" && dynamic?.imgs != null && dynamic!!.imgs.size > 0) {
                    topLayout.giftTopPlayImg.visibility = View.GONE
                    url = dynamic?.imgs!![0]?.url
                } else if (dynamic?.video != null) {
                    topLayout.giftTopPlayImg.visibility = View.VISIBLE
                    url = dynamic?.video?.post
                }
                ImageLoader.loadDefaultPlaceholder(topLayout.giftTopImg,url)

                topLayout.giftTopContent.text =
                    bean?.dynamic?.content

                // dynamic is known non-null inside this branch, so the !! holds.
                topLayout.giftTop.setOnClickListener {
                    openDynamic(dynamic!!,it)
                }
                topLayout.giftTop.setOnLongClickListener(longClickListener)


                // The tip depends on direction: dynamic_gift_tips1 for received messages and
                // dynamic_gift_tips2 for sent ones.
                if (isReceivedMessage()) {
                    tipsText.text =
                        AppUtils.getString(R.string.dynamic_gift_tips1)
                } else {
                    tipsText.text =
                        AppUtils.getString(R.string.dynamic_gift_tips2)
                }
            } else {
                topLayout.giftTop.visibility = View.GONE
                // Clearing the listener means the hidden card keeps no reference to a dynamic from
                // an earlier bind.
                topLayout.giftTop.setOnClickListener(null)
                tipsText.visibility = View.GONE
            }
        } ?: run {
            Logger2.e("ViewBindingError", "dynamicGiftBinding is null in bindContentView for MsgViewHolderDynamicGiftNew, cannot bind content.")
            itemView.visibility = View.GONE
        }
    }
    /**
     * Opens the dynamic's detail through JumpHelper with 0 for both other arguments.
     */
    private fun openDynamic(dynamic: Dynamic, view: View) {
        var jumbDy = dynamic

        JumpHelper.openDynamicDetail(0, jumbDy, 0)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.msg_item_dynamic_gift
    }
}
