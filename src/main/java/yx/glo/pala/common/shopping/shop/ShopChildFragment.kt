package yx.glo.pala.common.shopping.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import api.ApiUrls
import net.HttpClient
import pager.ScrollableFragment
import yx.glo.pala.common.shopping.bean.ShopListResponse
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo
import yx.glo.pala.common.shopping.shop.adapter.ShopListBubblesAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListHomeCoverAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListNameStyleAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListPartCarAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListPartStyleAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListProfileAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopListUserCardAdapter
import yx.glo.pala.common.shopping.shop.adapter.ShopType

/**
 * One page of the shop (from 0) or of the user's own goods (from 1): the goods of one title, in
 * the row style of the title's [ShopType]. The list is loaded when the page is made and again on
 * [reload].
 */
class ShopChildFragment : ScrollableFragment() {
    private var titleId = 0
    private var from = 0
    private var recyclerView: RecyclerView? = null
    private val goods: MutableList<ShopInfo> = ArrayList()
    private var adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        titleId = arguments?.getInt(KEY_ID) ?: 0
        from = arguments?.getInt(KEY_FROM) ?: 0
        adapter = createAdapter(titleId, goods)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ShopChildFragment.adapter
            recyclerView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
    }

    override fun getScrollableView(): View? = recyclerView

    /** Loads the page's goods again (after a purchase or a change of the goods in use). */
    fun reload() {
        val params = AppUtils.commonParams()
        params["id"] = titleId.toString()
        params["from"] = if (from == 1) "bag" else "mall"
        HttpClient.get(ApiUrls.url("/magic-mall/honour/list_v2"), RequestParams(params),
            object : JSONHttpResponseHandler<ShopListResponse>(ShopListResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    val list = (response as ShopListResponse).data?.list
                    if (response.result == 1 && list != null) {
                        goods.clear()
                        goods.addAll(list)
                        adapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_FROM = "from"

        /** The page of title [id]; [from] is 0 in the shop and 1 among the user's own goods. */
        @JvmStatic
        fun create(id: Int, from: Int): ShopChildFragment = ShopChildFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_ID, id)
                putInt(KEY_FROM, from)
            }
        }

        /** The rows of each kind of goods; a title of no known kind shows avatar-frame rows. */
        private fun createAdapter(id: Int, data: MutableList<ShopInfo>): BaseQuickAdapter<ShopInfo, BaseViewHolder> =
            when (ShopType.values().firstOrNull { it.type == id }) {
                ShopType.USER_CARD -> ShopListUserCardAdapter(id, data)
                ShopType.PART_BUBBLES, ShopType.MSG_BUBBLES -> ShopListBubblesAdapter(id, data)
                ShopType.HOME_COBER -> ShopListHomeCoverAdapter(id, data)
                ShopType.NAME_STYLE -> ShopListNameStyleAdapter(id, data)
                ShopType.PART_STYLE -> ShopListPartStyleAdapter(id, data)
                ShopType.PATY_CAR, ShopType.PATY_JOIN_ANIM -> ShopListPartCarAdapter(id, data)
                else -> ShopListProfileAdapter(id, data)
            }
    }
}
