/*
 * Binds LikeMeBean entries into item_like_me rows showing avatar, nickname, age and an
 * online-status area. The isLock flag is fixed for the adapter's lifetime and picks the blurred or
 * the normal avatar URL for every row. online_type decides the status area: hidden, a coloured dot
 * with text, or a Lottie animation with text. Clicks on the row and its button are registered as
 * child clicks, so the host receives them through the adapter's child-click listener.
 */
package yx.glo.pala.component.msg.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.vip.LikeMeBean

class LikeMeAdapter(data: MutableList<LikeMeBean>?, val isLock: Boolean) :
    BaseQuickAdapter<LikeMeBean, BaseViewHolder>(R.layout.item_like_me, data) {

    override fun convert(holder: BaseViewHolder, item: LikeMeBean) {

        val image = holder.getView<ImageView>(R.id.item_find2_online_appface)
        // Locked entries only show the blurred avatar
        if (isLock) {
            // A null URL is passed as an empty string. The 8 value is scaled by ScreenAdapter
            // before being used as the corner radius.
            ConfigHolder.getInstance().loadRoundedImage(
                image, item.appface_blur ?: "", ScreenAdapter.widthPx(8f), null, null,
                ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
            )
        } else {
            ConfigHolder.getInstance().loadRoundedImage(
                image, item.appface ?: "", ScreenAdapter.widthPx(8f), null, null,
                ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
            )
        }
        holder.getView<TextView>(R.id.item_find2_nickname).text = item.nickname ?: ""
        AppUtils.bindAgeView(holder.getView<TextView>(R.id.item_find2_age), item.sex, item.age)
        // Only values 0 to 4 match a branch. Any other value changes none of the status views, so
        // a recycled row keeps the state of the item it last showed.
        when (item.online_type) {
            0 -> {
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout).visibility = View.GONE
            }

            1 -> {
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point).visibility = View.VISIBLE
                // In the dot states the animation view is hidden, so a live or party animation
                // left from a recycled row does not show.
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state)
                    .text = AppUtils.getString(R.string.find_list_item_online)
                holder.getView<View>(R.id.item_find2_online_point)
                    .setBackgroundResource(R.drawable.point_green)
            }

            2 -> {

                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state)
                    .text = AppUtils.getString(R.string.find_list_item_busy)
                holder.getView<View>(R.id.item_find2_online_point)
                    .setBackgroundResource(R.drawable.point_yellow)
            }

            3 -> {
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout).visibility = View.VISIBLE
                // Live and party states swap the dot for an animation. The tag records which
                // animation the view holds.
                holder.getView<View>(R.id.item_find2_online_point).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state)
                    .text = AppUtils.getString(R.string.dynamic_user_live)
                val mLottieView = holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt)
                mLottieView.visibility = View.VISIBLE
                mLottieView.tag = "live"
                // The animation resource is set on every bind before playing, because the recycled
                // view may hold the other animation.
                mLottieView.setAnimation(R.raw.item_live_pink)
                mLottieView.playAnimation()
            }

            4 -> {
                holder.getView<LinearLayout>(R.id.item_find2_party_live_layout).visibility = View.VISIBLE
                holder.getView<View>(R.id.item_find2_online_point).visibility = View.GONE
                holder.getView<TextView>(R.id.item_find2_party_live_state)
                    .text = AppUtils.getString(R.string.dynamic_user_party)
                val mLottieView = holder.getView<LottieAnimationView>(R.id.item_find2_party_live_lt)
                mLottieView.visibility = View.VISIBLE
                mLottieView.tag = "party"
                mLottieView.setAnimation(R.raw.item_party_purple)
                mLottieView.playAnimation()
            }
        }
        // Both ids are re-registered on each bind. The host tells them apart by view id in its
        // child-click callback.
        holder.addOnClickListener(R.id.item_find2_layout, R.id.item_find_bt)
    }

}
