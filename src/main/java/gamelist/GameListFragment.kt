/*
 * Shows a paged list of game statistics in a dialog fragment and loads each page through the
 * current GameController session. initView sets up the list and a load-more footer, and that
 * footer's load-more event calls loadMore. onResume loads page 1 and replaces the list, while
 * loadMore appends the page held in page. Both results arrive through a callback, and a null
 * result leaves both the list and page unchanged. If the session is null, neither call loads
 * anything.
 */
package gamelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import binding.LuckGameDataBinding
import com.velnovo.brameren.view.data.GameDataAdapter
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.resources3.GameController
import app.resources3.LayoutRes

class GameListFragment : CommonBindingDialogFragment<LuckGameDataBinding>(){

    /**
     * Next page to request. It moves forward only after that page's data arrives, so a page that
     * returns null is requested again.
     */
    private var page = 1
    private lateinit var adapter: GameDataAdapter

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LuckGameDataBinding {
        return LuckGameDataBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        mBinding?.apply {
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                val adapter = GameDataAdapter(null)
                adapter.bindToRecyclerView(recyclerView)
                adapter.setEmptyView(LayoutRes.luck_empty_view)
                this@GameListFragment.adapter = adapter
            }
            refreshLayout.run {
                setEnableRefresh(false)
                setEnableLoadMore(true)
                setRefreshHeader(ClassicsHeader(this@GameListFragment.context))
                setRefreshFooter(ClassicsFooter(this@GameListFragment.context))
                setOnLoadMoreListener { loadMore() }
            }
            recyclerView.setAdapter(this@GameListFragment.adapter)
        }
    }

    private fun loadMore() {
        GameController.getInstance().session?.loadStatistics(page) {
            // Ends the footer's loading state before the null check, so the footer stops loading
            // even when no data comes back.
            mBinding?.refreshLayout?.finishLoadMore()
            if (it == null)
                return@loadStatistics
            adapter.addData(it)
            // For example, after a resume sets page to 2, a successful load-more appends page 2
            // and sets page to 3.
            page++
        }
    }

    override fun onResume() {
        super.onResume()
        GameController.getInstance().session?.loadStatistics(1) {
            // Each resume replaces the list with the first page and moves page past it.
            if (it == null)
                return@loadStatistics
            adapter.setNewData(it)
            page = 2
        }
    }
}
