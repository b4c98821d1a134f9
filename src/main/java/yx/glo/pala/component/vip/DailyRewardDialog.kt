/*
 * Shows a reward result dialog filled from an optional DailyRewardResultBean. initViews applies
 * the window settings, binds the bean's texts, icon and tip, and picks the button text and
 * agreement visibility from the bean's type. The reward button hands the bean to the listener
 * given to setRewardListener and then dismisses the dialog, while the close button only dismisses
 * it.
 */
package yx.glo.pala.component.vip

import android.content.Context
import android.text.Html
import android.view.View
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.ui.binding.DialogVipDailyRewardBinding
import app.util.AppUtils
import dialog.BaseBindingDialog
import click.ClickListenerWrapper
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.data.bean.vip.DailyRewardResultBean

class DailyRewardDialog(private val mContext: Context, private val reward: DailyRewardResultBean?) :
    BaseBindingDialog<DialogVipDailyRewardBinding>(mContext) {

    /**
     * Read only when the button is tapped, so a listener set any time before the tap is used; if
     * it is null, the tap only dismisses.
     */
    private var rewardListener: ((rewardBean: DailyRewardResultBean?) -> Unit)? = null

    override fun createBinding(): DialogVipDailyRewardBinding {
        return DialogVipDailyRewardBinding.inflate(layoutInflater)
    }

    private fun initWindow() {
        // Window settings are applied only when the dialog has a window.
        window?.let {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    fun setRewardListener(listener: ((rewardBean: DailyRewardResultBean?) -> Unit)?) {
        this.rewardListener = listener
    }

    override fun initViews() {
        initWindow()
        // With a null reward nothing is bound and neither the reward button nor the agreement gets
        // a click handler; only the close button works.
        reward?.let {
            binding.title.text = it.title
            binding.content.text = it.subtitle
            binding.desc.text = it.award_text
            // A null or empty tip hides the tips view; both branches set visibility so the view is
            // always in a defined state.
            if (it.tip_text.isNullOrEmpty()) {
                binding.tips.visibility = View.GONE
            } else {
                binding.tips.visibility = View.VISIBLE
                binding.tips.text = it.tip_text
            }
            ConfigHolder.config.loadImage(binding.img, it.award_icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            //领取
            if (it.type == 1) {
                // Type 1 hides the agreement; any other type shows it with the HTML agreement
                // text.
                binding.rewardButton.setText(AppUtils.getString(R.string.vip_daily_reward_result_btn))
                binding.agreement.visibility = View.GONE
            } else {
                //开通
                binding.rewardButton.setText(AppUtils.getString(R.string.vip_daily_reward_result_open_vip))
                binding.agreement.visibility = View.VISIBLE
                binding.agreement.text = Html.fromHtml(it.agreenment_txt, Html.FROM_HTML_MODE_LEGACY)
            }

            binding.rewardButton.setOnClickListener(ClickListenerWrapper {
                // Passes the constructor's reward, which is the same object as it here.
                rewardListener?.invoke(this.reward)
                dismiss()
            })
            // Wired for every type, but when type 1 hides the agreement it cannot be tapped.
            binding.agreement.setOnClickListener(ClickListenerWrapper { _ ->
                JumpHelper.jumpByKey(WeakReference(mContext), it.agreenment_uri_type, it.agreenment_uri_param)
            })
        }
        // Closing never calls the reward listener.
        binding.btClose.setOnClickListener(ClickListenerWrapper {
            dismiss()
        })
    }
}
