package yx.glo.pala.component.find.fragment.boys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.jump.JumpHelper
import app.ui.binding.HeightBoysBinding
import base.BaseFragment
import yx.glo.pala.component.find.fragment.boys.adapter.HeightBoysAdapter
import yx.glo.pala.data.bean.RecommendUser

/**
 * The list of recommended boys (BoysRecommendViewModel): a pull reloads it, a row opens the
 * user's page and its call icon greets the user. The empty layout shows when the list is empty.
 * HeightActivity shows it as a page, HeightDialogActivity (type 1) as a dialog.
 */
class HeightBoysFragment : BaseFragment() {

    private lateinit var binding: HeightBoysBinding
    private lateinit var viewModel: BoysRecommendViewModel
    private val adapter = HeightBoysAdapter(ArrayList())

    companion object {
        fun newInstance(type: Int = 0): HeightBoysFragment {
            return HeightBoysFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    override fun createView(): View {
        binding = HeightBoysBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun bindView(view: View) {
        viewModel = ViewModelProvider(this)[BoysRecommendViewModel::class.java]
        binding.rlBoys.layoutManager = LinearLayoutManager(context)
        binding.rlBoys.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val user = adapter.getItem(position) ?: return@setOnItemClickListener
            JumpHelper.openUserInfoWithSource(context, user.getUid().toInt(), user.getAppface_webp(), 4)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val user = adapter.getItem(position) ?: return@setOnItemChildClickListener
            viewModel.greetUser(user.getUid(), position)
        }
        binding.sfLayout.setEnableLoadMore(false)
        binding.sfLayout.setOnRefreshListener { viewModel.loadRecommendBoys() }
        viewModel.getRecommendUsers().observe(viewLifecycleOwner) { users: List<RecommendUser>? ->
            binding.sfLayout.finishRefresh()
            adapter.setNewData(users ?: ArrayList())
            binding.rlEmpty.visibility = if (users.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.loadRecommendBoys()
    }
}
