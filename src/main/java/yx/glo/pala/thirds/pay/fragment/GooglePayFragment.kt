/*
 * Shows purchasable items in a three-column grid and starts a Google Play one-time purchase when
 * one is tapped. Items come from the activity view model's payList and subscriptionList LiveData,
 * observed from onAttach; each emission replaces the contents of the shared pays list that the
 * adapter wraps, then redraws the grid. A tap looks up the item by position in that list and asks
 * the billing service to create an order. If that succeeds, the order's returned message is passed
 * as the charge number into the billing flow. A successful launch stores that charge number on the
 * view model's pay session.
 */
package yx.glo.pala.thirds.pay.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GooglePayFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.BillingParams
import app.density.DensityUtils
import kotlinx.coroutines.launch
import app.log.Logger2
import app.util.AppUtils
import app.pala.component.newpay.AppBillingServiceImpl
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.pay.Pay
import yx.glo.pala.thirds.pay.adapter.GooglePayAdapter

class GooglePayFragment : BasePayFragment() {
    private var binding: GooglePayFragmentBinding? = null
    private var adapter: GooglePayAdapter? = null
    /**
     * The adapter is given this same list instance in initView, so the refresh methods change it
     * in place; assigning a new list here would leave the adapter showing the old items.
     */
    private val pays: MutableList<Pay> = ArrayList()

    override fun dispatchLazyLoad() {
    }

    override fun createContentView2(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GooglePayFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        binding?.let {
            // The span count of 3 must stay in step with the position % 3 and first-row checks in
            // GridSpacingDecoration.
            val layoutManager = GridLayoutManager(context, 3)
            it.googleRecyclerView.layoutManager = layoutManager
            it.googleRecyclerView.addItemDecoration(GridSpacingDecoration())
            adapter = GooglePayAdapter(pays)
            it.googleRecyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position ->
                onPayItemClick(adapter, view, position)
            }
        }
    }

    private fun onPayItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position can index pays directly because the adapter displays this same list.
        val item = pays[position]
        startGooglePurchase(item)
    }

    private fun startGooglePurchase(item: Pay) {
        activity?.let { activity ->
            val accountId = AppUtils.md5("demoapp|" + UserLoginInfo.getInstance().uid)
            // Running in viewLifecycleOwner's scope cancels the coroutine when the fragment's view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                showDialog()
                val serviceImpl = AppBillingServiceImpl.getInstance()
                //1.进行谷歌支付
                val res = serviceImpl.createGoogleOrder(item.product_id)
                // The dialog is dismissed before branching, so it closes on both the success and
                // the error path of order creation.
                dismissDialog()
                if (res.code == 0) {
                    // On success the order call's message carries the charge number, not display
                    // text.
                    val chargeNo = res.message
                    //执行内购
                    val billingParams = BillingParams.Builder()
                        .setAccountId(accountId!!)
                        .setProductId(item.product_id)
                        .setChargeNo(chargeNo)
                        .build()
                    val result: AppBillingResult = AppBillingClient.getInstance()
                        .getService(OneTimeService::class.java)
                        .launchBillingFlow(activity, billingParams)
                    if (result.code == 0) {
                        // Only a launch result of code 0 records the charge number, on the
                        // activity-scoped view model, where it outlives this coroutine.
                        getActivityViewModel().paySession.chargeNo = chargeNo
                        Logger2.logI(
                            "[GoogleIAP]",
                            "[iap]GooglePayFragment:Pull up Google Pay Success result=" + result.message + " product_id=" + item.product_id + " uid=" + UserLoginInfo.getInstance().uid
                        )
                    } else {
                        Logger2.logI(
                            "[GoogleIAP]",
                            "[iap]GooglePayFragment:Pull up Google Pay Error result=" + result.message + " product_id=" + item.product_id + " uid=" + UserLoginInfo.getInstance().uid
                        )
                        AppUtils.showToast(result.message)
                    }
                } else {
                    // If order creation fails, the server message is shown and the billing flow is
                    // never started.
                    AppUtils.showToast(res.message)
                }
            }
        }
    }

    override fun getScrollableView(): View? {
        return binding?.googleRecyclerView
    }

    // 自定义RecyclerView的间隔装饰类
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Example: position 4 is past the first row, so its top is 15dp. Since 4 % 3 = 1 it is
            // the middle column, with 5dp on each side. Every column loses 10dp in total (0+10,
            // 5+5, 10+0), so the cells stay equal in width, and both gaps come to 15dp (10+5 and
            // 5+10).
            val position = parent.getChildLayoutPosition(view)

            // 设置上间隔，第一排（索引0-2）上间隔为0，其他为15
            if (position == 0 || position == 1 || position == 2) {
                outRect.top = DensityUtils.dpToPx(0f)
            } else {
                outRect.top = DensityUtils.dpToPx(15f)
            }

            // 根据列位置设置左右间隔
            when (position % 3) {
                0 -> {
                    // 左边第一列：左0，右10
                    outRect.left = 0
                    outRect.right = DensityUtils.dpToPx(10f)
                }

                1 -> {
                    // 中间一列：左右各5
                    outRect.left = DensityUtils.dpToPx(5f)
                    outRect.right = DensityUtils.dpToPx(5f)
                }

                2 -> {
                    // 右边第一列：右0，左10
                    outRect.left = DensityUtils.dpToPx(10f)
                    outRect.right = DensityUtils.dpToPx(0f)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment itself is the owner here, not viewLifecycleOwner, so lists can arrive
        // before initView; adapter?. then skips the redraw, and the items already in pays appear
        // once the adapter is built.
        getActivityViewModel().payList.observe(this) { refreshPayList(it) }
        getActivityViewModel().subscriptionList.observe(this) { refreshSubPayList(it) }
    }

    /**
     * Replaces the whole list rather than merging, so items from the previous emission never
     * remain.
     */
    private fun refreshPayList(list: List<Pay>?) {
        pays.clear()
        pays.addAll(list!!)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Both observers write into the same pays list, so the grid shows whichever of payList or
     * subscriptionList emitted last.
     */
    private fun refreshSubPayList(list: List<Pay>?) {
        pays.clear()
        pays.addAll(list!!)
        adapter?.notifyDataSetChanged()
    }
}
