/*
 * Binds ranking rows. First place is highlighted, and the top three show medal backgrounds instead
 * of a number. Every row shows the user's profile and coin total. Tapping the avatar hands that
 * user's uid to the GameController session. dipToPx is open, so a subclass can change how the
 * flag's corner radius is scaled.
 */
package com.velnovo.brameren.view.rank.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.brameren.model.RankInfo

import app.resources3.LuckColorRes
import app.resources3.DrawableIds
import app.resources3.GameController
import app.resources3.LayoutRes
import app.resources3.LuckStringRes
import app.resources3.ResourceIds

import app.dalrelor.bindGenderAge
import app.dalrelor.loadCroppedImage
import app.dalrelor.loadRoundedImage
import app.dalrelor.setLevelView

open class GameRankAdapter(data: MutableList<RankInfo>?) :
    BaseQuickAdapter<RankInfo, BaseViewHolder>(LayoutRes.luck_item_game_rank, data) {
    override fun convert(holder: BaseViewHolder, item: RankInfo) {
        // Both branches set the selection and image visibility because rows are recycled; only
        // rank 1 shows luck_iv_img.
        if (item.rank == 1) {
            holder.getView<ViewGroup>(ResourceIds.luck_rank_container).isSelected = true
            holder.getView<ImageView>(ResourceIds.luck_iv_img).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(ResourceIds.luck_iv_img).visibility = View.GONE
            holder.getView<ViewGroup>(ResourceIds.luck_rank_container).isSelected = false
        }
        // The text is cleared first so that a recycled row that showed rank 5 shows no digits when
        // it is reused for ranks 1 to 3.
        holder.setText(ResourceIds.luck_rank_id, "")
        if (item.rank == 1) {
            holder.getView<TextView>(ResourceIds.luck_rank_id)
                .setBackgroundResource(DrawableIds.luck_rank_first)
        } else if (item.rank == 2) {
            holder.getView<TextView>(ResourceIds.luck_rank_id)
                .setBackgroundResource(DrawableIds.luck_rank_second)
        } else if (item.rank == 3) {
            holder.getView<TextView>(ResourceIds.luck_rank_id)
                .setBackgroundResource(DrawableIds.luck_rank_third)
        } else {
            // Any rank other than 1, 2 or 3, including zero or negative values, gets a plain white
            // background with the rank as text; for example, rank 4 shows "4".
            holder.getView<TextView>(ResourceIds.luck_rank_id).setBackgroundResource(LuckColorRes.luck_white)
            holder.setText(ResourceIds.luck_rank_id, "${item.rank}")
        }
        holder.setText(ResourceIds.luck_user_nick, "${item.nickname}")
        ((holder.getView<View>(ResourceIds.luck_user_sex)) as TextView).bindGenderAge(item.sex, item.age)

        holder.getView<TextView>(ResourceIds.luck_user_level).setLevelView(item.sex, item.lv)

        (holder.getView<View>(ResourceIds.luck_user_flag) as ImageView)
            .loadRoundedImage(item.flag, dipToPx(5F))

        (holder.getView<View>(ResourceIds.luck_iv_head) as ImageView).loadCroppedImage(item.appface)

        // The luck_win_coin string resource serves as the format pattern, with item.coin as its
        // single argument.
        holder.getView<TextView>(ResourceIds.luck_win_coin).text = String.format(mContext.getString(LuckStringRes.luck_win_coin),item.coin)
        holder.getView<ImageView>(ResourceIds.luck_iv_head).setOnClickListener { onHeadClick(item, it) }
    }


    /**
     * Scales by screen density and adds 0.5 without truncating, so 5 dp at density 2 gives 10.5.
     */
    open fun dipToPx(dipValue: Float): Float {
        val scale = mContext.getResources().getDisplayMetrics().density
        return dipValue * scale + 0.5f
    }

    companion object {
        /**
         * Does nothing when the controller has no session; the view argument is not used.
         */
        private fun onHeadClick(info: RankInfo, view: View) {
            GameController.getInstance().session?.setUid(info.uid)
        }
    }
}
