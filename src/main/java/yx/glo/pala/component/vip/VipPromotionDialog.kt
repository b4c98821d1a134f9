/*
 * Fetches a VIP retention offer for a given scene and, when the server returns promotion_type 1 or
 * 2, shows it as a non-cancelable dialog. Otherwise it calls onFallback. The caller sets scene and
 * the callbacks, then calls loadModel. loadModel stores the response in model before show(), so
 * initViews can bind it into one of two layouts. onShown and onDismissed keep the shared
 * isDialogShowing flag and send exposure and close tracking events, with the close event skipped
 * when the confirm button dismissed the dialog.
 */
package yx.glo.pala.component.vip

import com.drake.net.utils.scopeNetLife
import app.analytics.events.MembershipTracker
import android.content.Context
import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogVipPromotionBinding
import click.ClickListenerWrapper
import com.drake.net.Post
import dialog.BaseBindingDialog
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmField
import app.log.AppLog
import app.urlconfig.DomainConfig
import yx.glo.pala.data.bean.vip.VipLimitedOfferRetentionDialogModel

class VipPromotionDialog(private val hostContext: Context) : BaseBindingDialog<DialogVipPromotionBinding>(hostContext) {
    private var model: VipLimitedOfferRetentionDialogModel? = null
    /**
     * Read in onDismissed to tell a confirm-button dismissal from any other close.
     */
    private var confirmed: Boolean = false
    var scene: Int = 0
    var onConfirm: ((VipLimitedOfferRetentionDialogModel?) -> Unit)? = null
    var onShown: (() -> Unit)? = null
    var onFallback: (() -> Unit)? = null

    override fun createBinding(): DialogVipPromotionBinding = DialogVipPromotionBinding.inflate(layoutInflater)

    override fun initViews() {
        setupWindow()

        binding.dialogVipPromotionBt.setOnClickListener(ClickListenerWrapper {
            // Set before dismiss() so the later onDismissed check sees it and skips the close
            // event.
            confirmed = true
            MembershipTracker.events.clickGoOpenPromotion((model?.promotion_type ?: 0).toString(), scene.toString())
            dismiss()
            // Runs after dismissal and passes the model as loaded, which may be null.
            onConfirm?.invoke(model)
        })

        binding.dialogVipPromotionClose.setOnClickListener(ClickListenerWrapper {
            dismiss()
        })

        // model must already be set by loadModel. A null model or an unknown promotion_type makes
        // bindData dismiss the dialog.
        bindData(model)
    }

    override fun onShown() {
        super.onShown()
        isDialogShowing = true
        onShown?.invoke()

        // A missing model or promotion_type is reported as "0", for example promotion_type 2 with
        // scene 5 sends "2" and "5".
        MembershipTracker.events.showPromotionPopupExposure((model?.promotion_type ?: 0).toString(), scene.toString())
    }

    override fun onDismissed() {
        super.onDismissed()
        isDialogShowing = false
        if (!confirmed) {
            MembershipTracker.events.closePromotionPopup((model?.promotion_type ?: 0).toString(), scene.toString())
        }
    }

    private fun setupWindow() {
        window?.apply {
            applyWindowStyle()
            setCancelableAll(false)
            applyStyleMode(2)
        }
    }

    /**
     * Shared title, content and tip text are bound only for types 1 and 2, after the type-specific
     * layout is chosen.
     */
    private fun bindData(data: VipLimitedOfferRetentionDialogModel?) {
        if (data == null) {
            dismiss()
            return
        }

        when (data.promotion_type) {
            1 -> bindPromotionView(data)
            2 -> bindMonthlyVipView(data)
            else -> {
                dismiss()
                return
            }
        }

        binding.dialogVipPromotionTitle.text = data.title
        binding.dialogVipPromotionContent.text = data.content
        binding.dialogVipPromotionBtTips.text = data.bottom_tip_text
    }

    private fun bindPromotionView(data: VipLimitedOfferRetentionDialogModel) {
        binding.dialogVipPromotionLayout1.isVisible = true
        binding.dialogVipPromotionTips1.isVisible = true
        binding.dialogVipPromotionLayout2.isVisible = false
        binding.dialogVipPromotionCoinVipLayout.isVisible = false

        binding.dialogVipPromotionPrice.text = data.promotion_price
        binding.dialogVipPromotionOriginalPrice.text = data.original_price
        // OR-ing keeps the view's existing paint flags and only adds strike-through to the
        // original price.
        binding.dialogVipPromotionOriginalPrice.paintFlags = binding.dialogVipPromotionOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.dialogVipPromotionOriginalPrice2.text = data.original_price
        binding.dialogVipPromotionOriginalPrice3.text = data.original_price
        binding.dialogVipPromotionData.text = data.promotion_end_date
    }

    private fun bindMonthlyVipView(data: VipLimitedOfferRetentionDialogModel) {
        // The mirror image of bindPromotionView: each of the four views is set to the opposite
        // visibility.
        binding.dialogVipPromotionLayout1.isVisible = false
        binding.dialogVipPromotionTips1.isVisible = false
        binding.dialogVipPromotionLayout2.isVisible = true
        binding.dialogVipPromotionCoinVipLayout.isVisible = true

        binding.dialogVipPromotionCoinNum.text = data.promotion_coin
        binding.dialogVipPromotionCoinVipTitle.text = data.monthly_vip_title
        binding.dialogVipPromotionCoinVipPrice.text = data.monthly_vip_price
    }

    companion object {
        /**
         * One flag for the whole process, shared by every instance of this dialog.
         */
        @JvmField
        var isDialogShowing: Boolean = false
    }

    fun loadModel() {
        // The request and the dialog are tied to the host's lifecycle, so a plain Context cannot
        // be used.
        val owner = hostContext as? LifecycleOwner
        if (owner == null) {
            AppLog.error("OfferRetention", "scene=$scene 拦截：context 非 LifecycleOwner，无法展示")
            onFallback?.invoke()
            return
        }
        // Request runs in a scope bound to the owner's lifecycle.
        owner.scopeNetLife {
            val fetched = try {
                Post<VipLimitedOfferRetentionDialogModel>(DomainConfig.getAPIUrl("/u/vip/getlimitedofferretentiondialog")) {
                    param("scene", scene)
                }.await()
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation stops the block instead of being logged as a
                // failed request.
                throw e
            } catch (e: Exception) {
                AppLog.error("OfferRetention", "scene=$scene 拦截：弹层数据请求失败", e)
                // A failed request leaves a null model, which leads to the fallback branch below.
                null
            }

            model = fetched
            if (model.shouldShow) {
                AppLog.info("OfferRetention", "scene=$scene 展示弹层 promotion_type=${model?.promotion_type}")
                show()
                // show() can return without the dialog appearing, so isShowing is checked right
                // after to trigger onFallback.
                if (!isShowing) {
                    AppLog.info("OfferRetention", "scene=$scene 拦截：show() 未真正展示（登录态/Activity状态/窗口异常）")
                    onFallback?.invoke()
                }
            } else {
                AppLog.info("OfferRetention", "scene=$scene 拦截：promotion_type 非 1/2 不展示 promotion_type=${model?.promotion_type}")
                onFallback?.invoke()
            }
        }
    }

    /**
     * Null-safe check: a null model or any type other than 1 or 2 gives false.
     */
    private val VipLimitedOfferRetentionDialogModel?.shouldShow: Boolean
        get() = this?.promotion_type == 1 || this?.promotion_type == 2
}
