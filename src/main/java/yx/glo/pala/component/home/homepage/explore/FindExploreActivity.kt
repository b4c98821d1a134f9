/*
 * Shows a list of recommended users with pull-to-refresh and load-more, driven by
 * ExploreViewModel's one-shot events. onCreate sets up the views and listeners, then registers
 * observers, and only then starts the first refresh, so every result event already has a listener.
 * Refresh results replace the rows, load-more results append to them, and requestFinished closes
 * both indicators. Tapping a row opens that user's profile. Tapping its call icon starts a video
 * call, sends a greeting or opens a chat, depending on the user's sex and im_call_status.
 */
package yx.glo.pala.component.home.homepage.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.norsavia.PortraitAuthGuideDialog
import app.jump.JumpHelper
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.FindExploreBinding
import app.listener.DialogListener
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.find.fragment.new0.child.FindChildNewAdapter2
import pala.component.msg.session.SessionUtils
import yx.glo.pala.data.bean.RecommendUser
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.utils.systembar.SystemBarHelper

class FindExploreActivity : BaseActivity() {

    private val viewModel: ExploreViewModel by viewModels()
    private val users = mutableListOf<RecommendUser>()
    /**
     * Lazy, so the adapter is built the first time initView attaches it, on top of users.
     */
    private val adapter: FindChildNewAdapter2 by lazy {
            FindChildNewAdapter2(users)
        }

    private lateinit var binding:FindExploreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindExploreBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        observeData()
        autoRefresh()
    }

    private fun autoRefresh() {
        // Asks the refresh layout to begin a refresh; viewModel.refresh is called from the refresh
        // listener that initView sets.
        binding.refreshLayout.autoRefresh()
    }

    private fun observeData() {
        viewModel.refreshedUsers.observe(this) {
            adapter.replaceData(it)
            // A successful refresh shows the list and hides the empty image.
            binding.findChildRv.visibility = View.VISIBLE
            binding.ivEmpty.visibility = View.GONE
        }
        viewModel.moreUsers.observe(this) {
            adapter.addData(it)
        }
        viewModel.noMoreData.observe(this) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        viewModel.refreshEmpty.observe(this) {

        }
        viewModel.requestFinished.observe(this) {
            // Both indicators are closed because the event does not say whether a refresh or a
            // load-more finished.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        viewModel.message.observe(this) {
            AppUtils.showToast(it)
        }
        viewModel.greetLoading.observe(this) {
            if (it) {
                loading()
            } else {
                dismissProgressDialog()
            }
        }
        viewModel.callStatus.observe(this) {
            // A position past the end of users is ignored. For example, position 5 is dropped if a
            // refresh has since left only 3 rows.
            if (it > users.size - 1) {
                return@observe
            }
            // Setting im_call_status to 1 makes the next tap on this row's call icon open a chat
            // instead of sending another greeting.
            users[it].im_call_status = 1
            adapter.notifyItemChanged(it)
        }
        viewModel.greetLimitState.observe(this) {
            if (it) {
                PortraitAuthGuideDialog(this@FindExploreActivity,SimpleInputListener()).showDialog()
            }
        }
    }

    internal class SimpleInputListener : DialogListener {
        override fun onCancel() {
        }

        override fun onConfirm(inputStr: String) {
        }
    }

    private fun initView() {
        // The cast requires rlTopLayout to sit in a LinearLayout. The top margin is set to the
        // status bar height so the bar starts below it.
        val params = binding.rlTopLayout.layoutParams as LinearLayout.LayoutParams
        params.topMargin = SystemBarHelper.getStatusBarHeight(this)
        binding.rlTopLayout.layoutParams = params
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A logged-in user with sex 1 gets the new_girl title; any other value gets
        // home_match_find_boy.
        binding.tvTitle.text = if (UserLoginInfo.getInstance().sex == 1) AppUtils.getString(R.string.new_girl) else AppUtils.getString(
            R.string.home_match_find_boy)
        binding.findChildRv.layoutManager = LinearLayoutManager(this)
        binding.findChildRv.setHasFixedSize(true)
        binding.findChildRv.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val model = users[position]
            if (model != null) {
                // uid is converted to Int for the profile jump, and the source argument is 0.
                val sender = model.uid.toInt()
                JumpHelper.openUserInfoWithSource(this, sender, model.appface, 0)
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val model: RecommendUser = users[position]
            when (view.id) {
                // A user with sex 2 gets a video call. Otherwise, im_call_status 0 sends a
                // greeting, and any other status opens a chat.
                R.id.iv_im_call -> {
                    if (model.sex == 2) { //女性直接打电话
                        SessionUtils.startAvChat(
                            this@FindExploreActivity,
                            "" + model.uid,
                            null,
                            model.nickname,
                            AgoraAVChatType.VIDEO
                        )
                    } else if (model.im_call_status == 0) { //男性未打招呼需要
                        // The row position goes along so that the model's callStatus event can
                        // mark this same row as greeted.
                        viewModel.greetUser(model.uid.toString(), position)
                    } else { //男性已经打招呼状态
                        SessionUtils.startChat(
                            this@FindExploreActivity,
                            "" + model.uid,
                            null,
                            model.nickname
                        )
                    }
                }
            }
        }
    }
}
