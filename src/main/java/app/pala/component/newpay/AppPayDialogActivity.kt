/*
 * Shows a pay screen as a full-width panel anchored to the bottom of the window, with tabbed
 * payment methods and the coin balance. onCreate reads the intent extras, sizes the window and
 * calls observeViewModel. From then on, view-model LiveData and billing events drive the screen:
 * each payData emission rebuilds the tabs, may request the first-recharge offer and shows a
 * banner. The activity is registered on EventBus from onCreate to onDestroy and closes when a
 * FirstRechargeSuccessEvent arrives. onDestroy also resets the shared SdkConfig scaleFactor, which
 * this screen logs and passes to RechargeTracker.
 */
package app.pala.component.newpay

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.analytics.events.RechargeTracker
import app.base.fragment.BaseLazyFragment
import app.jump.ActivityTransitions2
import app.jump.JumpHelper
import app.ui.binding.DialogPayLayoutV2Binding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.observePayEvent
import com.mt.libpay.utils.PurchaseHelper
import org.greenrobot.eventbus.EventBus
import http.ApiClient
import imagetarget.ImageTarget
import com.bumptech.glide.request.transition.Transition as ImageTransition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.home.dialog.FirstRechargeDialog
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.event.pay.FirstRechargeSuccessEvent
import yx.glo.pala.data.bean.http.pay.PayListResponse
import yx.glo.pala.data.bean.http.pay.PayModelResponse
import yx.glo.pala.data.bean.pay.IsShowFirstPayResponse
import yx.glo.pala.thirds.pay.fragment.GooglePayFragment
import yx.glo.pala.thirds.pay.fragment.PayFragmentFactory

class AppPayDialogActivity : AppPayBaseActivity() {

    private lateinit var payViewBinding: DialogPayLayoutV2Binding

    private var isAvchatTip = false

    private var needCoin = 0

    private var payFragment: GooglePayFragment? = null

    private var rechargeType = 0

    private var firstPayDialog: FirstRechargeDialog? = null

    private var source = ""

    /**
     * payModels and pagerFragments are parallel lists: entry i of payModels titles tab i, and
     * pagerFragments[i] is that tab's content. onPageSelected looks up payModels by pager
     * position.
     */
    private val payModels = ArrayList<PayModelResponse>()
    private val pagerFragments = ArrayList<BaseLazyFragment>()

    private var defaultPageEnabled = true

    private val emptyToken = object {}

    /**
     * This is only delivered while the activity is registered, between onCreate and onDestroy.
     * Closing goes through the overridden finish, so the slide-down animation still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstPaySuccessEvent(event: FirstRechargeSuccessEvent?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Missing extras fall back to "", false and 0. The source value "msg_chat" later
        // suppresses the first-recharge check.
        source = intent.getStringExtra("source") ?: ""
        isAvchatTip = intent.getBooleanExtra("isAvchatTip", false)
        needCoin = intent.getIntExtra("needCoin", 0)
        val inflate = DialogPayLayoutV2Binding.inflate(layoutInflater)
        payViewBinding = inflate
        // The content is set on the window itself, which is then sized full width with wrapped
        // height and gravity BOTTOM, so it sits like a bottom sheet.
        window.setContentView(inflate.root)
        val windowAttributes = window.attributes
        windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = windowAttributes
        // A touch outside closes the screen through finish, which plays the slide-out transition.
        setFinishOnTouchOutside(true)
        observeViewModel()
        initView()
        Logger2.log("ZhugeLog", "payDialogFromCache:" + SdkConfig.getInstance().scaleFactor)
        RechargeTracker.visitRechargeEntry(SdkConfig.getInstance().scaleFactor, 1)
    }

    /**
     * Both lists are cleared first, so repeated payData emissions replace the tabs instead of
     * appending to them. Tab 0 is always the recharge tab: it reuses payFragment when that is
     * non-null and otherwise creates a new GooglePayFragment. For example, two pay_model entries
     * give three tabs, and a null pay_model gives only the recharge tab. bean.selected_type is
     * passed on to the indicator binder unchanged.
     */
    private fun bindPayList(bean: PayListResponse.DataBean) {
        pagerFragments.clear()
        payModels.clear()
        payModels.add(PayModelResponse(applicationContext.getString(R.string.recharge), "", ""))
        pagerFragments.add(payFragment ?: GooglePayFragment())
        bean.pay_model?.let { payModelList ->
            payModels.addAll(payModelList)
            for (i in payModelList.indices) {
                pagerFragments.add(PayFragmentFactory.newInstance(payModelList[i]))
            }
        }
        PayTabIndicatorBinder.setupIndicator(
            payViewBinding.titleIndicator,
            payViewBinding.contentViewPager,
            supportFragmentManager,
            this,
            payModels,
            pagerFragments,
            bean.selected_type
        )
    }

