/*
 * Binds each Statistics item to a luck_item_game_data row, copying bout, lucky_num, bs and oe into
 * four text views.
 */
package com.velnovo.brameren.view.data

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.brameren.model.Statistics

import app.resources3.LayoutRes
import app.resources3.ResourceIds

class GameDataAdapter(list: MutableList<Statistics>?) :
    BaseQuickAdapter<Statistics, BaseViewHolder>(LayoutRes.luck_item_game_data, list) {
    override fun convert(helper: BaseViewHolder, item: Statistics?) {
        helper.setText(ResourceIds.tv_num, item?.bout)
        helper.setText(ResourceIds.tv_ratio, item?.lucky_num.toString())
        helper.setText(ResourceIds.tv_mode1, item?.bs)
        helper.setText(ResourceIds.tv_mode2, item?.oe)
    }



}
