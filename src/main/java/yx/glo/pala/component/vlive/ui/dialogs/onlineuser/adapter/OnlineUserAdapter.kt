/*
 * Fills each online-user row with avatar, honor background, colored nickname, sex/age and level
 * badges, honor icons, noble plate, VIP icon and seat number. When the viewer holds a mic or
 * hosts, and the row is someone else outside video-live style, it adds a mic-management menu
 * showing one action chosen by mc_apply. Honor icons load in two asynchronous steps guarded by
 * view tags. First convert tags honorLinearLayout with the honor list and posts renderHonors.
 * renderHonors then stamps llHonorLayout with a fresh token, and each HonorBitmapTarget adds its
 * icon only while that token is still in place. This way a recycled row bound to another user
 * drops stale posts and late bitmaps. Avatar and menu taps are reported through the adapter's
 * child-click mechanism, while the noble plate opens its page directly.
 */
package yx.glo.pala.component.vlive.ui.dialogs.onlineuser.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import app.ui.binding.ItemLiveAllOnlineBinding
import app.util.AppUtils
import app.holder.ConfigHolder
import app.model.ImageLoader
import app.urlconfig.DomainConfig

import imagetarget.ImageTarget

import com.bumptech.glide.request.transition.Transition

import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.noble.NobleJumpHelper
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.HonorRoom
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.widget.view.NicknameColorBinder

