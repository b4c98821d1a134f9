/*
 * Fills a ranked-user row with a circular avatar, a head-honor frame and a score badge, each
 * styled by gender, and registers view type 1 beside TopUserProvider's type 0.
 */
package dalnerix

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.common.other.view.HeaderView

import app.util.ImageLoader

import yx.glo.pala.R
import yx.glo.pala.data.bean.RoomUserInfo

class  TopPreUserProvider : BaseItemProvider<RoomUserInfo, BaseViewHolder>() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_live_top_pre_user_list_layout
    }

    override fun convert(helper: BaseViewHolder?, item: RoomUserInfo?, position: Int) {
        // helper!! throws on a null holder, so the later calls need no null checks.
        val ivAppface = helper!!.getView<ImageView>(R.id.iv_user_appface)


        val headerView = helper.getView<HeaderView>(R.id.header_view)

        val tvScore = helper.getView<TextView>(R.id.live_top_score)

        ImageLoader.loadCircle(ivAppface, item?.appface)
        // Concatenating onto "" turns the honor id into a String argument.
        headerView.showHeadHonor(item?.appface,""+item?.head_honor_id)

        // The badge shows only for a non-null score other than "0": "120" shows it, while "0" or
        // null hides it.
        if(item?.user_score_format != null && item?.user_score_format!="0"){
            tvScore.visibility = View.VISIBLE
        }else{
            tvScore.visibility = View.GONE
        }

        tvScore?.text = (item?.user_score_format).toString()


        // sex 1 picks the cyan ring and live_score_bg; any other value, including a null item,
        // picks the pink ring and the girl background.
        if (item != null && item.sex == 1) {
            ivAppface?.setBackgroundResource(R.drawable.shape_oval_00ebff_1)
            tvScore?.background = ContextCompat.getDrawable(mContext, R.drawable.live_score_bg)
        } else {
            ivAppface?.setBackgroundResource(R.drawable.shape_oval_fc688b_1)
            tvScore?.background = ContextCompat.getDrawable(mContext, R.drawable.live_score_bg_girl)
        }
    }

}
