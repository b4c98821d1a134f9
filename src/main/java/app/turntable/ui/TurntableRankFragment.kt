/*
 * Shows one ranking list, picked by an integer type from the arguments Bundle, in a vertical
 * RecyclerView with pull-to-refresh and load-more. onViewCreated reads the type, then initView
 * loads the first page through the presenter's view. The refresh and load-more listeners share the
 * page counter and the same adapter, replacing or appending rows.
 */
package app.turntable.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WheelRankListBinding
import app.resources2.RenteZaPresenter
import com.velnovo.component.renteza.adapter.RankListAdapter

class TurntableRankFragment : Fragment() {
    /**
     * newInstance stores the type under the "type" key, which onViewCreated reads back.
     */
    companion object Factory {
        fun newInstance(type: Int): TurntableRankFragment {
            val params = Bundle()
            params.putInt("type", type)
            val instance = TurntableRankFragment()
            instance.arguments = params
            return instance
        }
    }

    private var rankType = 0
    private var binding: WheelRankListBinding? = null
    /**
     * This is a 1-based page index shared by all three loads: refresh resets it to 1, and each
     * load-more raises it by one, giving 1, then 2, then 3.
     */
    private var page = 1
    private var pageSize = 10

    fun initView() {
        if (context != null) {
            binding?.wheelRankListRec?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        val adapter = RankListAdapter(rankType)
        binding?.wheelRankListRec?.adapter = adapter

        // When the presenter's view is null, no request is made. The empty layout shows when the
        // result or its list is null or has no items; otherwise the adapter gets the list.
        RenteZaPresenter.instance.view?.loadRank(rankType, page, pageSize) {
            if (it?.list != null) {
                if (it.list.size == 0) {
                    binding?.emptyLayout?.visibility = View.VISIBLE
                } else {
                    binding?.emptyLayout?.visibility = View.GONE
                    adapter.setNewData(it.list)
                }
            } else {
                binding?.emptyLayout?.visibility = View.VISIBLE
            }
        }
        binding?.smartRefresh?.setOnRefreshListener {
            page = 1
            RenteZaPresenter.instance.view?.loadRank(rankType, page, pageSize) {
                binding?.smartRefresh?.finishRefresh()
                adapter.setNewData(it?.list)
            }
        }
        binding?.smartRefresh?.setOnLoadMoreListener {
            page++
            RenteZaPresenter.instance.view?.loadRank(rankType, page, pageSize) {
                binding?.smartRefresh?.finishLoadMore()
                if (it != null) {
                    adapter.addData(it.list)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WheelRankListBinding.inflate(LayoutInflater.from(context),container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // getInt returns a non-null Int, so this passes whenever arguments exist; a missing key
        // gives 0.
        if (arguments?.getInt("type") != null) {
            rankType = arguments.getInt("type", 0)
        }
        // initView depends on the binding from onCreateView and on rankType being set above.
        initView()
    }
}
