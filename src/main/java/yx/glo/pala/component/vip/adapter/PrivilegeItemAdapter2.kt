/*
 * Lists privileges for a dialog and highlights each item whose type equals the stored current
 * privilege. setPrivilegeAndData, or setPrivileges with a copied list, stores that key together
 * with the data, and findCurrentPosition, also reachable as getHighlightPosition, returns where
 * the highlighted item sits in the current data. Item taps go to the listener set with either
 * click setter.
 */
package yx.glo.pala.component.vip.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.mt.sdk.res.view.BoldTextView
import app.holder.ConfigHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.PrivilegeItemBean

class PrivilegeItemAdapter2(data: MutableList<PrivilegeItemBean>) : BaseQuickAdapter<PrivilegeItemBean, BaseViewHolder>(
    R.layout.item_vip_privilege_dialog, data) {
    private var clickListener: ((item: PrivilegeItemBean) -> Unit)? = null
    /**
     * Compared with each item's type at bind time; a null or empty key makes findCurrentPosition
     * report no position.
     */
    private var currentPrivilege: String?     = ""

    private fun onItemClick(item: PrivilegeItemBean, view: View) {
        clickListener?.invoke(item)
    }

    override fun convert(holder: BaseViewHolder, item: PrivilegeItemBean) {
        val iv_vip_level = holder.getView<BoldTextView>(R.id.item_title)
        val tv_vip_level_desc = holder.getView<TextView>(R.id.item_content)
        val iv_leve_icon = holder.getView<ImageView>(R.id.item_img)
        // 描述内容
        iv_vip_level.text = item.title ?: ""
        tv_vip_level_desc.text = item.content ?: ""
        ConfigHolder.config.loadImage(iv_leve_icon, item.icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        // Plain equality, so every item sharing the current type is highlighted, not only the
        // first.
        if (currentPrivilege == item.type) {
            iv_vip_level.setTextColor(Color.parseColor("#FF8D30"))
            tv_vip_level_desc.setTextColor(Color.parseColor("#FF8D30"))
        } else {
            iv_vip_level.setTextColor(AppUtils.getAppColor(R.color.text_default))
            tv_vip_level_desc.setTextColor(AppUtils.getAppColor(R.color.text_gray))
        }
        holder.itemView.setOnClickListener { v -> onItemClick(item, v) }
    }

    fun setClickListener(listener: ((item: PrivilegeItemBean) -> Unit)?) {
        clickListener = listener
    }

    /**
     * Same as setClickListener; either call replaces the previous listener.
     */
    fun setOnPrivilegeClickListener(listener: ((item: PrivilegeItemBean) -> Unit)?) = setClickListener(listener)

    /** The list is copied, so the caller's list is never changed by the adapter. */
    fun setPrivileges(privilege: String, list: List<PrivilegeItemBean>) =
        setPrivilegeAndData(privilege, list.toMutableList())

    fun getHighlightPosition(): Int = findCurrentPosition()

    /**
     * The key is stored before setNewData so the rows redrawn by the refresh compare against the
     * new key.
     */
    fun setPrivilegeAndData(privilege: String, list: MutableList<PrivilegeItemBean>) {
        currentPrivilege = privilege
        setNewData(list)
    }

    /**
     * Scans the data in order and returns the first index whose type equals the key, for example 1
     * for types a, b, c with key b; RecyclerView.NO_POSITION when there is no key or no match.
     */
    fun findCurrentPosition(): Int {
        if (!currentPrivilege.isNullOrEmpty()) {
            data.forEachIndexed { index, it ->
                if (it.type == currentPrivilege) {
                    return index
                }
            }
        }
        return RecyclerView.NO_POSITION
    }
}
