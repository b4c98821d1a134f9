/*
 * Shows a draggable list of recommended users, filling each row through view binding with the
 * face, online dot, nickname, country flag, level badge, age and a chat icon. Taps on that icon
 * reach the adapter's child click listener, and recycled rows have their horizontal offset reset
 * before reuse.
 */
package yx.glo.pala.component.find.fragment.boys.adapter

import android.text.TextUtils
import android.view.View
import app.ui.binding.LayoutItemHeightLayoutBinding
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.RecommendUser

public class HeightBoysAdapter(data: List<RecommendUser>?) : BaseItemDraggableAdapter<RecommendUser, BaseViewHolder>(
    R.layout.layout_item_height_layout, data) {

    override fun convert(helper: BaseViewHolder, data: RecommendUser) {
        val binding = LayoutItemHeightLayoutBinding.bind(helper.itemView)
        val userFace = binding.ivFace
        ConfigHolder.getConfig().load(userFace, data.getAppface_webp(), null, R.drawable.icon_unread_msg_face, R.drawable.icon_unread_msg_face,
            CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)
        // An online value of 0 hides the dot, and any other value shows it.
        binding.ivOnline.setVisibility(if (data.getOnline() == 0) View.GONE else View.VISIBLE)
        binding.tvNikeName.setText(data.getNickname())
        if (!TextUtils.isEmpty(data.getFlag())) {
            binding.ivCountry.setVisibility(View.VISIBLE)
            ConfigHolder.getConfig().loadImage(binding.ivCountry, data.getFlag(), null, null, null,
                CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
        } else {
            binding.ivCountry.setVisibility(View.GONE)
            // The image is cleared as well as hidden, so a recycled row does not keep the previous
            // user's flag.
            binding.ivCountry.setImageResource(0)
        }
        AppUtils.bindLevelBadge(binding.itemLevel, data.getSex(), data.getLevel())

        // A null age is passed on as 0.
        AppUtils.bindAgeView(binding.tvAge, data.getSex(), data.getAge()?.toInt() ?: 0)
        val imCallIcon: Int
        // An im_call_status of 0 shows the hi icon, and any other value shows the im icon.
        if (data.getIm_call_status() == 0){
            imCallIcon =  R.drawable.img_find_boy_hi
        }else{
            imCallIcon =  R.drawable.img_find_boy_im
        }
        binding.ivImCall.setImageResource(imCallIcon)

        helper.addOnClickListener(binding.ivImCall.id)

    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // A drag or swipe moves a row sideways, so translationX is zeroed to make a reused view
        // start at its resting position.
        holder.itemView.translationX = 0f
    }
}