    /**
     * If bannerDialog is null, the banner's visibility is left as it was. An empty img hides the
     * banner. A non-empty img loads through Glide with the decoded resource cached on disk, and
     * the banner is made visible only once the image is ready.
     */
    private fun showBannerDialog(bannerDialog: PayListResponse.BannerDialog?) {
        bannerDialog ?: return
        if (!TextUtils.isEmpty(bannerDialog.img)) {
            defaultPageEnabled = false
            Glide.with(this@AppPayDialogActivity)
                .load(bannerDialog.img)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(object : ImageTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable, transition: ImageTransition<in Drawable?>?
                    ) {
                        payViewBinding.clBannerView.visibility = View.VISIBLE
                        payViewBinding.bannerImg.background = resource

                        // A click shows a toast when rechargeType is 1 and firstRechargeNewTag is
                        // 0. Otherwise it opens a FirstRechargeDialog on the activity that
                        // ActivityStack reports as current; the !! throws if there is none.
                        payViewBinding.bannerImg.setOnClickListener { view ->
                            if (rechargeType == 1 && UserLoginInfo.getInstance().firstRechargeNewTag == 0) {
                                AppUtils.showToast(AppUtils.getString(R.string.first_r_dialog_toast))
                            } else {
                                FirstRechargeDialog(ActivityStack.getCurrentActivity()!!,"").show()
                            }
                        }
                    }
                })
        } else {
            payViewBinding.clBannerView.visibility = View.GONE
            return
        }
    }

    /**
     * When the screen was opened from a chat with source "msg_chat", the first-recharge check is
     * skipped.
     */
    private fun showFirstPayDialogIfNeeded() {
        if (source == "msg_chat") {
            return
        }
        checkFirstPay()
    }

    private fun initView() {
        payBaseViewModel.isFromDialog = true
        payViewBinding.kefuImg.setOnClickListener({ view: View? ->
            JumpHelper.openCustomService(
                this
            )
        })
        payViewBinding.contentViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only a tab whose title equals the recharge string triggers tracking. Tab 0 always
            // carries that title, as would any pay model with the same title. Exceptions, such as
            // a position past the end of payModels, are swallowed.
            override fun onPageSelected(position: Int) {
                try {
                    val payModel = payModels[position]
                    if (payModel.title == applicationContext.getString(R.string.recharge)) {
                        RechargeTracker.selectPaymentMethod(SdkConfig.getInstance().scaleFactor)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Commas are inserted every three digits from the right. For example, "1234567" has length 7,
     * so count = 2. With i=1, a comma goes in at 4, giving "1234,567". With i=2, a comma goes in
     * at 1, giving "1,234,567". A string of up to three characters comes back unchanged.
     */
    private fun formatWithCommas(coinNum: String): String {
        var coinNum = coinNum
        val length = coinNum.length
        val count = (length - 1) / 3
        val sb = StringBuilder(coinNum)
        if (count > 0) {
            for (i in 1..count) {
                // pos is computed from the original length and insertions go from right to left,
                // so each earlier insertion point is still at its original index.
                val pos = coinNum.length - i * 3
                sb.insert(pos, ",")
            }
        }
        coinNum = sb.toString()
        return coinNum
    }

    /**
     * This sends a PUT with the public params. The dialog is shown only when result is 1, data is
     * non-null, and either can_buy is 1 or type is 2 or 3. A single dialog instance is reused and
     * is not shown again while it is already showing. Any other result shows the server msg as a
     * toast, and network failures are ignored.
     */
    private fun checkFirstPay() {
        val publicParams: Map<String?, String?> = AppUtils.getPublicParams()
        val params = RequestParams(publicParams)
        val prefixApiUrl = "/pay/checkFirstPayV2"
        ApiClient.put(
            DomainConfig.prefixApiUrl(prefixApiUrl),
            params,
            object : JSONHttpResponseHandler<Any?>(
                IsShowFirstPayResponse::class.java
            ) {
                override fun onFailure(throwable: Throwable) {}
                public override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
                    if (httpBaseResponse.result == 1) {
                        // The cast depends on the handler parsing the body into the
                        // IsShowFirstPayResponse class passed to its constructor.
                        val firstPayResponse = httpBaseResponse as IsShowFirstPayResponse
                        if (firstPayResponse.data == null) {
                            return
                        }
                        if ((firstPayResponse.data?.can_buy == 1) || ((firstPayResponse.data?.type == 2) || (firstPayResponse.data?.type == 3))) {
                            if (firstPayDialog == null) {
                                firstPayDialog = FirstRechargeDialog(ActivityStack.getCurrentActivity()!!, "")
                            }
                            if (firstPayDialog != null && !firstPayDialog!!.isShowing) {
                                firstPayDialog!!.show()
                            }
                        }
                    } else {
                        AppUtils.showToast(httpBaseResponse.msg)
                    }
                }

            })
    }

    private fun observeViewModel() {
        // Consume events are ignored and a failed payment shows its message. On success, the
        // purchase's changeNo is compared with buyOrderId, which the base class fills from
        // message2. Only a match shows loading, waits 2000 ms, refreshes all data and records the
        // recharge. A mismatch, or null profile info, does nothing.
        observePayEvent { event ->
            when (event) {
                is BillingPayEvent.PayConsumeFailed, is BillingPayEvent.PayConsumeSuccessful -> {
                }
                is BillingPayEvent.PayFailed -> {
                    AppUtils.showToast(event.message)
                }
                is BillingPayEvent.PaySuccessful -> {
                    val profileIdInfo = PurchaseHelper.getProfileIdInfo(event.purchase)
                    if (profileIdInfo != null) {
                        if (buyOrderId == profileIdInfo.changeNo) {
                            // Because lifecycleScope cancels this coroutine when the activity is
                            // destroyed, closing the screen during the delay skips the refresh and
                            // the tracking call.
                            lifecycleScope.launch {
                                loading()
                                delay(2000)
                                payBaseViewModel.refreshAll()
                                RechargeTracker.rechargeSuccess(SdkConfig.getInstance().scaleFactor, event.purchase.products.toString(), "null", "null")
                            }
                        } else {
                            return@observePayEvent
                        }
                    }
                }
            }
        }
        payBaseViewModel.loading.observe(this) {
            if (it) {
                loading()
            } else {
                dismissProgressDialog()
            }
        }
        // On each emission, the tabs are rebuilt first. The first-recharge check then runs unless
        // that dialog is already showing, and the banner is shown last.
        payBaseViewModel.payData.observe(this) {
            bindPayList(it)
            // 如果首充对话框已显示，则不进行弹窗，否则为其他入口进入存在首充特惠弹窗
            if (firstPayDialog != null) {
                if (!firstPayDialog!!.isShowing) {
                    showFirstPayDialogIfNeeded()
                }
            } else {
                showFirstPayDialogIfNeeded()
            }
            showBannerDialog(it.dialog)
        }
        payBaseViewModel.coinData.observe(this) {
            // A balance of 12345 is shown as "12,345".
            payViewBinding.balanceText.text = formatWithCommas(it.coin.toString())
        }
    }

    // finish Activity时增加向下消失的动画
    override fun finish() {
        // The transition is applied after super.finish, so it covers every close path, including
        // touch outside and the success event.
        super.finish()
        ActivityTransitions2.slideOutDownTransition(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the register in onCreate, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        // The shared scaleFactor, which this screen logs and passes to RechargeTracker, is reset
        // to 0 when the screen goes away.
        SdkConfig.getInstance().scaleFactor = 0
    }
}
