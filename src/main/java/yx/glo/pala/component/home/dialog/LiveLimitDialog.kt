/*
 * Shows a limit dialog built from a LimitModel: an image sized to the screen width by its aspect
 * ratio, plus up to two buttons configured by bt_cfg. A button click navigates by its uri_type,
 * either to the VIP subscription screen or through JumpHelper. It then tells the DismissListener
 * which side was tapped, reports the click and dismisses the dialog. eventScene picks which
 * tracker receives the show, click and close reports. Show is reported from initViews, and close
 * is reported only from the close icon.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import click.ClickListenerWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.binding.LiveLimitDialogBinding
import dialog.BaseBindingDialog
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import listener.DismissListener
import sdk.SdkConfig
import stats.MediaLimitTracker
import live.tracking.LimitDialogTracker
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.data.bean.http.init0.LimitBtConfigModel
import yx.glo.pala.data.bean.http.init0.LimitModel
import yx.glo.pala.widget.view.CustomButtonView

class LiveLimitDialog @JvmOverloads constructor(
    private val ownerContext: Context,
    private val bean: LimitModel? = null,
    private val onDialogBtOnClickListener: DismissListener? = null,
    private val eventScene: LimitEventScene = LimitEventScene.LIVE,
) : BaseBindingDialog<LiveLimitDialogBinding>(ownerContext) {

    /**
     * Chooses the tracker: LIVE goes to LimitDialogTracker, and the other two go to the dynamic or
     * video methods of MediaLimitTracker.
     */
    enum class LimitEventScene {
        LIVE,
        STAR_PROFILE_DYNAMIC,
        SMALL_VIDEO
    }

    override fun createBinding(): LiveLimitDialogBinding = LiveLimitDialogBinding.inflate(layoutInflater)

    /**
     * After the base handling, the dismissal is forwarded to the listener's onDismiss.
     */
    override fun onDismissed() {
        super.onDismissed()
        onDialogBtOnClickListener?.onDismiss()
    }

    override fun initViews() {
        setupWindow()
        bean?.let { bindData(it) }

        // The dialog is dismissed before the close is reported.
        binding.closeIcon.setOnClickListener(ClickListenerWrapper(View.OnClickListener { dismiss();trackClose() }))

        trackShow()
    }

    private fun setupWindow() {
        window?.apply {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
        }
    }

    private fun bindData(data: LimitModel) {

        // 加载大图
        binding.limitImage.adjustViewBounds = false
        // The image is loaded as a Bitmap into a CustomTarget so the view height can be set from
        // the real image size before it is displayed.
        Glide.with(ownerContext).asBitmap()
            .load(data.img)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 根据图片宽高比调整ImageView高度
                    val imageHeight = (ownerContext.resources.displayMetrics.widthPixels.toFloat() * resource.height / resource.width).toInt()
                    val layoutParams = binding.limitImage.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = imageHeight
                    binding.limitImage.layoutParams = layoutParams

                    binding.limitImage.setImageBitmap(resource)
                }

                // Nothing is done when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        // 绑定按钮数据
        (data.bt_cfg ?: emptyList()).let { buttons ->
            when (buttons.size) {
                0 -> {
                    binding.leftButton.visibility = View.GONE
                    binding.rightButton.visibility = View.GONE
                }
                1 -> {
                    binding.rightButton.visibility = View.GONE
                    bindButton(binding.leftButton, buttons[0], 0)
                }
                else -> {
                    bindButton(binding.leftButton, buttons[0], 0)
                    bindButton(binding.rightButton, buttons[1], 1)
                }
            }
        }
    }

    /**
     * indexForCallback picks the listener method: 0 calls onLeftClick, and any other value calls
     * onRightClick with an empty string.
     */
    private fun bindButton(btn: CustomButtonView, cfg: LimitBtConfigModel, indexForCallback:Int) {
        btn.visibility = View.VISIBLE
        btn.setText(cfg.bt_str ?: "")
        btn.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            cfg.let {
                // A null uri_type skips navigation. A blank one returns only from this inner let,
                // so the listener callback, the click report and dismiss still run.
                it.uri_type?.let { uriType ->
                    if (uriType.isBlank()) return@let
                    // Any uri_type containing user_vip_pay opens VipSubscriptionActivity2 with
                    // source "16" and sets the SDK title to the same value. Every other value goes
                    // to JumpHelper together with uri_param.
                    if (uriType.contains("user_vip_pay"))
                    {

                        val intent = Intent(ownerContext, VipSubscriptionActivity2::class.java)
                        intent.putExtra("vip_from_source", "16")
                        ownerContext.startActivity(intent)

                        SdkConfig.getInstance().title = "16"
                    }else{
                            JumpHelper.jumpByKey(
                                WeakReference(ownerContext),
                                uriType,
                                it.uri_param
                            )
                    }
                }
                if (indexForCallback == 0) {
                    onDialogBtOnClickListener?.onLeftClick()
                } else {
                    onDialogBtOnClickListener?.onRightClick("")
                }
                // Reports the click with uri_type, or with an empty string when uri_type is null.
                handleUri(it.uri_type ?: "")

            }
            // Every button click ends by dismissing the dialog, whatever the navigation did.
            dismiss()
        }))
    }

    /**
     * Only reports the click to the scene's tracker; the navigation itself happens in bindButton.
     */
    private fun handleUri(uriType: String) {

        when(eventScene) {

            LimitEventScene.LIVE -> LimitDialogTracker.reportButtonClick(uriType)
            LimitEventScene.STAR_PROFILE_DYNAMIC -> MediaLimitTracker.trackDynamicClick(uriType)
            LimitEventScene.SMALL_VIDEO -> MediaLimitTracker.trackVideoClick(uriType)

        }

    }

    private fun trackClose() {

        when(eventScene) {

            LimitEventScene.LIVE -> LimitDialogTracker.reportDialogClose()
            LimitEventScene.STAR_PROFILE_DYNAMIC -> MediaLimitTracker.trackDynamicClose()
            LimitEventScene.SMALL_VIDEO -> MediaLimitTracker.trackVideoClose()

        }

    }

    private fun trackShow() {

        when(eventScene) {

            LimitEventScene.LIVE -> LimitDialogTracker.reportDialogShown()
            LimitEventScene.STAR_PROFILE_DYNAMIC -> MediaLimitTracker.trackDynamicShow()
            LimitEventScene.SMALL_VIDEO -> MediaLimitTracker.trackVideoShow()

        }

    }
}
