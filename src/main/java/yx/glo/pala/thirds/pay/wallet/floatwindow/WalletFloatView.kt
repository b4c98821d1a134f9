/*
 * A floating wallet widget that shows bean and gold balances and opens the today-income dialog
 * when tapped. Callers give it either a full detail object through loadData, which also sets up
 * the withdrawal button, or raw counts through updateWallet, which shortens large values and
 * pulses a label only when its count changed. The last counts are kept in fields, so repeated
 * equal updates don't animate.
 */
package yx.glo.pala.thirds.pay.wallet.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.income.TodayIncomeDialog
import app.ui.binding.WalletFloatBinding
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.data.bean.http.my.MyWalletDetailData

class WalletFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout without an addView call.
     */
    private val binding = WalletFloatBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These hold the last bean and gold counts seen by updateWallet, which compares against them
     * to decide whether to animate. Both start at 0, so a first update with a nonzero value
     * pulses.
     */
    private var beanCount: Long = 0
    private var goldCount: Long = 0

    init {
        binding.iconImage.isVisible = false
        setOnClickListener {
            openAnalysisDialog(it)
        }
    }

    private fun openAnalysisDialog(view: View) {
        // The dialog is shown on whatever activity is on top of the stack, which need not be this
        // view's context. If that activity is not a FragmentActivity, the tap does nothing.
        val activity = ActivityStack.getCurrentActivity()
        if(activity is FragmentActivity){
            val dialog = TodayIncomeDialog()
            dialog.show(activity.supportFragmentManager, "MyWalletAnalysisDialog")
        }
    }

    private fun bindDetail(data: MyWalletDetailData) {
        // This only turns the button on; a zero leaves its current visibility unchanged.
        if (data.show_withdrawal_btn != 0) {
            binding.withdrawalButton.isVisible = true
        }
        // Any status other than 1 dims the button to half opacity; click handling is not changed
        // here.
        binding.withdrawalButton.alpha = if (data.withdraw_btn_status == 1) 1f else 0.5f
        // These texts arrive preformatted and are not shortened as in updateWallet. They don't
        // update beanCount or goldCount, so the next updateWallet compares against the previous
        // raw counts.
        binding.beanText.text = data.bean_str
        binding.goldText.text = data.gold_str
    }

    private fun resetScaleBean(view: TextView) {
        // This is the second half of the pulse started in updateWallet, run as its end action: it
        // scales the label back to normal size over 200 ms.
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

    private fun resetScaleGold(view: TextView) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }
    fun loadData(myWalletDetailData: MyWalletDetailData) {
        bindDetail(myWalletDetailData)
    }

    @SuppressLint("SetTextI18n")
    fun updateWallet(bean: Long, gold: Long) {
        // Only values strictly above 10000 are truncated to whole thousands with a K suffix, so
        // 10000 shows as 10000, 10001 as 10K and 15999 as 15K.
        val beanStr = if (bean > 10000L) {
            "${bean / 1000}" + "K"
        } else {
            bean.toString()
        }
        val goldStr = if (gold > 10000L) {
            "${gold / 1000}" + "K"
        } else {
            gold.toString()
        }
        binding.beanText.text = beanStr
        binding.goldText.text = goldStr
        // The text is always set, but the pulse runs only when the count differs from the last
        // one: it scales to 1.2 over 200 ms, then back to 1 over another 200 ms.
        if(beanCount != bean){
            beanCount = bean
            val beanText = binding.beanText
            beanText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
                .withEndAction { resetScaleBean(beanText) }
                .start()
        }

        // Gold is checked on its own, so a change in only one count pulses only that label.
        if (goldCount != gold){
            goldCount = gold
            val goldText = binding.goldText
            goldText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200)
                .withEndAction { resetScaleGold(goldText) }
                .start()
        }
    }
}
