/*
 * Binds daily VIP gift rows: texts, icon, optional badge and save labels, colours and backgrounds
 * chosen by VIP level, a rotating light for receive status 1 and a dimmed, locked look for status
 * 2. The level is adapter-wide state set together with the data by setLevelAndData, and convert
 * reads it each time a row is bound. Every visual property is set in both branches of each check
 * because rows are reused. Row taps forward the bound item to the listener set with
 * setItemClickListener.
 */
package yx.glo.pala.component.vip.adapter

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.animation.ViewAnimations
import app.holder.ConfigHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.VipDailyAwardBean

class DailyGiftAdapter(data: MutableList<VipDailyAwardBean>) : BaseQuickAdapter<VipDailyAwardBean, BaseViewHolder>(
    R.layout.item_vip_daily_new, data) {
    /**
     * Stays 0 until setLevelAndData runs; any level outside 1 to 3 leaves mask and layout
     * backgrounds and text colours untouched, so a reused row keeps whatever its earlier bind or
     * the layout set.
     */
    private var level = 0
    private var itemClickListener: ((item: VipDailyAwardBean) -> Unit)? = null

    /**
     * The view argument is not used; with no listener set, a tap does nothing.
     */
    private fun onItemClick(item: VipDailyAwardBean, view: View) {
        itemClickListener?.invoke(item)
    }

    override fun convert(holder: BaseViewHolder, item: VipDailyAwardBean) {
        val content = holder.getView<TextView>(R.id.item_vip_daily_gift_content)
        val price   = holder.getView<TextView>(R.id.item_vip_daily_gift_price)
        // Null texts become empty so a reused row never shows the previous item's text.
        content.text = item.award_text ?: ""
        price.text   = item.award_value ?: ""
        val icon     = holder.getView<ImageView>(R.id.item_vip_daily_gift_icon)
        val layout   = holder.getView<View>(R.id.item_vip_daily_layout)
        val mask     = holder.getView<TextView>(R.id.item_vip_daily_mask)
        val save     = holder.getView<TextView>(R.id.item_vip_daily_gift_save)
        val lock     = holder.getView<ImageView>(R.id.item_vip_daily_gift_lock)
        val light     = holder.getView<ImageView>(R.id.item_vip_daily_light)
        val lightRotation     = holder.getView<ImageView>(R.id.item_vip_daily_light_rotation)
        ConfigHolder.config.loadImage(icon, item.award_icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        // Badge and save labels are each hidden when their text is null or empty.
        if (item.badge_text.isNullOrEmpty()) {
            mask.visibility = View.GONE
        } else {
            mask.visibility = View.VISIBLE
            mask.text = item.badge_text
        }
        if (item.save_text.isNullOrEmpty()) {
            save.visibility = View.GONE
        } else {
            save.visibility = View.VISIBLE
            save.text       = item.save_text
        }
        // Each level sets its own mask style, then the row background and text colours by receive
        // status: status 1 gets the level's highlighted background with white text, any other
        // status gets the plain background, dark content text and a fixed price colour.
        when (level) {
            1 -> {
                mask.setBackgroundResource(R.drawable.bg_item_vip_daily_lv1_mask)
                mask.setTextColor(Color.parseColor("#64B4FF"))
                if (item.receive_status == 1) {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv1_can)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_white))
                    price.setTextColor(AppUtils.getAppColor(R.color.text_white))
                } else {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv1)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                    price.setTextColor(Color.parseColor("#FF8D30"))
                }
            }
            2 -> {
                mask.setBackgroundResource(R.drawable.bg_item_vip_daily_lv2_mask)
                mask.setTextColor(Color.parseColor("#8F5FFF"))
                if (item.receive_status == 1) {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv2_can)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_white))
                    price.setTextColor(AppUtils.getAppColor(R.color.text_white))
                } else {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv2)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                    price.setTextColor(Color.parseColor("#FF8D30"))
                }
            }
            3 -> {
                mask.setBackgroundResource(R.drawable.bg_item_vip_daily_lv3_mask)
                mask.setTextColor(Color.parseColor("#FF7E06"))
                if (item.receive_status == 1) {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv3_can)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_white))
                    price.setTextColor(AppUtils.getAppColor(R.color.text_white))
                } else {
                    layout.setBackgroundResource(R.drawable.bg_item_vip_daily_lv3)
                    content.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                    price.setTextColor(Color.parseColor("#FF8D30"))
                }
            }
        }
        // Status 1 shows the rotating light instead of the static one. It makes one full turn
        // every 15000 ms and repeats indefinitely. The turn a reused row started before is
        // cancelled first, so turns never stack and a hidden light stops turning.
        (lightRotation.getTag(R.id.item_vip_daily_light_rotation) as? ObjectAnimator)?.cancel()
        // Example: a reused row first bound with status 1 and now bound with status 0 has its old
        // animator cancelled above, hides the rotating light and shows the static one.
        if (item.receive_status == 1) {
            lightRotation.visibility = View.VISIBLE
            light.visibility = View.GONE
            // The returned animator is stored as a tag on the rotating view under that view's own
            // id, which is how the next bind finds it to cancel.
            val viewAnimations = ViewAnimations()
            lightRotation.setTag(R.id.item_vip_daily_light_rotation,
                viewAnimations.rotate(lightRotation, 15000, 0f, 360f, ObjectAnimator.INFINITE))
        } else {
            lightRotation.visibility = View.GONE
            light.visibility = View.VISIBLE
        }
        // Status 2 drops the whole row to 70% opacity and shows the lock; every other status
        // restores full opacity and hides it.
        when (item.receive_status) {
            2 -> {
                holder.itemView.alpha = 0.7f
                lock.visibility = View.VISIBLE
            }
            else -> {
                holder.itemView.alpha = 1f
                lock.visibility = View.GONE
            }
        }
        // Set on each bind so the click captures the item currently in this row.
        holder.itemView.setOnClickListener { view -> onItemClick(item, view) }
    }

    /**
     * The level is stored before setNewData so the rows redrawn by the refresh read the new level.
     */
    fun setLevelAndData(vipLevel: Int, list: MutableList<VipDailyAwardBean>) {
        level = vipLevel
        setNewData(list)
    }

    fun setItemClickListener(listener: ((item: VipDailyAwardBean) -> Unit)?) {
        itemClickListener = listener
    }
}
