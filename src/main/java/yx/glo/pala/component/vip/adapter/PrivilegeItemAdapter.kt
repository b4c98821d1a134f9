/*
 * Binds one privilege tile: title, description, icon, a background chosen by lock state and then
 * by the VIP level fixed at construction, and overlay icons for the locked and not-opened states.
 * Lock state also sets the text colours, and the open flag sets the tile's opacity. Each tile tap
 * is forwarded to the listener set with setClickListener.
 */
package yx.glo.pala.component.vip.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.mt.sdk.res.view.BoldTextView
import app.holder.ConfigHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.PrivilegeItemBean

/**
 * vipLevel is only set by the constructor here, so a different level needs a new adapter, which
 * the parent makes on each bind.
 */
class PrivilegeItemAdapter(data: MutableList<PrivilegeItemBean>, private var vipLevel: Int)
    : BaseQuickAdapter<PrivilegeItemBean, BaseViewHolder>(R.layout.item_vip_function, data) {
    private var clickListener: ((item: PrivilegeItemBean) -> Unit)? = null
    private fun onItemClick(item: PrivilegeItemBean, view: View) {
        clickListener?.invoke(item)
    }

    override fun convert(holder: BaseViewHolder, item: PrivilegeItemBean) {
        val iv_vip_level = holder.getView<BoldTextView>(R.id.tv_function_name)
        val tv_vip_level_desc = holder.getView<TextView>(R.id.tv_function_desc)
        val iv_leve_icon = holder.getView<ImageView>(R.id.iv_function_icon)
        val iv_leve_lock = holder.getView<ImageView>(R.id.iv_function_lock_icon)
        val iv_leve_noopen = holder.getView<ImageView>(R.id.iv_function_noopen_icon)
        val item_vip_layout = holder.getView<View>(R.id.item_vip_layout)
        iv_vip_level.text = item.title ?: ""
        tv_vip_level_desc.text = item.content ?: ""
        ConfigHolder.config.loadImage(iv_leve_icon, item.icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        // A locked tile always uses the lock background whatever the level, and the not-opened
        // icon's image is not set in this branch.
        if (item.is_lock == 1) {
            item_vip_layout.setBackgroundResource(R.drawable.bg_vip_privilege_lock)
        } else {
            // Any level outside 1 to 3, such as the parent's default 0, falls back to the level 1
            // background and icon.
            when (vipLevel) {
                1 -> {
                    item_vip_layout.setBackgroundResource(R.drawable.bg_vip_privilege_lv1)
                    iv_leve_noopen.setImageResource(R.drawable.ic_vip_privilege_item_ing_lv1)
                }
                2 -> {
                    item_vip_layout.setBackgroundResource(R.drawable.bg_vip_privilege_lv2)
                    iv_leve_noopen.setImageResource(R.drawable.ic_vip_privilege_item_ing_lv2)
                }
                3 -> {
                    item_vip_layout.setBackgroundResource(R.drawable.bg_vip_privilege_lv3)
                    iv_leve_noopen.setImageResource(R.drawable.ic_vip_privilege_item_ing_lv3)
                }
                else -> {
                    item_vip_layout.setBackgroundResource(R.drawable.bg_vip_privilege_lv1)
                    iv_leve_noopen.setImageResource(R.drawable.ic_vip_privilege_item_ing_lv1)
                }
            }
        }
        // Locked tiles show the lock icon and fixed grey texts; unlocked tiles restore theme
        // colours, which matters for reused rows.
        if (item.is_lock == 1) {
            iv_leve_lock.visibility = View.VISIBLE
            iv_vip_level.setTextColor(Color.parseColor("#777777"))
            tv_vip_level_desc.setTextColor(Color.parseColor("#777777"))
        } else {
            iv_leve_lock.visibility = View.GONE
            iv_vip_level.setTextColor(AppUtils.getAppColor(R.color.text_default))
            tv_vip_level_desc.setTextColor(AppUtils.getAppColor(R.color.text_gray))
        }
        // An is_open of 0 halves the tile's opacity and shows the not-opened icon; any other value
        // shows it fully opaque without the icon.
        if (item.is_open == 0) {
            item_vip_layout.alpha = 0.5f
            iv_leve_noopen.visibility = View.VISIBLE
        } else {
            item_vip_layout.alpha = 1f
            iv_leve_noopen.visibility = View.GONE
        }
        // Set on each bind so the tap reports the item now in this row.
        holder.itemView.setOnClickListener { v -> onItemClick(item, v) }
    }

    fun setClickListener(listener: ((item: PrivilegeItemBean) -> Unit)?) {
        clickListener = listener
    }
}
