/*
 * Supplies a RecyclerView with an endless, repeating run of VIP banner rows, each showing an
 * avatar, a shortened nickname and a message. The adapter reports a huge item count and maps each
 * position back onto the banner list, so scrolling never reaches an end. setBanners, addBanner and
 * setColors update shared state and then redraw every row. Optional name and message colors are
 * handed to each holder when it binds.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.model.ResourceIds
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.VipBannerBean

class MarqueeBannerAdapter : RecyclerView.Adapter<MarqueeBannerAdapter.BannerViewHolder>() {
    private val banners = mutableListOf<VipBannerBean>()
    /**
     * Null means bind leaves that text color of the row unchanged.
     */
    private var nameColor: Int? = null
    private var messageColor: Int? = null

    fun setColors(nameColor: Int, messageColor: Int) {
        this.nameColor = nameColor
        this.messageColor = messageColor
        notifyDataSetChanged()
    }

    fun setBanners(list: List<VipBannerBean>) {
        banners.clear()
        banners.addAll(list)
        notifyDataSetChanged()
    }

    fun addBanner(item: VipBannerBean) {
        banners.add(item)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vip_marquee, parent, false)
        return BannerViewHolder(view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Positions wrap around the banner list: with 3 banners, position 7 binds 7 % 3 = 1, the
        // second banner. The modulo never divides by zero, because an empty list reports no items.
        val banner = banners[position % banners.size]
        holder.bind(banner, nameColor, messageColor)
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE rows make the list effectively endless as long as one banner exists.
        return if (banners.isEmpty()) 0 else Int.MAX_VALUE
    }


    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar = itemView.findViewById<ImageView>(R.id.avatar)
        private val message: TextView = itemView.findViewById(R.id.messageText)
        private val userName: TextView = itemView.findViewById(R.id.user_name)

        fun bind(item: VipBannerBean, nameColor: Int?, messageColor: Int?) {
            // The name is cleared first because holders are reused. Otherwise a banner with no
            // nickname would keep the previous row's name.
            userName.text = ""
            item.nickname?.let {
                // Names over four characters are cut to four plus an ellipsis, so "Alexander"
                // becomes "Alex...". Names of four characters or fewer show in full.
                userName.text =
                    if (it.length > 4) it.substring(0, 4) + "..." else it
            }
            message.text = item.msg
            // The avatar is loaded with a circle crop, and the same circular placeholder resource
            // is passed for both placeholder arguments.
            ConfigHolder.config.loadImage(
                avatar,
                item.appface,
                null,
                ResourceIds.sdkc_shape_placeholder_circle,
                ResourceIds.sdkc_shape_placeholder_circle,
                CacheType.LOCAL2MEMORY,
                ScaleType.CIRCLE_CROP,
                0,
            )

            // 设置颜色
            if (nameColor != null) {
                userName.setTextColor(nameColor)
            }
            if (messageColor != null) {
                message.setTextColor(messageColor)
            }
        }
    }
}
