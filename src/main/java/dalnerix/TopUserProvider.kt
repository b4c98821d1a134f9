/*
 * Binds the same ranked-user row as TopPreUserProvider but without the honor frame, under view
 * type 0: a circular avatar plus a score tag, both styled by gender.
 */
package dalnerix

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

import app.util.ImageLoader

import yx.glo.pala.R
import yx.glo.pala.data.bean.RoomUserInfo

class TopUserProvider : BaseItemProvider<RoomUserInfo, BaseViewHolder>() {

    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.item_live_top_user_list_layout
    }

    override fun convert(helper: BaseViewHolder?, item: RoomUserInfo?, position: Int) {
        // helper is used through safe calls, so a null holder leaves both views null and every ?.
        // update below is skipped.
        val ivAppface = helper?.getView<ImageView>(R.id.iv_user_appface)
        val tvScore = helper?.getView<TextView>(R.id.tv_audience_tag)
        ImageLoader.loadCircle(ivAppface, item?.appface)
        // The tag is visible only when the score is non-null and not "0"; its text is set either
        // way.
        if(item?.user_score_format != null && item?.user_score_format!="0"){
            tvScore?.visibility = View.VISIBLE
        }else{
            tvScore?.visibility = View.GONE
        }

        tvScore?.text = (item?.user_score_format).toString()

        // sex 1 gets the cyan ring and live_score_bg; every other case gets the pink ring and
        // live_score_bg_girl.
        if (item != null && item.sex == 1) {
            ivAppface?.setBackgroundResource(R.drawable.shape_oval_00ebff_1)
            tvScore?.background = ContextCompat.getDrawable(mContext, R.drawable.live_score_bg)
        } else {
            ivAppface?.setBackgroundResource(R.drawable.shape_oval_fc688b_1)
            tvScore?.background = ContextCompat.getDrawable(mContext, R.drawable.live_score_bg_girl)
        }


    }

}
