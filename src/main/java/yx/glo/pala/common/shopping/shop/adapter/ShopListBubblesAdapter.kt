/*
 * Shows chat-bubble shop items: the name, an optional tag, the description, prices, a date, a
 * status button and a preview bubble. The bubble's background is a nine-patch built from a
 * downloaded bitmap. convert fills the views and calls loadBubble. loadBubble first cancels any
 * earlier load kept in bubbleTargets for the same TextView, so only the latest request can set the
 * background. Button clicks and long clicks go to the ShopButtonActions defaults.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import com.mt.sdk.core.utils.common.ScreenUtils

import config.AnimConfigProvider

import app.ninepatch.NinePatchUtils

import com.bumptech.glide.request.transition.Transition

import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo
import app.density.DensityUtils

import databinding.ShopBubblesItemBinding

class ShopListBubblesAdapter(private val pageType: Int, data: MutableList<ShopInfo>?) :
        BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.shop_list_item_bubbles, data), ShopButtonActions {
    /**
     * Glide target that turns the loaded bitmap into a nine-patch background. It falls back to
     * defaultRes when the load fails, when no nine-patch can be made, or when making one throws.
     */
    class BubbleBackgroundTarget(private val view: TextView, @DrawableRes private val defaultRes: Int) :
            SimpleTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            view.setBackgroundResource(defaultRes)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                NinePatchUtils.create(view.context.resources, resource, null)?.let { drawable ->
                    view.background = drawable
                } ?: view.setBackgroundResource(defaultRes)
            } catch (e: Exception) {
                view.setBackgroundResource(defaultRes)
            }
        }
    }


    /**
     * Holds the last target for each bubble view. Recycled rows reuse the same TextView keys, so
     * the map keeps one entry per view, not per item.
     */
    private val bubbleTargets = HashMap<TextView, BubbleBackgroundTarget>()

    private fun loadBubble(bubbleText: TextView, bubbleUrl: String, @DrawableRes defaultRes: Int) {
        // Clearing the previous target cancels its request, so a slower earlier load cannot
        // overwrite this item's background.
        bubbleTargets[bubbleText]?.let { Glide.with(AnimConfigProvider.getContext()).clear(it) }
        // Caches the decoded resource on disk. The new target is stored so that the next bind of
        // this view can clear it.
        bubbleTargets[bubbleText] = Glide.with(AnimConfigProvider.getContext())
                .asBitmap()
                .load(bubbleUrl)
                .apply(
                        RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(BubbleBackgroundTarget(bubbleText, defaultRes))
    }

    override fun onButtonClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonClick(button, position, info, list, adapter)
    }

    override fun onButtonLongClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonLongClick(button, position, info, list, adapter)
    }

    override fun convert(helper: BaseViewHolder, item: ShopInfo?) {
        var viewBinding: ShopBubblesItemBinding? = ShopBubblesItemBinding.bind(helper.itemView)
        helper.setmHolderRelease {
            viewBinding = null
        }
        item?.let { data ->
            viewBinding?.run {
                name.text = data.name
                if (data.show_tag == 1) {
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                des.text = data.des
                price.text = data.price_info?.price_des
                oriPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                oriPrice.text = data.price_info?.ori_price_des
                // The status text is looked up in buy_status, using buy_entity.status as the key
                // or index.
                statusBtn.text = data.buy_status[data.buy_entity.status]
                dateText.text = data.price_info?.format_date
                bubbleText.text = data.bubble_text
                // The color is applied only when text_color is neither null nor empty.
                // Color.parseColor throws for a string it cannot parse.
                if (data.text_color != null && data.text_color != "") {
                    bubbleText.setTextColor(Color.parseColor(data.text_color))
                }
                loadBubble(bubbleText, data.preview, R.drawable.nim_message_item_right)
                // Sets 26dp of horizontal padding on each side and none vertically, in code, on
                // every bind.
                bubbleText.setPadding(DensityUtils.dp2px(26f), ScreenUtils.dp2px(0f), DensityUtils.dp2px(26f), ScreenUtils.dp2px(0f))
                bindStatusButton(statusBtn, helper.adapterPosition, data, mData, this@ShopListBubblesAdapter)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getmHolderRelease()?.clear()
    }
}