class OnlineUserAdapter(data: List<RoomUserInfo>) : BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(R.layout.item_live_all_online_layout, data) {
    protected override fun convert(helper: BaseViewHolder?, item: RoomUserInfo?) {
        // The binding is built from itemView before the null check, so helper must be non-null
        // even when item is null.
        val binding: ItemLiveAllOnlineBinding = ItemLiveAllOnlineBinding.bind(helper!!.itemView)
        if (item == null) {
            return
        }
        // Registering the avatar id routes its taps to the adapter's child-click listener instead
        // of handling them here.
        ImageLoader().loadUrlWithThumb(binding.userAppface, item.appface, null, R.drawable.ic_placeholder_circle_bg)
        helper.addOnClickListener(binding.userAppface.getId())
        // A null or empty bg falls back to the transparent image, so a recycled row never keeps
        // another user's honor background.
        if (item.bg != null && (item.bg!!.length > 0)) {
            ImageLoader().loadUrlWithThumb(binding.ivHonorBg, item.bg, null, R.drawable.transparent_img)
        } else {
            binding.ivHonorBg.setImageResource(R.drawable.transparent_img)
        }
        if (binding.headerView != null) {
            // head_honor_id reaches showHeadHonor as a string built by concatenation.
            binding.headerView.showHeadHonor(item.appface, "" + item.head_honor_id)
        }
        binding.userName.setText(item.nickname)
        AppUtils.bindSexAgeView(binding.liveUserSex, item.sex, item.age)
        AppUtils.bindLevelBadge(binding.liveUserLevel, item.sex, item.level)
        // The colors are chosen in order: nickname_colors first, then nick_color, then plain
        // white.
        if (!TextUtils.isEmpty(item.nickname_colors)) {
            NicknameColorBinder.applyNicknameColors(binding.userName, item.nickname_colors)
        } else if (!TextUtils.isEmpty(item.nick_color)) {
            NicknameColorBinder.applyNicknameColors(binding.userName, item.nick_color)
        } else {
            NicknameColorBinder.applyNicknameColors(binding.userName, "#FFFFFF")
        }
        // The list is null when the user has no honor object at all.
        val honorRoom: MutableList<HonorRoom>? = if ((item.honor == null)) null else item.honor!!.u
        if (honorRoom != null && !honorRoom.isEmpty()) {
            binding.honorLinearLayout.setTag(honorRoom)
            // The posted runnable runs after the current frame. The === check skips rendering if
            // this row has since been rebound to a different list or cleared.
            binding.honorLinearLayout.post(Runnable post@{ if (binding.honorLinearLayout.getTag() === honorRoom) renderHonors(binding, honorRoom) })
        } else {
            // Setting both tags to null makes any pending post and any in-flight HonorBitmapTarget
            // from an earlier bind discard their results.
            binding.honorLinearLayout.setTag(null)
            binding.llHonorLayout.setTag(null)
            binding.llHonorLayout.removeAllViews()
            binding.llHonorLayout.setVisibility(View.GONE)
        }
        // Only a positive noble_type_id shows the plate. A null noble_info or an id of 0 hides
        // both the plate and the custom auth icon.
        val noble_type_id: Int? = if ((item.noble_info == null)) null else item.noble_info!!.noble_type_id
        if (((noble_type_id != null) && (noble_type_id > 0))) {
            binding.liveUserNoblePlate.setVisibility(View.VISIBLE)
            AppUtils.bindNobleNameplate(binding.liveUserNoblePlate, noble_type_id)
            binding.liveUserNoblePlate.setOnClickListener(View.OnClickListener { v -> onNobleClick(item) })
            if ((item.noble_info != null && !TextUtils.isEmpty(item.noble_info!!.noble_custom_auth_icon))) {
                binding.liveUserCustomAuth.setVisibility(View.VISIBLE)
                // The custom auth icon is loaded with the local-to-memory cache type and center
                // crop.
                ConfigHolder.config().loadObjectAdvanced(binding.liveUserCustomAuth, item.noble_info!!.noble_custom_auth_icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            } else {
                binding.liveUserCustomAuth.setVisibility(View.GONE)
            }
        } else {
            binding.liveUserNoblePlate.setVisibility(View.GONE)
            binding.liveUserCustomAuth.setVisibility(View.GONE)
        }
        // A missing vip_info or a null vip_type both give 0, which hides the VIP icon.
        val vipType: Int = (if ((item.vip_info == null)) 0 else item.vip_info!!.vip_type) ?: 0
        if ((vipType > 0)) AppUtils.setVipTitleIcon(binding.liveUserVip, vipType) else binding.liveUserVip.setVisibility(View.GONE)
        // An mc of 0 hides the seat badge. Any other value, negative included, is shown as its
        // number.
        if (item.mc == 0) {
            binding.seatView.setVisibility(View.GONE)
            binding.seatNum.setText("")
        } else {
            binding.seatView.setVisibility(View.VISIBLE)
            binding.seatNum.setText(item.mc.toString())
        }
        // bool is true when this row is the logged-in user, and your own row never gets the
        // management menu.
        val uid: String = UserLoginInfo.getInstance().uid.toString()
        val bool: Boolean = (item.uid == uid)
        val manager: LiveRoomManager = LiveRoomManager.getInstance()
        // The menu appears only when three conditions hold: the viewer is on a mic (checked by
        // their own uid) or is the host, the row belongs to someone else, and the room is not in
        // video-live style.
        if (((manager.isMcUid(uid) || manager.isSelfHost()) && !bool && !manager.isVideoLiveStyle())) {
            binding.menuManagerLayout.setVisibility(View.VISIBLE)
            // Only the action matching the user's mic apply state is shown.
            when (item.mc_apply) {
                0 -> {
                    binding.tvApply.setVisibility(View.VISIBLE)
                    binding.tvAgree.setVisibility(View.GONE)
                    binding.tvAwit.setVisibility(View.GONE)
                    binding.tvNotApply.setVisibility(View.GONE)
                    binding.btRemove.setVisibility(View.GONE)
                }

                1 -> {
                    binding.tvAgree.setVisibility(View.VISIBLE)
                    binding.tvAwit.setVisibility(View.GONE)
                    binding.tvApply.setVisibility(View.GONE)
                    binding.tvNotApply.setVisibility(View.GONE)
                    binding.btRemove.setVisibility(View.GONE)
                }

                2 -> {
                    binding.tvAwit.setVisibility(View.VISIBLE)
                    binding.tvApply.setVisibility(View.GONE)
                    binding.tvAgree.setVisibility(View.GONE)
                    binding.tvNotApply.setVisibility(View.GONE)
                    binding.btRemove.setVisibility(View.GONE)
                }

                3 -> {
                    binding.tvNotApply.setVisibility(View.VISIBLE)
                    binding.tvAwit.setVisibility(View.GONE)
                    binding.tvApply.setVisibility(View.GONE)
                    binding.tvAgree.setVisibility(View.GONE)
                    binding.btRemove.setVisibility(View.GONE)
                }

                4 -> {
                    binding.btRemove.setVisibility(View.VISIBLE)
                    binding.tvNotApply.setVisibility(View.GONE)
                    binding.tvAwit.setVisibility(View.GONE)
                    binding.tvApply.setVisibility(View.GONE)
                    binding.tvAgree.setVisibility(View.GONE)
                }

                else -> {
                    // Any other mc_apply value hides all five actions while menuManagerLayout
                    // itself stays visible.
                    binding.btRemove.setVisibility(View.GONE)
                    binding.tvNotApply.setVisibility(View.GONE)
                    binding.tvAwit.setVisibility(View.GONE)
                    binding.tvApply.setVisibility(View.GONE)
                    binding.tvAgree.setVisibility(View.GONE)
                }
            }
            // These four ids are reported to the child-click listener. tvNotApply is not
            // registered here.
            helper.addOnClickListener(binding.tvAwit.getId())
            helper.addOnClickListener(binding.tvApply.getId())
            helper.addOnClickListener(binding.tvAgree.getId())
            helper.addOnClickListener(binding.btRemove.getId())
        } else {
            // Viewers who fail the condition above never see the menu, whatever mc_apply says.
            binding.menuManagerLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Receives one honor bitmap from Glide and appends it to llHonorLayout, but only if the layout
     * still carries the token it was created under.
     */
    private class HonorBitmapTarget : ImageTarget<Bitmap> {
        private val imageView: ImageView
        private val binding: ItemLiveAllOnlineBinding
        private val owner: Any?

        constructor(imageView: ImageView, binding: ItemLiveAllOnlineBinding) : super() {
            this.imageView = imageView
            this.binding = binding
            // Construction happens right after renderHonors sets a new token, so every target from
            // one render shares the same owner.
            this.owner = binding.llHonorLayout.getTag()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A new render or a reset in convert replaces the tag, so a bitmap that arrives late
            // for an old bind is dropped.
            if (binding.llHonorLayout.getTag() !== owner) {
                return
            }
            val width: Int = resource.getWidth()
            val height: Int = resource.getHeight()
            imageView.setImageDrawable(BitmapDrawable(imageView.getResources(), resource))
            val params: LinearLayout.LayoutParams
            // Square bitmaps get a 15 by 15 slot and any other shape a 32 by 15 slot, both scaled
            // by ScreenAdapter.widthPx. For example, a 100x100 bitmap gets the square slot and a
            // 120x56 one the wide slot.
            if ((width == height)) {
                params = LinearLayout.LayoutParams(ScreenAdapter.widthPx(15f), ScreenAdapter.widthPx(15f))
            } else {
                params = LinearLayout.LayoutParams(ScreenAdapter.widthPx(32f), ScreenAdapter.widthPx(15f))
            }
            params.setMarginEnd(ScreenAdapter.widthPx(4f))
            // Icons are appended as each load finishes, so their order follows completion and not
            // the honor list.
            binding.llHonorLayout.addView(imageView, params)
        }
    }

    companion object {
        /**
         * Clears old icons, sets a new identity token on llHonorLayout, shows it and starts one
         * bitmap load per honor entry.
         */
        private fun renderHonors(binding: ItemLiveAllOnlineBinding, honorRoom: MutableList<HonorRoom>) {
            val honorLinearLayoutWidth: Int = binding.honorLinearLayout.getWidth()
            val userTipLayoutWidth: Int = binding.userTipLayout.getWidth()
            binding.llHonorLayout.removeAllViews()
            // A new Any() each call means targets from any earlier render can no longer match the
            // tag.
            binding.llHonorLayout.setTag(Any())
            binding.llHonorLayout.setVisibility(View.VISIBLE)
            for (i in honorRoom.indices) {
                // The icon URL is built from each honor's hid under the "user" category.
                val url: String = DomainConfig.getHonorImageUrl("user", honorRoom.get(i).hid)
                val imageView: ImageView = ImageView(binding.llHonorLayout.context)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)

                // DiskCacheStrategy.RESOURCE keeps the decoded bitmap on disk, so rebinding the
                // row avoids a new download.
                Glide.with(imageView)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(HonorBitmapTarget(imageView, binding))
            }
        }

        /**
         * Uses the activity ActivityStack2 reports as current, and does nothing unless it is
         * non-null and alive. It passes "nameplate" and the row's uid to the privilege jump.
         */
        private fun onNobleClick(info: RoomUserInfo) {
            val activity: Activity? = ActivityStack2.getCurrentActivity()
            if (ActivityStack2.isAlive(activity) && activity != null) {
                NobleJumpHelper.requestPrivilegeAndJump(activity, "nameplate", toUid = info.uid)
            }
        }
    }
}
