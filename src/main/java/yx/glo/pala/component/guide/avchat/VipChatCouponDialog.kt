/*
 * Shows a non-cancelable VIP chat coupon dialog built from a VipChatCouponBean and offers two
 * exits, close or go to the coupon's target. initViews sets up the window, wires both buttons,
 * starts a pulse animation on the confirm button, fills the avatar, title, content and reward
 * slots, then reports an exposure event. Both click handlers notify dialogListener first, then
 * send a tracking event, then dismiss. fromType is passed as a string to every tracking call.
 */
package yx.glo.pala.component.guide.avchat

import app.analytics.events.MembershipTracker
import android.content.Context
import app.animation.ViewAnimations
import app.ui.binding.VipChatRetentionDialogBinding
import app.listener.DialogListener
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseBindingDialog
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.log.Logger2
import app.model.ResourceIds
import sdk.SdkConfig
import yx.glo.pala.data.bean.vip.VipChatCouponBean
import java.lang.ref.WeakReference

/**
 * coupon and fromType are only read here, in initViews and in the click handlers.
 */
class VipChatCouponDialog(
    private val context: Context,
    private var coupon: VipChatCouponBean,
    private var fromType: Int,
    private val dialogListener: DialogListener?
) : BaseBindingDialog<VipChatRetentionDialogBinding>(context) {

    private fun setupWindow() {
        // Styling is skipped entirely when the dialog has no window.
        if (window != null) {
            applyWindowStyle()
            setCancelableAll(false)
            applyStyleMode(2)
        }
    }

    override fun createBinding(): VipChatRetentionDialogBinding {
        return VipChatRetentionDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Runs before any content is bound, so the window style is set when the views are filled.
        setupWindow()

        binding.dialogVipChatClose.setOnClickListener(ClickListenerWrapper {
            dialogListener?.onClose()
            // A tracking failure is only logged, so dismiss below still runs.
            try {
                MembershipTracker.clickCloseTextChat(fromType.toString())
            } catch (e: Exception) {
                Logger2.d(e)
            }

            dismiss()
        })

        binding.dialogVipChatBt.setOnClickListener(ClickListenerWrapper {
            // The listener gets an empty string and is told before the jump and before dismiss.
            dialogListener?.onConfirm("")
            // The source is set before jumpByKey runs, so it is already in place when the jump
            // happens.
            SdkConfig.getInstance().setSource("11")
            JumpHelper.jumpByKey(
                WeakReference(binding.dialogVipChatBt.context),
                coupon.uri_type,
                coupon.uri_param
            )
            try {
                MembershipTracker.clickGoOpenTextChat(fromType.toString())
            } catch (e: Exception) {
                Logger2.d(e)
            }

            dismiss()
        })

        // A new ViewAnimations is created and started on the confirm button each time initViews
        // runs.
        ViewAnimations().pulseScale(binding.dialogVipChatBt, 2500L, 0.9f, 1.1f, -1)

        ConfigHolder.config().loadImage(
            binding.dialogVipChatAvatar,
            coupon.appface,
            null,
            ResourceIds.sdkc_shape_placeholder_circle,
            ResourceIds.sdkc_shape_placeholder_circle,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )

        binding.dialogVipChatTitle.text = coupon.title
        binding.dialogVipChatContent.text = coupon.content

        // The reward slots are only filled when at least three rewards are present
        if (coupon.reward_list != null && (coupon.reward_list?.size ?: 0) >= 3) {
            // The lambda parameter shadows the outer coupon, so inside each block coupon means one
            // reward item. With two rewards no slot is filled. With five rewards only items 0 to 2
            // are shown.
            coupon.reward_list?.getOrNull(0)?.let { coupon ->
                ConfigHolder.config().loadImage(
                    binding.iconLv1,
                    coupon.award_icon ?: "",
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
                // Null reward fields become empty strings, so a missing value shows as blank text.
                binding.contentLv1.text = coupon.award_text ?: ""
                binding.priceLv1.text = coupon.award_value ?: ""
                binding.maskLv1.text = coupon.badge_text ?: ""
            }

            coupon.reward_list?.getOrNull(1)?.let { coupon ->
                ConfigHolder.config().loadImage(
                    binding.iconLv2,
                    coupon.award_icon ?: "",
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
                binding.contentLv2.text = coupon.award_text ?: ""
                binding.priceLv2.text = coupon.award_value ?: ""
                binding.maskLv2.text = coupon.badge_text ?: ""
            }

            coupon.reward_list?.getOrNull(2)?.let { coupon ->
                ConfigHolder.config().loadImage(
                    binding.iconLv3,
                    coupon.award_icon ?: "",
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
                binding.contentLv3.text = coupon.award_text ?: ""
                binding.priceLv3.text = coupon.award_value ?: ""
                binding.maskLv3.text = coupon.badge_text ?: ""
            }
        }
        // Exposure is reported last, after every view has been filled, and a failure here is only
        // logged.
        try {
            MembershipTracker.showTextChatPopupExposure(fromType.toString())
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }
}
