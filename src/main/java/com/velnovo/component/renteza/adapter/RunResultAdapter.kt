/*
 * Binds each PrizesBean into one result row. The prize name, value, count and icon go to their
 * views, and the styleType fixed at construction picks the background and name colour for every
 * row.
 */
package com.velnovo.component.renteza.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import app.util.ImageLoader

class RunResultAdapter(layoutResId: Int, private val styleType: Int) :
    BaseQuickAdapter<GetLuckTurntableCfg.PrizesBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: GetLuckTurntableCfg.PrizesBean?) {
        helper.setText(ViewIds.run_result_text,item?.prize_name)
        // styleType 1 uses the gift_bg background with normal_color_b1 text, and 2 uses
        // luxury_gift_bg with luxury_color_ff; any other value sets neither, so rows keep the
        // layout's own look.
        if (styleType == 1) {
            helper.setImageDrawable(
                ViewIds.item_bg,
                ContextCompat.getDrawable(mContext, DrawableIds.gift_bg)
            )
            helper.setTextColor(
                ViewIds.run_result_text,
                ContextCompat.getColor(mContext, ColorResources.normal_color_b1)
            )
        } else if (styleType == 2) {
            helper.setImageDrawable(
                ViewIds.item_bg,
                ContextCompat.getDrawable(mContext, DrawableIds.luxury_gift_bg)
            )
            helper.setTextColor(
                ViewIds.run_result_text,
                ContextCompat.getColor(mContext, ColorResources.luxury_color_ff)
            )
        }
        // Name, value and count are set for every row whatever the styleType.
        helper.setText(ViewIds.value_num,item?.prize_value)
        // ImageLoader fetches the prize_icon value into the row's ImageView.
        ImageLoader.loadImage(mContext, helper.getView<ImageView>(ViewIds.run_result_img), item?.prize_icon)
        helper.setText(ViewIds.run_result_num, item?.prize_num.toString())
    }
}
