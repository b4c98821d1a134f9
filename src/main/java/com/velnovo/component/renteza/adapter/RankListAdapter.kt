package com.velnovo.component.renteza.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.GetLuckTurntableRank
import yx.glo.pala.R

/**
 * Rows of the wheel's ranking page. rankType 1 styles the prizes as the normal wheel, 2 as the
 * luxury wheel. The first three places show their medal instead of the number; each row shows
 * the user's avatar, name, energy and the prizes won in a row beneath.
 */
class RankListAdapter(private val rankType: Int) :
    BaseQuickAdapter<GetLuckTurntableRank.RankListBean, BaseViewHolder>(LayoutIds.rec_rank_list_item) {

    override fun convert(helper: BaseViewHolder, item: GetLuckTurntableRank.RankListBean?) {
        val rank = item?.rank ?: 0
        val medal = when (rank) {
            1 -> DrawableIds.rank_1
            2 -> DrawableIds.rank_2
            3 -> DrawableIds.rank_3
            else -> 0
        }
        if (medal != 0) {
            helper.setGone(ViewIds.rank_list_item_rank, false)
            helper.setGone(ViewIds.rank_list_item_icon, true)
            helper.setImageResource(ViewIds.rank_list_item_icon, medal)
        } else {
            helper.setGone(ViewIds.rank_list_item_icon, false)
            helper.setGone(ViewIds.rank_list_item_rank, true)
            helper.setText(ViewIds.rank_list_item_rank, rank.toString())
        }
        ImageLoader.loadWithPlaceholder(
            helper.getView<ImageView>(ViewIds.rank_list_item_appface),
            item?.appface,
            R.drawable.ic_placeholder_circle_bg
        )
        helper.setText(ViewIds.rank_list_item_name, item?.nickname)
        helper.setText(ViewIds.rank_list_item_text, item?.energy)

        val prizeList = helper.getView<RecyclerView>(ViewIds.rank_list_item_rec)
        if (prizeList.layoutManager == null) {
            prizeList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
        val prizeAdapter = PrizeAdapter(rankType)
        prizeList.adapter = prizeAdapter
        prizeAdapter.setNewData(item?.prizes)
        prizeList.visibility = if (item?.prizes.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** One prize of a ranked user on rank_list_item: icon and count on the wheel's background. */
    private class PrizeAdapter(private val styleType: Int) :
        BaseQuickAdapter<GetLuckTurntableCfg.PrizesBean, BaseViewHolder>(LayoutIds.rank_list_item) {

        override fun convert(helper: BaseViewHolder, item: GetLuckTurntableCfg.PrizesBean?) {
            val bg = if (styleType == 2) DrawableIds.luxury_gift_bg else DrawableIds.gift_bg
            helper.setImageDrawable(ViewIds.item_bg, ContextCompat.getDrawable(mContext, bg))
            ImageLoader.loadWithPlaceholder(helper.getView<ImageView>(ViewIds.run_result_img), item?.prize_icon, 0)
            helper.setText(ViewIds.run_result_num, "x${item?.prize_num ?: 0}")
        }
    }
}
