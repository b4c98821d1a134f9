/*
 * Binds one user's entry in a game history detail list: the avatar, the nickname, an optional flag
 * image, the level badge and three coin amounts.
 */
package com.velnovo.brameren.view.history.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velnovo.brameren.model.UserHistoryDetail

import app.resources3.LayoutRes
import app.resources3.ResourceIds

import app.dalrelor.dpToPx
import app.dalrelor.loadCroppedImage
import app.dalrelor.loadRoundedImage
import app.dalrelor.setLevelView

class GameHistoryDetailAdapter(data: MutableList<UserHistoryDetail>?) :
    BaseQuickAdapter<UserHistoryDetail, BaseViewHolder>(LayoutRes.luck_item_game_history_detail, data) {
    override fun convert(helper: BaseViewHolder, item: UserHistoryDetail?) {
        val userAvatar = helper.getView<ImageView>(ResourceIds.user_avatar)
        val userName = helper.getView<TextView>(ResourceIds.user_name)
        val userArea = helper.getView<ImageView>(ResourceIds.user_area)
        val userLevel = helper.getView<TextView>(ResourceIds.user_level)
        val userTotalBet = helper.getView<TextView>(ResourceIds.user_total_bet_coin)
        val userBet = helper.getView<TextView>(ResourceIds.user_bet_coin)
        val userWin = helper.getView<TextView>(ResourceIds.user_win_coin)

        // A null item leaves the views as they were last bound, because rows are recycled.
        item?.apply {

            userAvatar.loadCroppedImage(appface)

            userName.text = nickname

            // Visibility is set in both branches because a recycled row may still carry the
            // previous user's state; when shown, the flag is drawn with 5 dp rounded corners.
            if (flag.isEmpty()) {
                userArea.visibility = View.GONE
            } else {
                userArea.visibility = View.VISIBLE
                userArea.loadRoundedImage(flag, userArea.dpToPx(5f).toFloat())
            }

            userLevel.setLevelView(sex, lv)

            userTotalBet.text = bet_coins
            userBet.text = num_bet_coins
            userWin.text = win_coins

        }
    }
}
