/*
 * Fills one recommended-user row from a RecommendUser. It binds the row view through
 * FindChildItemBinding and loads the avatar, flag and star images through ConfigHolder.config. It
 * then shows or hides the online, verify, VIP, level, age and free-call parts from the user's
 * fields. Because row views are reused, each part is set to visible or to gone on every call. The
 * call button and verify icon are registered as child clicks, so their taps reach the adapter's
 * child-click handler and are not handled here.
 */
package find.adapter

import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.ui.binding.FindChildItemBinding
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.widget.view.NicknameColorBinder

class FindChildProvider : BaseItemProvider<RecommendUser, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: RecommendUser, position: Int) {
        // Wraps the existing row view, which the adapter inflated from layout().
        val binding = FindChildItemBinding.bind(helper.itemView)
        
        // 1. 隐藏免费按钮
        helper.getView<LottieAnimationView>(R.id.free_lot).visibility = View.GONE
        
        // 2. 头像
        ConfigHolder.config.loadImage(
            binding.ivFace,
            data.appface_webp,
            null,
            R.drawable.icon_unread_msg_face,
            R.drawable.icon_unread_msg_face,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        
        // 3. 在线状态
        binding.ivOnline.visibility = if (data.online == 0) View.GONE else View.VISIBLE
        
        // 4. 昵称彩色字
        binding.tvNikeName.text = data.nickname
        // 动态处理昵称颜色
        val nicknameColorsString = data.nickname_colors
        // A null or empty color string falls back to a single dark gray, so every row gets a color
        // value, including rows without their own.
        if (!nicknameColorsString.isNullOrEmpty()) {
            NicknameColorBinder.applyNicknameColors(binding.tvNikeName, data.nickname_colors)
        } else {
            NicknameColorBinder.applyNicknameColors(binding.tvNikeName, "#333333") // 默认颜色
        }
        
        // 5. 国旗显示
        if (!TextUtils.isEmpty(data.flag)) {
            binding.ivCountry.visibility = View.VISIBLE
            ConfigHolder.config.loadIcon(
                binding.ivCountry,
                data.flag,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        } else {
            binding.ivCountry.visibility = View.GONE
            // Clearing the drawable stops a reused view from keeping the previous row's flag
            // image.
            binding.ivCountry.setImageResource(0)
        }
        
        // 6. itemlevel和年龄显示
        AppUtils.bindLevelBadge(binding.itemLevel, data.sex, data.level)
        val ageView = binding.tvAge
        // A null age is passed as 0.
        AppUtils.bindAgeView(ageView, data.sex, data.age?.toInt() ?: 0)
        
        // 7. 星图标显示
        if (!data.star_img.isNullOrEmpty()) {
            binding.ivStar.visibility = View.VISIBLE
            ConfigHolder.config.loadIcon(
                binding.ivStar,
                data.star_img,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        } else {
            binding.ivStar.visibility = View.GONE
        }
        
        // 8. 认证显示
        if (data.realperson == 1) {
            binding.ivVerify.visibility = View.VISIBLE
        } else {
            binding.ivVerify.visibility = View.GONE
        }
        
        // 9. VIP显示
        binding.ivVip.visibility = if (data.vip_state == 1) View.VISIBLE else View.GONE
        
        // 10. 语音通话按钮
        if (data.sex == 1) {
            // For sex 1 the choice follows im_call_status: 0 shows the hi image, and any other
            // value shows the im image.
            binding.ivImCall.setImageResource(
                if (data.im_call_status == 0) R.drawable.img_find_boy_hi else {
                    R.drawable.img_find_boy_im
                }
            )
        } else {
            // Every other sex value shows the call image. Only in this branch can the free badge,
            // hidden at the start, become visible again, when is_free_1v1 is 1.
            binding.ivImCall.setImageResource(R.drawable.img_find_call)
            // 显示免费按钮
            helper.getView<LottieAnimationView>(R.id.free_lot).visibility =
                if (data.is_free_1v1 == 1) View.VISIBLE else View.GONE
        }
        
        // 添加通话按钮的点击事件
        helper.addOnClickListener(binding.ivImCall.id)
        
        // 添加真人认证点击事件
        helper.addOnClickListener(binding.ivVerify.id)
    }
    /**
     * Returns the single fixed type 0, which the adapter uses to route RecommendUser items to this
     * provider.
     */
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.layout_item_find_child
    }
}
