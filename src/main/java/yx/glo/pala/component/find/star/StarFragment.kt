package yx.glo.pala.component.find.star

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentFindMeetBinding
import base.BaseFragment
import yx.glo.pala.component.find.star.meet.MeetAdapter
import yx.glo.pala.component.find.star.meet.MeetViewModel

/**
 * The pages of the star girls (MeetViewModel, shared with FindStartGirlActivity for the title):
 * one card per page, the next page loaded when the last card is reached. The empty image shows
 * when the first page brings no one. The cards' video connections follow the page's visibility.
 */
class StarFragment : BaseFragment() {

    private lateinit var binding: FragmentFindMeetBinding
    private val viewModel by activityViewModels<MeetViewModel>()
    private var adapter: MeetAdapter? = null

    companion object {
        fun newInstance(): StarFragment {
            return StarFragment()
        }
    }

    override fun createView(): View {
        binding = FragmentFindMeetBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun bindView(view: View) {
        val meetAdapter = MeetAdapter(requireActivity(), ArrayList())
        adapter = meetAdapter
        val layoutManager = LinearLayoutManager(context)
        binding.meetViewpager2.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(binding.meetViewpager2)
        binding.meetViewpager2.adapter = meetAdapter
        binding.meetViewpager2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastVisibleItemPosition() == meetAdapter.itemCount - 1) {
                    viewModel.loadPage(false)
                }
            }
        })
        viewModel.getStarLiveData().observe(viewLifecycleOwner) {
            val list = it.data?.list ?: ArrayList()
            if (it.isSuccessful) {
                meetAdapter.setNewData(list)
                binding.ivEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            } else {
                meetAdapter.addData(list)
            }
        }
        viewModel.loadPage(true)
    }

    override fun onVisible() {
        super.onVisible()
        adapter?.resumeConnections()
    }

    override fun onInvisible() {
        super.onInvisible()
        adapter?.pauseConnections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.releaseConnections()
    }
}
