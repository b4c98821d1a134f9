/*
 * Binds one online VIP user row from a RoomUserInfo: the avatar, head frame, name, age and level
 * badges, honor badges, glory images, noble nameplate, custom auth icon and VIP icon. Every
 * optional piece is either filled, or cleared or hidden, because recycled rows would otherwise
 * keep the previous user's images. Honor badges load asynchronously through Glide into
 * HonorBadgeTarget. The target shares with convert a list stored in the container's tag, and only
 * views in the current list are attached when their bitmap arrives.
 */
package app.liveroom.useradapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.holder.ConfigHolder
import app.model.ImageLoader
import app.ui.binding.LiveOnlineVipUserBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.RoomUserInfo

class OnlineVipUserProvider : BaseItemProvider<RoomUserInfo, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder?, data: RoomUserInfo?, position: Int) {
        // The non-null assertion throws if the adapter passes a null holder. A null data item
        // leaves every view as it was last bound.
        val binding = LiveOnlineVipUserBinding.bind(helper!!.itemView)
        if (data != null) {
            ImageLoader().loadAvatar(binding.userAvatar,
                data.appface,
                null,
                R.drawable.ic_placeholder_circle_bg)
            // honorBackground is loaded only when bg has text. For a null or empty bg, the view is
            // cleared.
            val bg = data.bg
            if (!bg.isNullOrEmpty() && bg.isNotEmpty()) {
                ImageLoader().loadImage(binding.honorBackground,
                    data.bg,
                    null,
                    R.drawable.transparent_img)
            } else {
                binding.honorBackground.setImageDrawable(null)
            }

            //vip用户
            helper.addOnClickListener(binding.userInfoLayout.id)
            helper.addOnClickListener(binding.userAvatar.id)
            helper.addOnClickListener(binding.faceLayout.id)
            binding.headerView?.showHeadHonor(data.appface, "${data.head_honor_id}")
            binding.userNameText.text = data.nickname
            AppUtils.bindAgeView(binding.sexText, data.sex, data.age)
            AppUtils.bindLevelBadge(binding.levelText, data.sex, data.level)
            val honor = data.honor
            // takeIf turns an empty honor list into null, so an empty list takes the same
            // hide-and-clear path as a missing honor.
            val honors = honor?.u?.takeIf { it.isNotEmpty() }
            if (honors != null) {
                binding.honorLayoutContainer.removeAllViews()
                // A fresh list is stored as the container tag before any request starts. A
                // HonorBadgeTarget from an earlier bind of this recycled row finds its view absent
                // from this list and drops its bitmap.
                val pendingBadges = ArrayList<ImageView>()
                binding.honorLayoutContainer.tag = pendingBadges
                binding.honorLayoutContainer.visibility = View.VISIBLE
                // Badges are appended only in onResourceReady, so they appear in the order their
                // loads finish, not in the order of honors. A load that never delivers a bitmap
                // adds nothing.
                for (honorLive in honors) {
                    val imageView = ImageView(binding.honorLayoutContainer.context)
                    pendingBadges.add(imageView)
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(imageView)
                        .asBitmap()
                        .load(DomainConfig.getHonorImageUrl("user", honorLive.hid))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(HonorBadgeTarget(imageView, binding))
                }
            } else {
                binding.honorLayoutContainer.removeAllViews()
                // Clearing the tag makes every HonorBadgeTarget that is still pending return
                // early, because the tag is no longer a list.
                binding.honorLayoutContainer.tag = null
                binding.honorLayoutContainer.visibility = View.GONE
            }
            val gloryUrls = data.glory?.takeIf { it.isNotEmpty() }
            if (gloryUrls != null) {
                // The URL at index i goes into the i-th child of honorLayout, and URLs beyond the
                // child count are skipped because getChildAt returns null. With two URLs and three
                // children, children 0 and 1 load and child 2 is cleared by the next loop.
                gloryUrls.forEachIndexed { index: Int, item: String ->
                    val child = binding.honorLayout.getChildAt(index)
                    if (null != child)
                        ImageLoader().loadImage(child as ImageView, item, null, R.drawable.transparent_img)
                }
                for (index in gloryUrls.size until binding.honorLayout.childCount) {
                    (binding.honorLayout.getChildAt(index) as? ImageView)?.setImageResource(0)
                }
            } else {
                // Without glory URLs, only the three named images are reset; setImageResource(0)
                // removes the image.
                binding.honorImage1.setImageResource(0)
                binding.honorImage2.setImageResource(0)
                binding.honorImage3.setImageResource(0)
            }
            // The nameplate shows only for a noble_type_id above 0. A null noble_info or a null id
            // hides it.
            if(null!=data.noble_info && null!=data.noble_info.noble_type_id && (data.noble_info.noble_type_id ?: 0) > 0){
                binding.nobleNameplateText.visibility = View.VISIBLE
                AppUtils.bindNobleNameplate(binding.nobleNameplateText, data.noble_info.noble_type_id ?: 0)
            }else{
                binding.nobleNameplateText.visibility = View.GONE
            }
            //绑定自定义自定认证图片
            if(!data.noble_info?.noble_custom_auth_icon.isNullOrEmpty()){
                binding.customAuthImage.visibility = View.VISIBLE
                ConfigHolder.getConfig().loadObjectAdvanced(binding.customAuthImage, data.noble_info.noble_custom_auth_icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            }else{
                binding.customAuthImage.visibility = View.GONE
            }
            // The VIP title icon is set only for vip_type > 0, and cleared otherwise. A null vip_info counts as 0.
            if ((data.vip_info?.vip_type ?: 0) > 0) {
                AppUtils.setVipTitleIcon(binding.vipImage, data.vip_info.vip_type ?: 0)
            } else {
                binding.vipImage.setImageDrawable(null)
            }
        }
    }

    override fun layout(): Int = R.layout.item_live_online_vip_user_layout

    /**
     * Type 0 selects this provider, and UserTitleProvider returns 1.
     */
    override fun viewType(): Int {
        return 0
    }

    /**
     * Glide target for one honor badge. It sets the bitmap, sizes the view and attaches it to
     * honorLayoutContainer, but only while the view is still in the list held by the container's
     * tag.
     */
    class HonorBadgeTarget(
        private val view: ImageView,
        private val binding: LiveOnlineVipUserBinding
    ) :
            SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Only badges requested by the row's latest bind are added.
            if ((binding.honorLayoutContainer.tag as? List<*>)?.contains(view) != true) return
            val width = resource.width
            val height = resource.height
            val drawable: Drawable = BitmapDrawable(view.resources, resource)
            view.setImageDrawable(drawable)
            // A square bitmap gets a 15x15 slot and any other shape gets 32x15, both scaled by
            // ScreenAdapter.widthPx. For example, a 40x40 badge is square, while 60x30 and 30x60
            // both get 32x15. Each badge also gets an end margin of 4.
            val lp = if (width == height) {
                LinearLayout.LayoutParams(
                    ScreenAdapter.widthPx(15f),
                    ScreenAdapter.widthPx(15f)
                )
            } else {
                LinearLayout.LayoutParams(
                    ScreenAdapter.widthPx(32f),
                    ScreenAdapter.widthPx(15f)
                )
            }
            lp.marginEnd = ScreenAdapter.widthPx(4f)
            binding.honorLayoutContainer.addView(view, lp)
        }
    }
}
