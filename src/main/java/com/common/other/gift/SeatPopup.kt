package com.common.other.gift

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GiftSelectNumLayoutBinding

/**
 * The gift count picker: one GiftSelectNumItemLayout row for each number, shown above the count
 * button. A tap selects the row and hands its position and row to [onSelect]. With [noBackground]
 * the rows stay transparent and only the text color marks the selected one; otherwise the
 * selected row gets the rounded background of its place in the list.
 */
class SeatPopup(
    private val context: Context,
    private val noBackground: Boolean,
    private val onSelect: (Int, GiftSelectNumItemLayout) -> Unit
) : PopupWindow(context) {

    private val binding = GiftSelectNumLayoutBinding.inflate(LayoutInflater.from(context), null, false)
    private val nums = ArrayList<Int>()
    private var selectedNum = 0
    private val adapter = NumAdapter()

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun setData(list: List<Int>, selected: Int) {
        nums.clear()
        nums.addAll(list)
        selectedNum = selected
        adapter.notifyDataSetChanged()
    }

    fun setSelectNum(num: Int) {
        selectedNum = num
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens the list right above [anchor], left edges lined up.
     */
    fun showAt(anchor: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(anchor, 0, -(anchor.height + contentView.measuredHeight))
    }

    private inner class NumAdapter : RecyclerView.Adapter<NumHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumHolder {
            return NumHolder(GiftSelectNumItemLayout(context))
        }

        override fun getItemCount(): Int = nums.size

        override fun onBindViewHolder(holder: NumHolder, position: Int) {
            val item = holder.item
            item.setNumText(nums[position])
            val isTop = position == 0
            val isBottom = position == nums.size - 1
            item.setGiftTopFlag(isTop)
            item.setGiftBottomFlag(isBottom)
            val isSelect = nums[position] == selectedNum
            if (noBackground) {
                item.setSelectNone(isSelect)
            } else {
                item.setSelect(isSelect, isTop, isBottom)
            }
            item.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedNum = nums[pos]
                notifyDataSetChanged()
                onSelect(pos, item)
            }
        }
    }

    private class NumHolder(val item: GiftSelectNumItemLayout) : RecyclerView.ViewHolder(item)
}
