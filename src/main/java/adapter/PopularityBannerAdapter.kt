package adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.density.DensityUtils
import app.util.ImageLoader
import com.youth.banner.adapter.BannerAdapter
import yx.glo.pala.data.bean.popularity.PopularityTipsBean

/**
 * Pages of the dating index's tip banner on the my page: each tip shows its icon (when it has one)
 * before its message on one line.
 */
class PopularityBannerAdapter(datas: List<PopularityTipsBean>) :
    BannerAdapter<PopularityTipsBean, PopularityBannerAdapter.TipHolder>(datas) {

    class TipHolder(itemView: View, val icon: ImageView, val message: TextView) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): TipHolder {
        val context = parent.context
        // The banner's pager needs pages that fill it.
        val row = LinearLayout(context)
        row.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL

        val iconSize = DensityUtils.dp2px(16f)
        val icon = ImageView(context)
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
        iconParams.marginEnd = DensityUtils.dp2px(4f)
        row.addView(icon, iconParams)

        val message = TextView(context)
        message.textSize = 12f
        message.setTextColor(Color.parseColor("#666666"))
        message.setSingleLine()
        message.ellipsize = TextUtils.TruncateAt.END
        row.addView(
            message,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        return TipHolder(row, icon, message)
    }

    override fun onBindView(holder: TipHolder, data: PopularityTipsBean?, position: Int, size: Int) {
        holder.message.text = data?.message ?: ""
        if (data?.icon.isNullOrEmpty()) {
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.visibility = View.VISIBLE
            ImageLoader.loadImage(holder.icon, data?.icon)
        }
    }
}
