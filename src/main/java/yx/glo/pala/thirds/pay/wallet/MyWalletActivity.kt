/*
 * Shows the user's coin, gold and bean balances and sends taps on the wallet screen to payment,
 * task, bean, chat-analysis and face-auth destinations. onCreate inflates the layout, gets the
 * WalletViewModel, registers observers on its LiveData and wires the click listeners. onResume
 * then asks the view model to reload. The results come back through the observers. Balances are
 * written to the views and to AppConfigManager, the jump configuration is cached in jumpData for
 * the bean and chat-analysis handlers, and the loading flag shows or dismisses a progress dialog.
 */
package yx.glo.pala.thirds.pay.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MyWalletBinding
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import sdk.SdkConfig
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.my.activity.AllDetailActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.CoinResponse
import yx.glo.pala.data.bean.http.my.MyWalletJumpResponse
import yx.glo.pala.thirds.pay.PaySelector

class MyWalletActivity : BaseActivity() {

    private lateinit var binding: MyWalletBinding
    private lateinit var walletViewModel: WalletViewModel
    /**
     * Last non-null jump configuration from the view model. It stays null until loadJumpConfig
     * succeeds, so before then the bean and chat-analysis taps do nothing.
     */
    private var jumpData: MyWalletJumpResponse.JumpData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyWalletBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // view model scoped to this activity
        walletViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)

        // Observers are bound to this activity's lifecycle. Registering them here, before the
        // first onResume, means they receive the values that the resume requests produce.
        observeViewModel()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // All requests run on every resume, so balances and jump targets are fetched again each
        // time the user comes back from a screen opened here.
        walletViewModel.loadCoinData()
        walletViewModel.loadJumpConfig()
        // head verification state is only requested when sex is not 1
        if (UserLoginInfo.getInstance().sex != 1) {
            walletViewModel.checkHeadVerify()
        }
    }

    private fun initView() {
        binding.headVerify.setOnClickListener(this::onFaceAuthClick)
        binding.walletRecord.setOnClickListener(this::openDetail)
        binding.topBack.setOnClickListener(this::onBackClick)
        binding.btnCoin.setOnClickListener(this::onRechargeClick)
        binding.btnGold.setOnClickListener(this::onTaskClick)
        binding.myCoinLayout.setOnClickListener(this::onPayClick)
        binding.myGoldLayout.setOnClickListener(this::onTaskCenterClick)
        binding.myBeanLayout.setOnClickListener(this::onBeanClick)
        binding.chatAnalysis.setOnClickListener(this::onChatAnalysisClick)
    }

    private fun observeViewModel() {
        // The badge is shown while unverified and hidden once a true value arrives.
        walletViewModel.headVerified.observe(this) { isVerified ->
            if (!isVerified) {
                binding.headVerify.visibility = View.VISIBLE
            } else {
                binding.headVerify.visibility = View.GONE
            }
        }
        walletViewModel.coinData.observe(this) { response ->
            bindCoin(response)
        }
        walletViewModel.dataLoading.observe(this) { isLoading ->
            if (isLoading) {
                loading(true)
            } else {
                dismissProgressDialog()
            }
        }
        walletViewModel.jumpData.observe(this) { data ->
            if (data != null) {
                jumpData = data
                // If wallet_jump or one of its entries is null, the tip text is set to null, which
                // leaves that TextView empty.
                binding.coinTips.text = data.wallet_jump?.coin?.title
                binding.goldTips.text = data.wallet_jump?.gold?.title
                binding.beanTips.text = data.wallet_jump?.bean?.title
                // The bean button is only made visible here and is never hidden again. It appears
                // once a config arrives whose bean entry has a non-empty uri_type; a null uri_type
                // skips the check.
                data.wallet_jump?.bean?.uri_type?.let {
                    if (it.isNotEmpty()) {
                        binding.btnBean.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun bindCoin(coinResponse: CoinResponse) {
        // A response with null data leaves both the views and the stored balances unchanged.
        coinResponse.data?.let { data ->
            binding.myCoin.text = data.coin.toString()
            binding.myBean.text = data.bean.toString()
            binding.myGold.text = data.gold.toString()
            // Besides showing the balances, this stores them in the AppConfigManager singleton.
            AppConfigManager.getInstance().setCoinBalance(data.coin)
            AppConfigManager.getInstance().setGoldBalance(data.gold)
            AppConfigManager.getInstance().setBeanBalance(data.bean)
        }
    }

    private fun openDetail(view: View) {
        startActivity(Intent(this, AllDetailActivity::class.java))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRechargeClick(view: View) {
        // The retry count of 2 is set only on this path. The coin-layout tap in onPayClick starts
        // the same default payment without setting it.
        SdkConfig.getInstance().setRetryCount(2)
        PaySelector.startDefaultPay(this, null)
    }

    private fun onTaskClick(view: View) {
        // Both the gold button and the gold layout open the "task" key with a null parameter.
        JumpHelper.jumpByKey(WeakReference(this), "task", null)
    }

    private fun onPayClick(view: View) {
        PaySelector.startDefaultPay(this, null)
    }

    private fun onTaskCenterClick(view: View) {
        JumpHelper.jumpByKey(WeakReference(this), "task", null)
    }

    private fun onBeanClick(view: View) {
        jumpData?.wallet_jump?.bean?.let {
            // Both the key and the parameter come from the server's jump config, so the
            // destination is whatever uri_type the server sent.
            JumpHelper.jumpByKey(WeakReference(this), it.uri_type, it.uri_param)
        }
    }

    private fun onChatAnalysisClick(view: View) {
        jumpData?.wallet_jump?.chat_analysis?.let {
            JumpHelper.jumpByKey(WeakReference(this), it.uri_type, it.uri_param)
        }
    }

    private fun onFaceAuthClick(view: View) {
        // Passes an empty string as the parameter, where the "task" jumps pass null.
        JumpHelper.jumpByKey(WeakReference(this), "appface_auth", "")
    }
}
