/*
 * Renders a gift message row in a chat session and mirrors its layout depending on whether the
 * message was received or sent. initContentView creates the view binding once and keeps it in
 * itemBinding. updateContent reads that binding: it first flips alignment rules, gravities and
 * margins for the current direction, then fills the icon, name, count and coin or tip texts from a
 * GiftAttachment. If binding failed, itemBinding stays null and updateContent hides the whole row
 * instead of drawing it.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.density.DensityUtils
import app.ui.binding.MsgItemGiftBinding
import app.model.ImageLoader
import app.log.Logger2
import res.ResUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.GiftAttachment

open class MsgViewHolderGiftNew @JvmOverloads constructor(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Null until initContentView binds successfully, and reset to null whenever binding throws.
     */
    private var itemBinding: MsgItemGiftBinding? = null
    override fun getContentLayoutId(): Int
    {
        return R.layout.msg_item_gift
    }

    /**
     * Both sides return 0, so received and sent gift rows get the same bubble background value.
     */
    override fun getLeftBubbleBackground(): Int
    {
        return 0
    }

    override fun getRightBubbleBackground(): Int
    {
        return 0
    }

    override fun onContentClick()
    {
        super.onContentClick()
    }


    override fun updateContent()
    {
        // Copied to a local val so the null check smart-casts; the mutable property itself cannot
        // be smart-cast.
        val itemBinding = this.itemBinding
        if (itemBinding == null)
        {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderGiftNew, cannot bind content.")
            // Hiding the row keeps a holder with no binding from showing empty or leftover views.
            itemView.visibility = View.GONE
            return
        }

        val contentBinding = itemBinding.content

        // Assumes giftLayout sits inside a LinearLayout and the two icon views inside a
        // RelativeLayout; any other parent makes these casts throw.
        val params3: LinearLayout.LayoutParams = contentBinding.giftLayout
            .getLayoutParams() as LinearLayout.LayoutParams
        // Each branch sets every rule, gravity and margin that the other branch sets, so a holder
        // that last showed the opposite direction keeps nothing from it.
        if (isReceivedMessage())
        {
            params3.gravity = Gravity.START
            val params1: RelativeLayout.LayoutParams = contentBinding.iconLayout
                .getLayoutParams() as RelativeLayout.LayoutParams
            // The opposite rule is removed before the new one is added, so the view is never left
            // with both start and end alignment from an earlier binding.
            params1.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params1.addRule(RelativeLayout.ALIGN_PARENT_START)
            val params2: RelativeLayout.LayoutParams = contentBinding.imGiftIcon
                .getLayoutParams() as RelativeLayout.LayoutParams
            params2.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params2.addRule(RelativeLayout.ALIGN_PARENT_END)


            val marginStart20: LinearLayout.LayoutParams =
                contentBinding.giftNameText.layoutParams as LinearLayout.LayoutParams
            // Received rows indent the gift name and action text by 20 dp; sent rows use 52 dp
            // instead.
            marginStart20.setMarginStart(DensityUtils.dp2px(20f))

            val marginStart21: LinearLayout.LayoutParams =
                contentBinding.actionText.layoutParams as LinearLayout.LayoutParams
            marginStart21.setMarginStart(DensityUtils.dp2px(20f))

            val marginEnd17: LinearLayout.LayoutParams =
                contentBinding.coinText.layoutParams as LinearLayout.LayoutParams
            marginEnd17.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            // Clears the 17 dp start margin that the sent branch may have left on this view.
            marginEnd17.setMarginStart(0)
            marginEnd17.setMarginEnd(DensityUtils.dp2px(17f))
        }
        else
        {
            params3.gravity = Gravity.END
            val params1: RelativeLayout.LayoutParams = contentBinding.iconLayout
                .getLayoutParams() as RelativeLayout.LayoutParams
            params1.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params1.addRule(RelativeLayout.ALIGN_PARENT_END)
            val params2: RelativeLayout.LayoutParams = contentBinding.imGiftIcon
                .getLayoutParams() as RelativeLayout.LayoutParams
            params2.removeRule(RelativeLayout.ALIGN_PARENT_END)
            params2.addRule(RelativeLayout.ALIGN_PARENT_START)

            val marginStart20: LinearLayout.LayoutParams =
                contentBinding.giftNameText.layoutParams as LinearLayout.LayoutParams
            marginStart20.setMarginStart(DensityUtils.dp2px(52f))

            val marginStart21: LinearLayout.LayoutParams =
                contentBinding.actionText.layoutParams as LinearLayout.LayoutParams
            marginStart21.setMarginStart(DensityUtils.dp2px(52f))

            val marginEnd17: LinearLayout.LayoutParams =
                contentBinding.coinText.layoutParams as LinearLayout.LayoutParams
            marginEnd17.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            marginEnd17.setMarginEnd(0)
            marginEnd17.setMarginStart(DensityUtils.dp2px(17f))
        }

        // If the attachment is not a GiftAttachment, only the layout is updated and the icon and
        // texts keep whatever they showed before.
        val attachment = message.attachment

        if (attachment is GiftAttachment)
        {
            val pic = attachment.pic
            // Received rows show t_giftName and sent rows show giftName.
            val giftname = if (isReceivedMessage()) attachment.t_giftName else attachment.giftName

            ImageLoader().loadUrl(contentBinding.imGiftIcon, pic)

            // For example, a gift name "Rose" with giftNum 3 shows as "Rose ×3".
            contentBinding.giftNameText.text = String.format("%s ×%d", giftname, attachment.giftNum)

            if (isReceivedMessage())
            {
                // A non-empty coin_type takes priority. Otherwise the bean amount is shown with a
                // plus sign, so bean 50 gives "+50" followed by the app_bean string.
                if (!TextUtils.isEmpty(attachment.coin_type))
                {
                    contentBinding.coinText.text = attachment.coin_type
                }
                else
                {
                    contentBinding.coinText.text = String.format(
                        "+%d%s",
                        attachment.bean,
                        ResUtils.getString(R.string.app_bean)
                    )
                }
                contentBinding.actionText.text = ResUtils.getString(R.string.im_gift_receive)
            }
            else
            {
                // Sent rows show fixed tip and action strings and ignore coin_type and bean.
                contentBinding.coinText.text = ResUtils.getString(R.string.im_gift_tips)
                contentBinding.actionText.text = ResUtils.getString(R.string.im_gift_send)
            }
        }


    }

    /**
     * A ClassCastException is caught before the general Exception so it can be logged with its own
     * message. Both paths leave itemBinding null, and updateContent then hides the row.
     */
    override fun initContentView(contentView: View)
    {
        try
        {
            itemBinding = MsgItemGiftBinding.bind(contentView)
        }
        catch (e: ClassCastException)
        {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding MsgItemGiftBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            itemBinding = null
        }
        catch (e: Exception)
        {
            Logger2.e(
                "ViewBindingError",
                "Error binding MsgItemGiftBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            itemBinding = null
        }
    }
}
