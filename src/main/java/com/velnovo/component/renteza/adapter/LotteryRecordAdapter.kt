package com.velnovo.component.renteza.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.component.renteza.model.GetLotteryRecord
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import yx.glo.pala.R

/**
 * Rows of the draw record dialog. recordType 1 styles the rows as the normal wheel, 2 as the
 * luxury wheel. A record of type 1 is the closing row: it shows only the tip that no more
 * records follow. Every other record shows its time, draw name, total value and a grid of the
 * prizes drawn.
 */
class LotteryRecordAdapter(private val recordType: Int) :
    BaseQuickAdapter<GetLotteryRecord, BaseViewHolder>(LayoutIds.rec_record_item) {

    override fun convert(helper: BaseViewHolder, item: GetLotteryRecord?) {
        if (item?.type == 1) {
            helper.setGone(ViewIds.record_top_bg, false)
            helper.setGone(ViewIds.record_layout, false)
            helper.setGone(ViewIds.tips, true)
            helper.setText(ViewIds.tips, mContext.getString(R.string.lottery_record_tips))
            return
        }
        helper.setGone(ViewIds.record_top_bg, true)
        helper.setGone(ViewIds.record_layout, true)
        helper.setGone(ViewIds.tips, false)
        if (recordType == 1) {
            helper.setBackgroundRes(ViewIds.record_top_bg, DrawableIds.bg_top_record)
            helper.setBackgroundRes(ViewIds.record_layout, DrawableIds.bg_record)
        } else if (recordType == 2) {
            helper.setBackgroundRes(ViewIds.record_top_bg, DrawableIds.bg_luxury_top_record)
            helper.setBackgroundRes(ViewIds.record_layout, DrawableIds.bg_luxury_record)
        }
        helper.setText(ViewIds.record_time, item?.create_time)
        helper.setText(ViewIds.record_type, item?.type_name)
        helper.setText(ViewIds.record_total_income, item?.prize_total_value)

        val prizeList = helper.getView<RecyclerView>(ViewIds.rank_list_item_rec)
        if (prizeList.layoutManager == null) {
            prizeList.layoutManager = GridLayoutManager(mContext, 4)
        }
        val prizeAdapter = PrizeAdapter(recordType)
        prizeList.adapter = prizeAdapter
        prizeAdapter.setNewData(item?.prizes)
    }

    /**
     * The prizes of one draw on record_list_item: icon, name, count and value, on the background
     * of the record's wheel.
     */
    private class PrizeAdapter(private val styleType: Int) :
        BaseQuickAdapter<GetLuckTurntableCfg.PrizesBean, BaseViewHolder>(LayoutIds.record_list_item) {

        override fun convert(helper: BaseViewHolder, item: GetLuckTurntableCfg.PrizesBean?) {
            if (styleType == 1) {
                helper.setImageDrawable(ViewIds.item_bg, ContextCompat.getDrawable(mContext, DrawableIds.gift_bg))
                helper.setTextColor(ViewIds.run_result_gift_name, ContextCompat.getColor(mContext, ColorResources.normal_color_b1))
            } else if (styleType == 2) {
                helper.setImageDrawable(ViewIds.item_bg, ContextCompat.getDrawable(mContext, DrawableIds.luxury_gift_bg))
                helper.setTextColor(ViewIds.run_result_gift_name, ContextCompat.getColor(mContext, ColorResources.luxury_color_ff))
            }
            ImageLoader.loadImage(mContext, helper.getView<ImageView>(ViewIds.run_result_img), item?.prize_icon)
            helper.setText(ViewIds.run_result_gift_name, item?.prize_name)
            helper.setText(ViewIds.run_result_num, "x${item?.prize_num ?: 0}")
            helper.setText(ViewIds.coin_text, item?.prize_value)
        }
    }
}
