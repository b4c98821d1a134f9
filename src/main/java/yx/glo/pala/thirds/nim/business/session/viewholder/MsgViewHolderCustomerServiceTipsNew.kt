/*
 * Shows a customer-service tip as a centered line with no bubble and no avatar, filled from the
 * bean of a NewCustomerServiceAttachment. initContentView must bind the layout first, and a null
 * binding makes updateContent hide the row. Styling depends on
 * CustomerServiceHelper.isNobleCustomerService for the message's session. That branch sets one
 * text colour and background drawable, and shows the two humanStart markers only for msg_type
 * "human_start". The other branch sets a second colour and background and always hides both
 * markers.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.graphics.Color
import android.view.View
import app.ui.binding.NimMessageItemCustomerServiceTipsBinding
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.NewCustomerServiceAttachment
import yx.glo.pala.thirds.nim.bean.CustomerServiceHelper

/**
 * 聊天信息 - Tips样式
 */
class MsgViewHolderCustomerServiceTipsNew(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Null until initContentView binds successfully, and reset to null if binding throws.
     */
    private var contentBinding: NimMessageItemCustomerServiceTipsBinding? = null // ViewBinding 实例

    private fun contentBindingOrNull(): NimMessageItemCustomerServiceTipsBinding? { return contentBinding }

    override fun isShowBubble(): Boolean {
        return false
    }
    override fun isHeadVisible(): Boolean {
        return false
    }
    override fun getLeftBubbleBackground(): Int {
        return R.drawable.shape_trans_bg
    }

    override fun isCenterMessage(): Boolean {
        return true
    }

    /**
     * 内容区域点击事件(仅限点击内容区域)
     */
    override fun onContentClick() {
        //nodo
    }

    /**
     * 按是否为贵族客服设置文字颜色和背景
     */
    override fun updateContent() {
        // When the binding is null, the run branch logs and hides the whole itemView.
        contentBindingOrNull()?.apply {
            var ext = message?.attachment
            // Text, colours and markers are touched only when the attachment has this type and its
            // bean is non-null. Otherwise no view is changed.
            if (ext is NewCustomerServiceAttachment) {
                val bean = ext.bean
                if (bean != null) {
                    contentText.text =  bean.content

                    // The session id is passed as message?.sessionId, so it may be null when it
                    // reaches the helper.
                    if ((CustomerServiceHelper.isNobleCustomerService(message?.sessionId))) {
                        contentText.setTextColor(Color.parseColor("#C98548"))
                        bubbleLayout.setBackgroundResource(R.drawable.shape_round_white_8dp_bg)
                        // Example: msg_type "human_start" shows both markers, and any other value,
                        // including null, hides both.
                        if (bean?.msg_type == "human_start") {
                            humanStartLeft.visibility  = View.VISIBLE
                            humanStartRight.visibility  = View.VISIBLE
                        } else {
                            humanStartLeft.visibility  = View.GONE
                            humanStartRight.visibility  = View.GONE
                        }

                    } else {
                        // In the non-noble branch both markers are hidden whatever msg_type holds.
                        contentText.setTextColor(Color.parseColor("#999999"))
                        bubbleLayout.setBackgroundResource(R.drawable.shape_round_white_80_8dp_bg)
                        humanStartLeft.visibility  = View.GONE
                        humanStartRight.visibility  = View.GONE
                    }
                }

            }

        } ?: run {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderCustomerServiceTipsNew")
            itemView.visibility = View.GONE
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.nim_message_item_customer_service_tips
    }

    /**
     * A ClassCastException and any other exception are each logged separately and both leave
     * contentBinding null.
     */
    override fun initContentView(contentViewHolder: View) {
        try {
            contentBinding = NimMessageItemCustomerServiceTipsBinding.bind(contentViewHolder)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding NimMessageItemCustomerServiceTipsBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding NimMessageItemCustomerServiceTipsBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        }
    }
}
