/*
 * Renders a comment left on a dynamic post. It shows the comment text, a preview card of the post,
 * a tip line, and left or right alignment by message direction. initContentView binds
 * msg_item_dynamic_comment, and updateContent hides the item if that binding is null. Each bind
 * first sizes dynamicParent and the card from the screen width. It then fills the card from the
 * attachment's dynamic, using the first image for "pic" posts and otherwise the video's post
 * image. Gravity is START for received messages and END for sent ones. Tapping the card opens the
 * dynamic's detail, and a long press goes to the base class's longClickListener.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.binding.MsgItemDynamicCommentBinding
import app.density.DensityUtils
import app.jump.JumpHelper
import app.log.Logger2
import app.util.AppUtils
import app.util.ImageLoader
import app.util.ScreenUtils2
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.DynamicCommentAttachment
import yx.glo.pala.data.bean.dynamic.Dynamic

/**
 * 动态评论的展示
 */
class MsgViewHolderDynamicCommentNew(view : View) : MsgViewHolderBaseNew(view) {
    private var contentBinding: MsgItemDynamicCommentBinding? = null // ViewBinding 实例

    override fun initContentView(contentViewHolder: View) {
        try {
            contentBinding = MsgItemDynamicCommentBinding.bind(contentViewHolder)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding MsgItemDynamicCommentBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding MsgItemDynamicCommentBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        }
    }
    override fun updateContent() {
        contentBinding?.apply {
            val attach = message?.attachment
            // Any other attachment type gives a null bean. textBody is then set to null text and
            // the card is hidden.
            var bean: DynamicCommentAttachment? = if (attach is DynamicCommentAttachment) attach else null
            // Everything below, including widths, tips and gravity, is set on every bind so
            // that no view keeps what it showed for a previous message.
            run {
                textBody.text = bean?.bqmmContent?.content

                val resources: Resources = root.context.getResources()
                // Subtracts the session avatar size plus 12dp on both sides. Example: screenWidth
                // 1080, avatar 120 and dpToPx(12f) returning 36 give 1080 - (120 + 36) * 2 = 768.
                val widthPixels =
                    (ScreenUtils2.screenWidth - (resources.getDimension(R.dimen.avatar_size_in_session) + DensityUtils.dpToPx(
                        12f
                    )) * 2).toInt()
                // The existing params object is changed in place rather than replaced.
                val parentLayoutParams = dynamicParent.getLayoutParams()
                parentLayoutParams.width = widthPixels

                val childLayoutParams = dynamicTopLayout.giftTop.getLayoutParams() as FrameLayout.LayoutParams
                // The card is narrower than its parent by bubble_head_margin_horizontal on each
                // side. Example: 768 - 24 * 2 = 720.
                childLayoutParams.width =
                    (widthPixels - resources.getDimension(R.dimen.bubble_head_margin_horizontal) * 2).toInt()
                if (bean?.dynamic != null) {
                    val dynamic = bean?.dynamic
                    dynamicTopLayout.giftTop.visibility = View.VISIBLE
                    var url: String? = null

                    // A "pic" post with at least one image uses the first image URL and hides the
                    // play icon. Otherwise a non-null video uses its post image and shows the
                    // icon. If neither applies, url stays null and the play icon keeps its
                    // previous visibility.
                    if ("pic" == dynamic?.type && dynamic?.imgs != null && dynamic?.imgs!!.size > 0) {
                        dynamicTopLayout.giftTopPlayImg.visibility = View.GONE
                        url = dynamic?.imgs!![0]?.url
                    } else if (dynamic?.video != null) {
                        dynamicTopLayout.giftTopPlayImg.visibility = View.VISIBLE
                        url = dynamic?.video?.post
                    }
                    ImageLoader.loadDefaultPlaceholder(dynamicTopLayout.giftTopImg,url)

                    dynamicTopLayout.giftTopContent.text = dynamic?.content

                    // dynamic is non-null here because this branch runs only after bean?.dynamic
                    // was checked.
                    dynamicTopLayout.giftTop.setOnClickListener {
                        openDynamic(dynamic!!,it)
                    }
                    dynamicTopLayout.giftTop.setOnLongClickListener(longClickListener)
                } else {
                    dynamicTopLayout.giftTop.visibility = View.GONE
                }

                // Received messages get dynamic_comment_tips1 and sent messages get
                // dynamic_comment_tips2.
                if (isReceivedMessage()) {
                    dynamicTips.text = AppUtils.getString(R.string.dynamic_comment_tips1)
                } else {
                    dynamicTips.text = AppUtils.getString(R.string.dynamic_comment_tips2)
                }

                // The casts require dynamicParent to sit in a FrameLayout and textBodyParent in a
                // LinearLayout. Any other parent makes them throw ClassCastException.
                if (isReceivedMessage()) {
                    (dynamicParent.getLayoutParams() as FrameLayout.LayoutParams).gravity =
                        Gravity.START
                    (textBodyParent.getLayoutParams() as LinearLayout.LayoutParams).gravity =
                        Gravity.START
                } else {
                    (dynamicParent.getLayoutParams() as FrameLayout.LayoutParams).gravity =
                        Gravity.END
                    (textBodyParent.getLayoutParams() as LinearLayout.LayoutParams).gravity =
                        Gravity.END
                }
            }
        } ?: run {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderDynamicCommentNew, cannot bind content.")
            itemView.visibility = View.GONE
        }
    }

    /**
     * Hands the dynamic to JumpHelper.openDynamicDetail with 0 as both other arguments.
     */
    private fun openDynamic(dynamic: Dynamic, view: View) {
        var jumbDy = dynamic
        JumpHelper.openDynamicDetail(0, jumbDy, 0)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.msg_item_dynamic_comment
    }
}
