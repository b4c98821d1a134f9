/*
 * Shows today's income breakdown in a dialog fragment. When the view is initialised it requests
 * the day's income summary, and only a successful response that carries data fills the texts and
 * wires the entry clicks. fillIncomeViews and setupClicks both receive that same response object,
 * so each listener acts on the data that is on screen. Every click handler lives in the companion
 * and receives the dialog explicitly. Each one dismisses the dialog (the task handler only when a
 * task button exists), then navigates through JumpHelper or posts an in-app event.
 */
package app.income

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.jump.JumpHelper
import app.ui.binding.WalletDialogBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.events2.LiveDataStore
import click.ViewClickUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import http.ApiClient
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.data.bean.http.my.MyTodayIncomeDetailResponse
import yx.glo.pala.data.bean.http.my.TodayIncomeDetail

/**
 * 今日收益浮层 TodayIncomeDialog
 */
class TodayIncomeDialog : CommonBindingDialogFragment<WalletDialogBinding>() {
    /**
     * 加载今日收益展示基础数据
     */
    private fun loadIncomeData() {
        // The `!!` makes a null common-parameter map throw here, before any request is sent; type
        // "1" is added to the shared parameters on that same map.
        val commonParams = AppUtils.getCommonParams()!!
        commonParams["type"] = "1"
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/u/AnchorCenter/getTodayIncomeData"),
            RequestParams(commonParams),
            object : JSONHttpResponseHandler<Any?>(MyTodayIncomeDetailResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Only result == 1 with a non-null data body updates the dialog; any other
                    // response leaves the views as inflated and without the click listeners set
                    // below.
                    if (response.result == 1) {
                        val data = (response as MyTodayIncomeDetailResponse).data
                        if (data != null) {
                            fillIncomeViews(data)
                            setupClicks(data)
                        }
                    }
                }
            }
        )
    }

    private fun fillIncomeViews(data: TodayIncomeDetail) {
        mBinding?.let { binding ->
            binding.tvMore.text = data.view_more_btn?.title
            // Amounts arrive as preformatted strings and only the dollar sign is prepended, e.g.
            // "12.50" shows as "$12.50"; yesterday's line adds the localized label and ": $" in
            // front.
            binding.tvTodayIncome.text = "$" + data.today_total_dollar_str
            binding.tvYesterdayIncome.text =
                AppUtils.getString(R.string.income_yesterday) + ": $" + data.yesterday_total_dollar_str
            binding.tvPhone.text = data.today_total_video_dollar_str
            binding.tvChat.text = data.today_total_chat_dollar_str
            binding.tvGift.text = data.today_total_gift_dollar_str
            binding.tvOther.text = data.today_total_other_dollar_str
            // change_type 1 shows the up icon and 0 hides the arrow with INVISIBLE, so the layout
            // keeps its space; any other value, such as -1, shows the down icon.
            if (data.change_type == 1) {
                binding.ivToday.setImageResource(R.drawable.icon_income_up)
            } else if (data.change_type == 0) {
                binding.ivToday.visibility = View.INVISIBLE
            } else {
                binding.ivToday.setImageResource(R.drawable.icon_income_down)
            }
        }
    }

    private fun setupClicks(myWalletDetailData: TodayIncomeDetail) {
        mBinding?.let { binding ->
            ViewClickUtils.setClickListener(binding.flLive) {
                onLiveClick(this@TodayIncomeDialog, it)
            }
            ViewClickUtils.setClickListener(binding.flTask) {
                onTaskClick(myWalletDetailData, this@TodayIncomeDialog, it)
            }
            ViewClickUtils.setClickListener(binding.flChat) {
                onChatClick(this@TodayIncomeDialog, it)
            }
            // The more entry is shown and clickable only when the response carries a
            // view_more_btn; otherwise the early return is skipped and the entry becomes GONE.
            if (myWalletDetailData.view_more_btn != null) {
                ViewClickUtils.setClickListener(binding.llToMore) {
                    onMoreClick(this@TodayIncomeDialog, myWalletDetailData, it)
                }
                binding.llToMore.visibility = View.VISIBLE
                return
            }
            binding.llToMore.visibility = View.GONE
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletDialogBinding {
        // The container is not passed, so the binding is inflated without a parent.
        return WalletDialogBinding.inflate(inflater)
    }


    override fun initView(view: View) {
        // The request starts on every initView call, and the data-dependent listeners exist only
        // after it succeeds.
        loadIncomeData()
    }

    companion object {

        /**
         * 直播入口点击。
         */
        private fun onLiveClick(dialog: TodayIncomeDialog, view: View) {
            dialog.dismiss()
            JumpHelper.requestLivePermission()
        }

        /**
         * 新手任务按钮点击，按按钮配置跳转。
         */
        private fun onTaskClick(
            detail: TodayIncomeDetail,
            dialog: TodayIncomeDialog,
            view: View
        ) {
            // Without a task button the click is ignored and the dialog stays open.
            if (detail.newer_task_btn != null) {
                dialog.dismiss()
                // JumpHelper.jumpByKey takes its context as a WeakReference, so the dialog context
                // is wrapped before the jump.
                val weakReference = WeakReference<Context>(dialog.context)
                JumpHelper.jumpByKey(weakReference, detail.newer_task_btn?.uri_type, detail.newer_task_btn?.uri_param)
            }
        }

        /**
         * 去IM会话是点击。
         */
        private fun onChatClick(dialog: TodayIncomeDialog, view: View) {
            dialog.dismiss()
            val currentActivity = ActivityStack.getCurrentActivity()
            // Inside the live room the dialog does not navigate. It posts true on the
            // "live_im_page" single event for whatever observes it. Anywhere else it jumps to the
            // "imchat_msg" key with an empty parameter.
            if (currentActivity is LiveOnActivity) {
                LiveDataStore.getInstance().getSingleEvent("live_im_page", Boolean::class.java)
                    .postValue(true)
            } else {
                JumpHelper.jumpByKey(WeakReference<Context>(dialog.context), "imchat_msg", "")
            }
        }

        /**
         * 查看更多按钮点击，按按钮配置跳转
         */
        private fun onMoreClick(
            dialog: TodayIncomeDialog,
            detail: TodayIncomeDetail,
            view: View
        ) {
            dialog.dismiss()
            val reference = WeakReference<Context>(dialog.context)
            JumpHelper.jumpByKey(reference, detail.view_more_btn?.uri_type, detail.view_more_btn?.uri_param)
        }
    }
}
