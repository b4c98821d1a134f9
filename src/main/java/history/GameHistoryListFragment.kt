/*
 * Shows a paged list of history entries and reports the bout of a tapped entry through a callback.
 * Each onShow resets to page 1 and asks the current game session for the first page of
 * historyType. onFirstLoaded replaces the adapter data, and load-more at the end of the list
 * triggers loadNextPage, whose results onMoreLoaded appends. Both handlers advance page only when
 * a list arrives, so page names the next page to request. histories mirrors the adapter rows and
 * supplies the bout for item clicks.
 */
package history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources3.GameController
import app.resources3.LayoutRes
import binding.LuckHistoryFragmentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velnovo.brameren.model.History
import com.velnovo.brameren.view.history.adapter.GameHistoryAdapter
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import game.dialog.BaseFragment

open class GameHistoryListFragment : BaseFragment() {
    private var binding:LuckHistoryFragmentBinding? = null
    private lateinit var adapter:GameHistoryAdapter
    private var histories:MutableList<History>? = null
    /**
     * Set through setCallback. The click handler checks isInitialized before calling it.
     */
    private lateinit var call: (type:Int, bout:String) -> Unit
    private var page:Int = 1
    /**
     * 0 is the general history; any other value is the user's own history.
     */
    protected open val historyType: Int = 0

    companion object{
        fun newInstance() = GameHistoryListFragment()
    }

    override fun onCreateContentView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        binding = LuckHistoryFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setupViews() {
        binding?.run {
            rvHistory.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                GameHistoryAdapter(null).apply {
                    bindToRecyclerView(rvHistory)
                    setEmptyView(LayoutRes.luck_empty_view)
                    this@GameHistoryListFragment.adapter = this
                }
                addOnItemTouchListener(object:OnItemChildClickListener(){
                    override fun onSimpleItemChildClick(adapter:BaseQuickAdapter<*, *>, view:View, position:Int) {
                        // Sends type 1, which the dialog's onTabCallback treats as a request to
                        // open the detail. A missing entry sends an empty bout, which that handler
                        // ignores.
                        if(::call.isInitialized){
                            call(1, histories?.get(position)?.bout ?: "")
                        }
                    }
                })
            }
            refreshLayout.run {
                // Pull-to-refresh is off. A full reload happens only through onShow, while
                // load-more drives paging.
                setEnableRefresh(false)
                setEnableLoadMore(true)
                setRefreshHeader(ClassicsHeader(this@GameHistoryListFragment.context))
                setRefreshFooter(ClassicsFooter(this@GameHistoryListFragment.context))
                setOnLoadMoreListener { loadNextPage() }
            }
            rvHistory.adapter = adapter
        }
    }

    override fun lazyLoad() {
    }

    override fun onShow() {
        binding?.loading?.visibility = View.VISIBLE
        // Example: page starts at 1, and a successful first result moves it to 2, so the next
        // load-more asks for page 2.
        page = 1
        GameController.getInstance().getSession()?.loadHistory(historyType, page) { onFirstLoaded(it?.toMutableList()) }
    }

    fun getCallback() = call

    fun loadNextPage() {
        // page is not reset here. A null result leaves page unchanged, so the next attempt repeats
        // the same page.
        GameController.getInstance().getSession()?.loadHistory(historyType, page) { onMoreLoaded(it?.toMutableList()) }
    }

    private fun onFirstLoaded(list:MutableList<History>?){
        binding?.loading?.visibility = View.GONE
        list?.let{
            // toMutableList makes a separate list, so histories and the adapter data are distinct
            // objects that onMoreLoaded grows side by side.
            histories = it.toMutableList()
            adapter.setNewData(it)
            page++
        }
    }

    private fun onMoreLoaded(list:MutableList<History>?){
        // The load-more indicator stops even when the result is null, so the user can pull again.
        binding?.refreshLayout?.finishLoadMore()
        list?.let{
            // Appending to both lists in the same order keeps a clicked position pointing at the
            // same entry in histories.
            histories?.addAll(it)
            adapter.addData(it)
            page++
        }
    }

    fun setCallback(callback: (type:Int, bout:String) -> Unit) {
        this.call = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
