/*
 * Fills one luck_item_game_history row per History entry with its start time, lucky number, win
 * count and coins won.
 */
package com.velnovo.brameren.view.history.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.brameren.model.History

import app.resources3.LayoutRes
import app.resources3.ResourceIds

class GameHistoryAdapter(data: MutableList<History>?) :
    BaseQuickAdapter<History, BaseViewHolder>(LayoutRes.luck_item_game_history, data) {
    override fun convert(holder: BaseViewHolder, item: History) {
        holder.setText(ResourceIds.tv_time, item.bet_start_at)

        holder.setText(ResourceIds.tv_luck_num, item.lucky_num)
        holder.setText(ResourceIds.tv_luck_pp, item.win_count)
        holder.setText(ResourceIds.tv_win_total, item.win_coins)

        // Registers total_view as a child view, so its clicks go to the adapter's item-child click
        // listener rather than to the row click listener.
        holder.addOnClickListener(ResourceIds.total_view)

    }
}
