/*
 * Binds privilege groups, each showing a heading of title with owned and total counts, a content
 * line, and a nested two-column grid of the group's items served by a PrivilegeItemAdapter. The
 * adapter-wide level, set with the data by setLevelAndData, is passed into each child adapter when
 * its row is bound, and taps on child items are forwarded to the listener set here.
 */
package yx.glo.pala.component.vip.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.PrivilegeBean
import yx.glo.pala.data.bean.vip.PrivilegeItemBean

class PrivilegeAdapter(data: MutableList<PrivilegeBean>) : BaseQuickAdapter<PrivilegeBean, BaseViewHolder>(
    R.layout.item_vip_function_type, data) {
    private var level = 0
    private var itemClickListener: ((childItem: PrivilegeItemBean) -> Unit)? = null
    private fun onChildItemClick(childItem: PrivilegeItemBean) {
        itemClickListener?.invoke(childItem)
    }

    override fun convert(holder: BaseViewHolder, item: PrivilegeBean) {
        val title = item.title
        val have = item.have_numb
        val total = item.total_numb
        // Example: title "Chat", have 2 and total 5 give "Chat 2/5".
        holder.setText(R.id.tv_vip_type, "$title $have/$total")
        holder.setText(R.id.tv_vip_content, item.content ?: "")
        val recyclerView = holder.getView<RecyclerView>(R.id.re_vip_function)
        // A new layout manager and child adapter are made on every bind, so the grid always holds
        // this row's items and the current level.
        recyclerView.layoutManager = GridLayoutManager(holder.itemView.context, 2)
        // The item list is copied; a null list gives an empty grid.
        val privilegeItemAdapter = PrivilegeItemAdapter(item.list?.toMutableList()?: mutableListOf(), level)
        recyclerView.adapter = privilegeItemAdapter
        privilegeItemAdapter.setClickListener { childItem: PrivilegeItemBean ->
            onChildItemClick(childItem) }
    }

    /**
     * Level is set first so child adapters created during the refresh get the new value.
     */
    fun setLevelAndData(vipLevel: Int, list: MutableList<PrivilegeBean>) {
        level = vipLevel
        setNewData(list)
    }

    fun setItemClickListener(listener: ((childItem: PrivilegeItemBean) -> Unit)?) {
        itemClickListener = listener
    }
}
