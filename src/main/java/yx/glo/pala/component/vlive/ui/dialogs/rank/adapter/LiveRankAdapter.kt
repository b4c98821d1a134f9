/*
 * Binds one ranked room user per row of a quick-adapter list. Each bind fills the rank number,
 * avatar with head honor, nickname, score, level badge and noble nameplate from the same
 * RoomUserInfo item. The rank, nickname and score share a single highlight color.
 */
package yx.glo.pala.component.vlive.ui.dialogs.rank.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.ImageLoader
import app.ui.binding.RankItemBinding
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.RoomUserInfo

class LiveRankAdapter protected constructor() :
    BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(R.layout.item_rank_layout) {
    override fun convert(helper: BaseViewHolder, item: RoomUserInfo?) {
        // The binding is rebuilt from the recycled item view on every bind, so each view is set
        // again each time.
        val binding = RankItemBinding.bind(helper.itemView)
        // A null item leaves the recycled row showing whatever it held before.
        item?.let {
            binding.rankNum.text = item.rank.toString()
            binding.rankNum.setTextColor(
                AppUtils.getColor(
                    binding.rankNum.context,
                    highlightColor
                )
            )
            ImageLoader().loadUrlWithThumb(binding.appFace, item.appface, null, R.drawable.ic_placeholder_circle_bg)
            // The head honor id is turned into a string by concatenation before being passed.
            binding.headerView?.showHeadHonor(item.appface, "" + item.head_honor_id)

            binding.nickname.text = item.nickname
            binding.nickname.setTextColor(
                AppUtils.getColor(
                    binding.rankNum.context,
                    highlightColor
                )
            )
            binding.tvScore.text = item.score_format
            binding.tvScore.setTextColor(
                AppUtils.getColor(
                    binding.rankNum.context,
                    highlightColor
                )
            )
            // Sex and level are converted to Int before the badge is chosen.
            AppUtils.bindLevelBadge(binding.userLevel, item.sex.toInt(), item.level.toInt())
            // The elvis binds before the comparison, so a missing noble type id counts as 0 and
            // hides the nameplate, just as a null noble_info does.
            if (item.noble_info != null && item.noble_info.noble_type_id ?: 0 > 0) {
                binding.userNameplate.visibility = View.VISIBLE
                AppUtils.bindNobleNameplate(binding.userNameplate, item.noble_info.noble_type_id ?: 0)

            } else {
                binding.userNameplate.visibility = View.GONE
            }
        }
    }

    // Color resource used for the rank, nickname and score texts.
    private var highlightColor: Int = R.color.black_222


}
