/*
 * Renders one list row from a HomeMyItem: icon, title, tip text, a status dot, an optional level
 * label and a divider. setData fills the row and hands the choice between dot and tip to
 * updatePoint. setData always hides the level label, so showLevel has to run after it to add one.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.ui.binding.HomeMyListItemBinding
import app.dalrelor.loadImage
import yx.glo.pala.data.bean.home.HomeMyItem

class HomeMyItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    private var binding: HomeMyListItemBinding? = null

    init {
        setWillNotDraw(false)
        binding = HomeMyListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only the dot is hidden; the tip stays as it was until updatePoint runs again.
     */
    fun clickItem() {

        if (binding?.itemPoint?.isVisible == true) {
            binding?.itemPoint?.visibility = View.GONE
        }

    }

    fun setData(data: HomeMyItem, showLine: Boolean) {
        binding?.itemIcon?.loadImage(data.icon ?: "")
        binding?.itemTitle?.text = data.title
        binding?.itemTip?.text = data.tips

        updatePoint(data.status, data.tips)

        // Repeats updatePoint's dot rule: status 1 shows the dot, any other value hides it.
        binding?.itemPoint?.visibility = if (data.status == 1) VISIBLE else GONE
        binding?.itemTvLevel?.visibility = GONE
        binding?.itemLine?.visibility = if (showLine) VISIBLE else GONE
    }

    fun showLevel(level: Int,) {
        val tip = binding?.itemTip
        val tvLevel = binding?.itemTvLevel
        // The level shows only when no non-empty tip is visible; with status 1 the tip is hidden,
        // so level 3 shows as "Lv.3".
        if (tip?.isVisible == true && (tip.text?.isNotEmpty() == true)) {
            tvLevel?.visibility = View.GONE
        } else {
            binding?.itemTvLevel?.isVisible = true
            binding?.itemTvLevel?.text = "Lv.$level"
        }
    }

    fun updatePoint(status: Int, tips: String?) {
        // Status 1 wins over tips: the dot shows and the tip is hidden even when tips has text.
        if (status == 1) {
            binding?.itemPoint?.isVisible = true //status=1 红点
            binding?.itemTip?.isVisible = false
        } else {
            if (!tips.isNullOrEmpty()) {//tips有内容展示tips
                binding?.itemPoint?.isVisible = false
                binding?.itemTip?.isVisible = true
                binding?.itemTvLevel?.isVisible = false
                binding?.itemTip?.text = tips
            } else {
                binding?.itemPoint?.isVisible = false
                binding?.itemTip?.isVisible = false
            }
        }
    }

}
