/*
 * Loads one tab's PK invite list from the server page by page and shows it in a RecyclerView, with
 * pull-to-refresh and load-more. The tab comes from the arguments set in newInstance and read in
 * initParams. initView then picks the record adapter for the "record" tab and the list adapter for
 * any other tab, and hooks the refresh and load-more gestures to getData. Both adapters wrap the
 * same pkList, so getData changes that list in place and then notifies whichever adapter is in
 * use. setProxyListener must run before the lazy adapters are first read, because each adapter
 * keeps the listener it was built with.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentPkListBinding
import app.base.fragment.VisibilityAwareFragment
import app.urlconfig.DomainConfig
import app.util.AppUtils
import click.ClickListenerWrapper
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import jsonresponse.JsonStringResponseParser
import room.view.RoomMenuView
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.pk.new0.adapter.PKListAdapter
import yx.glo.pala.component.vlive.pk.new0.adapter.PKRecordListAdapter
import yx.glo.pala.data.bean.pk.PkInviteListBean
import yx.glo.pala.data.bean.pk.PkInviteListResponse

/**
 * 说明：房间内pk列表
 */
class PKListFragment : VisibilityAwareFragment<FragmentPkListBinding>() {

    private var proxyListener: RoomMenuView? = null
    
    /**
     * This list backs both adapters and is never replaced, only cleared and appended to.
     */
    private var pkList = ArrayList<PkInviteListBean>()

    /**
     * Built on first access, normally in initView, with the proxyListener held at that moment.
     */
    private val listAdapter: PKListAdapter by lazy { PKListAdapter(pkList, proxyListener) }
    private val recordAdapter: PKRecordListAdapter by lazy { PKRecordListAdapter(pkList, proxyListener) }

    /**
     * This default is overwritten in initParams, from the arguments or the recommend tab value.
     */
    private var tab = "recommend"//获取tab
    
    companion object {
        fun newInstance(myString: String): PKListFragment {
            val fragment = PKListFragment()
            val args = Bundle()
            args.putString("tab", myString)
            fragment.arguments = args
            return fragment
        }
    }

    //第几页
    private var page = 1

    /**
     * A refresh resets page to 1 and replaces the list, while load-more moves to the next page and
     * appends. For example, at page 3 a load-more requests page 4, and if that request fails page
     * goes back to 3.
     */
    override fun getData(isRefresh: Boolean) {
        bindingOrNull?.apply {
            // The request runs in a scope bound to the RecyclerView's lifecycle.
            pkRecyclerView.scopeNetLife {
                val outcome = Post<PkInviteListResponse>(DomainConfig.getAPIUrl("/live/pk/getPkListByTab")) {
                    converter = JsonStringResponseParser()
                    param("tab",tab)
                    if (isRefresh) {
                        page = 1
                    } else {
                        page++
                    }
                    param("page",page)
                }.await()

                // Only result 1 counts as success. A missing list leaves the data untouched, but
                // the refresh and load-more spinners are still stopped below.
                if (outcome.result == 1) {
                    val list = outcome.data?.list
                    if (list != null) {
                        if (isRefresh) {
                            pkList.clear()
                        }
                        pkList.addAll(list)
                        if (tab == "record") {
                            recordAdapter.notifyDataSetChanged()
                        }else{
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Only load-more undoes its page step, since a refresh already set page to 1.
                    if (!isRefresh) page--
                    AppUtils.showToast(outcome.msg)
                }
                //获取数据完成
                bindingOrNull?.pkRefreshLayout?.finishRefresh()
                // Both calls run whichever gesture started the load, so neither spinner is left
                // running.
                bindingOrNull?.pkRefreshLayout?.finishLoadMore()
            }

        }
    }

    override fun initListener() {

    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPkListBinding {
        return FragmentPkListBinding.inflate(inflater)
    }

    override fun initParams() {
        super.initParams()
        // Without a tab argument the fragment falls back to the recommend tab.
        tab = arguments?.getString("tab") ?: PKHomeDialog.PkTab.TypeRecommend.value
    }

    override fun initViewModelListener() {
    }

    override fun initView() {
        mBinding?.apply {
            pkRecyclerView.layoutManager = LinearLayoutManager(context)
            pkRecyclerView.adapter = if (tab == "record") recordAdapter else listAdapter

            //空数据
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_dialog_pk, null)
            emptyView.minimumHeight = ScreenAdapter.heightPx(260f)
            emptyView.findViewById<View>(R.id.item_empty_pk_bt).setOnClickListener(ClickListenerWrapper {
                // The empty-state button assumes this fragment is hosted by a PKHomeDialog, and it
                // throws a ClassCastException otherwise.
                val dialog = parentFragment as PKHomeDialog
                dialog.startPk()
            })
            // The recommend and follow tabs get the empty-list text, and every other tab gets the
            // empty-record text.
            if (tab == PKHomeDialog.PkTab.TypeRecommend.value || tab == PKHomeDialog.PkTab.TypeFollow.value) {
                emptyView.findViewById<TextView>(R.id.item_empty_pk_tv).text = AppUtils.getString(R.string.pk_home_empty_list)
            }else{
                emptyView.findViewById<TextView>(R.id.item_empty_pk_tv).text = AppUtils.getString(R.string.pk_home_empty_record)
            }
            if (tab == "record") {
                recordAdapter.setEmptyView(emptyView)
            }else{
                listAdapter.setEmptyView(emptyView)
            }

            pkRefreshLayout.setOnRefreshListener { getData(true) }
            pkRefreshLayout.setOnLoadMoreListener { getData(false) }
        }
    }

    override fun onInvisible() {

    }

    override fun isGetDataAuto(): Boolean {
        return true
    }

    /**
     * Every entry whose roomId matches is given the new state, but only the last matching position
     * is redrawn, and only through listAdapter.
     */
    fun updateState(id: String, state: Int) {
        var index = -1
        pkList.forEachIndexed { pos, bean ->
            if (pkList[pos].roomId == id) {
                pkList[pos].state = state
                index = pos
            }
        }
        if (index >= 0) listAdapter.notifyItemChanged(index)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setProxyListener(mOnProxyListener: RoomMenuView?): PKListFragment {
        proxyListener = mOnProxyListener
        return this
    }
}
