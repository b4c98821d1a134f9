/*
 * Shows a modal notice after a subscription succeeds, filling the title, body, button label,
 * optional price and a reward grid from a SubscribeSuccessBean. The window is configured in init
 * right after setContentView. The button both dismisses the dialog and routes through JumpHelper
 * with the bean's uri_type and uri_param. RewardListAdapter binds each reward's icon, badge and
 * description into a wrapping, centered Flexbox list.
 */
package yx.glo.pala.component.vip.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.VipSubscribeSuccessDialogBinding
import app.holder.ConfigHolder
import click.DebouncedClickListener
import app.jump.JumpHelper
import dialog.BaseDialog
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.SubscribeSuccessBean
import yx.glo.pala.data.bean.vip.UserDailySignResultListModel
import java.lang.ref.WeakReference

/**
 * 订阅成功
 */
class VipSubscribeSuccessNoticeDialog(
    context: Context,
    bean: SubscribeSuccessBean?
) : BaseDialog(context) {

    private var rewardAdapter: RewardListAdapter? = null

    init {
        val binding = VipSubscribeSuccessDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // These window calls come after setContentView, so they apply to the window holding the
        // inflated layout; the dialog sizes to its content with a 0.6 dim behind it.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        // With a null bean only the close icon is wired: the texts keep the layout's defaults, the
        // price row keeps its layout visibility and no adapter is set.
        if (bean != null) {
            binding.titleText.text = bean.title
            binding.contentText.text = bean.content
            binding.dialogButton.setText(bean.text)
            // Clicks within 800 ms of the previous one are dropped, so a quick double tap gives
            // one jump; the dialog is closed before the jump starts.
            binding.dialogButton.setOnClickListener(DebouncedClickListener(800L) {
                dismiss()
                JumpHelper.jumpByKey(WeakReference(context), bean.uri_type, bean.uri_param)
            })
            // A null or empty total_value hides the whole price row instead of showing a blank
            // price.
            if (bean.total_value.isNullOrEmpty()){
                binding.priceLayout.visibility = View.GONE
            }else{
                binding.priceLayout.visibility = View.VISIBLE
                binding.priceText.text = bean.total_value
            }
            // Null combined_rewards becomes an empty list, so the grid shows no items.
            rewardAdapter = RewardListAdapter(bean.combined_rewards?:  emptyList())
            // Rewards flow left to right and wrap to a new row when the width runs out, with each
            // row centered.
            binding.dailyList.layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.CENTER
            }
            binding.dailyList.adapter = rewardAdapter
        }
    }

    class RewardListAdapter(list: List<UserDailySignResultListModel>) :
        BaseQuickAdapter<UserDailySignResultListModel, BaseViewHolder>(R.layout.item_daily_reward, list) {

        override fun convert(helper: BaseViewHolder?, item: UserDailySignResultListModel) {
            if (helper == null) return
            helper.getView<ImageView>(R.id.itemChildSignImg)!!.run {
                // A null icon is passed as an empty path; the image is cached from local storage
                // into memory and center-cropped.
                ConfigHolder.getConfig().load(
                    this,
                    item.icon ?: "",
                    null,
                    null,
                    null,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
            // Null badge and desc are set as empty text, so a recycled row doesn't keep an earlier
            // item's values.
            helper.setText(R.id.itemChildSignLabel, item.badge ?: "")
            helper.setText(R.id.itemChildSignTv, item.desc ?: "")
        }
    }

}
