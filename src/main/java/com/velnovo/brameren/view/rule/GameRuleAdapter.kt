/*
 * Lists multipliers, showing each row's adapter position next to its value followed by an x.
 */
package com.velnovo.brameren.view.rule

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.resources3.LayoutRes
import app.resources3.ResourceIds

class GameRuleAdapter(list: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(LayoutRes.luck_item_game_rule, list) {

    /**
     * For item 1.5 at position 0, the row shows "0" and "1.5x"; an Int item of 2 is shown as
     * "2.0x".
     */
    protected fun bindMultiplier(holder: BaseViewHolder, item: Double) {

        holder.setText(ResourceIds.tv_num, "${holder.adapterPosition}")
        holder.setText(ResourceIds.tv_ratio, "${item}x")

    }

    /**
     * Every item must be a Number; any other item makes the cast throw.
     */
    public override fun convert(helper: BaseViewHolder, item: Any?) {
        bindMultiplier(helper, (item as Number).toDouble())
    }

}
