package app.pala.component.newpay

import android.os.Bundle
import app.analytics.events.RechargeTracker
import app.base.fragment.BaseLazyFragment
import app.jump.JumpHelper
import app.ui.binding.ActivityPayNewBinding
import app.util.AppUtils
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.observePayEvent
import com.mt.libpay.utils.PurchaseHelper
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.pay.PayListResponse
import yx.glo.pala.data.bean.http.pay.PayModelResponse
import yx.glo.pala.thirds.pay.fragment.GooglePayFragment
import yx.glo.pala.thirds.pay.fragment.PayFragmentFactory

/**
 * The full-screen recharge page that PaySelector opens: the recharge tab and one tab for each pay
 * model the server lists, the coin balance and customer service. A purchase of this page's order
 * refreshes the balance and the price list.
 */
class AppPayNewActivity : AppPayBaseActivity() {

    private lateinit var binding: ActivityPayNewBinding

    private val payModels = ArrayList<PayModelResponse>()
    private val pagerFragments = ArrayList<BaseLazyFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.topTitle.text = getString(R.string.recharge)
        binding.topBar.topBack.setOnClickListener { finish() }
        binding.bottomKefu.setOnClickListener { JumpHelper.openCustomService(this) }
        observeViewModel()
        RechargeTracker.visitRechargeEntry(SdkConfig.getInstance().scaleFactor, 0)
    }

    private fun bindPayList(bean: PayListResponse.DataBean) {
        // Rebuilt on every emission; index 0 is always the recharge tab, as in the pay dialog.
        pagerFragments.clear()
        payModels.clear()
        payModels.add(PayModelResponse(getString(R.string.recharge), "", ""))
        pagerFragments.add(GooglePayFragment())
        bean.pay_model?.let { payModelList ->
            payModels.addAll(payModelList)
            for (payModel in payModelList) {
                pagerFragments.add(PayFragmentFactory.newInstance(payModel))
            }
        }
        PayTabIndicatorBinder.setupIndicator(
            binding.payTitleLayout,
            binding.payContentViewpager,
            supportFragmentManager,
            this,
            payModels,
            pagerFragments,
            bean.selected_type
        )
    }

    private fun observeViewModel() {
        observePayEvent { event ->
            when (event) {
                is BillingPayEvent.PayFailed -> AppUtils.showToast(event.message)
                is BillingPayEvent.PaySuccessful -> {
                    // Only the order started from this page refreshes it.
                    val profileIdInfo = PurchaseHelper.getProfileIdInfo(event.purchase)
                    if (profileIdInfo != null && buyOrderId == profileIdInfo.changeNo) {
                        payBaseViewModel.refreshAll()
                        RechargeTracker.rechargeSuccess(SdkConfig.getInstance().scaleFactor, event.purchase.products.toString(), "null", "null")
                    }
                }
                else -> {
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
        payBaseViewModel.payData.observe(this) { bindPayList(it) }
        payBaseViewModel.coinData.observe(this) {
            binding.payMyEnergyNum.text = it.coin.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkConfig.getInstance().scaleFactor = 0
    }
}
