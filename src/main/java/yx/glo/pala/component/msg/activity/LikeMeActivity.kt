/*
 * Shows a two-column grid of users who liked the current user, paged from a server endpoint and
 * driven by a pull-to-refresh and load-more layout. getData starts an automatic refresh while the
 * list is empty. The refresh listener resets page and hasMore, then calls loadLikeMeData, which
 * replaces or extends likeMeList in place and notifies the adapter. When scene 5 is VIP-locked, an
 * overlay is shown, and item taps on a locked adapter open the VIP dialog instead of navigating.
 */
package yx.glo.pala.component.msg.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import sdk.SdkConfig
import app.urlconfig.DomainConfig as ApiConfig
import app.ui.binding.LikeMeActivityBinding
import click.ClickListenerWrapper
import app.jump.JumpHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import refresh.OnRefreshLoadMoreListener
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.component.msg.adapter.LikeMeAdapter
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.vip.LikeMeBean
import yx.glo.pala.data.bean.vip.LikeMeData
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import java.lang.ref.WeakReference

class LikeMeActivity : BaseActivityNew<LikeMeActivityBinding>() {

    /**
     * Handed to the adapter when it is built; loadLikeMeData changes this list in place and then
     * calls notifyDataSetChanged, so the grid shows whatever it holds.
     */
    private val likeMeList: MutableList<LikeMeBean> = mutableListOf()
    /**
     * isLockByScene(5) is read only once, on first access to adapter, so the adapter's lock flag
     * stays fixed for the life of this screen.
     */
    private val adapterLazy: Lazy<LikeMeAdapter> = lazy {
        LikeMeAdapter(likeMeList, VipManager.isLockByScene(5))
    }

    private val adapter: LikeMeAdapter get() = adapterLazy.value

    /**
     * One-based page number sent with each request: raised before a load-more and set back to 1 on
     * refresh.
     */
    private var page: Int = 1
    private var hasMore = true

    override fun createViewBinding(): LikeMeActivityBinding {
        return LikeMeActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.topLayout.tvTitle.text = AppUtils.getString(R.string.vip2_like_you_page_title)
        mBinding.likeMeList.layoutManager = GridLayoutManager(this, 2)
        mBinding.likeMeList.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = likeMeList.getOrNull(position) ?: return@setOnItemChildClickListener
            // While locked, every child tap goes to the VIP dialog, whichever view was tapped.
            if (adapter.isLock) {
                SdkConfig.getInstance().title = "13"
                JumpHelper.openVipDialog(0, "who_like_me")
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.item_find2_layout -> {
                    when {
                        // A non-empty room_id means the user is in a room. online_type 3 picks
                        // VIDEO_LIVE, and any other value picks VIDEO.
                        !TextUtils.isEmpty(data.room_id) -> {
                            val hallMasterData = HallMasterData()
                            hallMasterData.roomid = data.room_id
                            hallMasterData.live_type = (if (data.online_type == 3) LiveStyle.VIDEO_LIVE else LiveStyle.VIDEO).type
                            JumpHelper.enterLiveRoom(
                                WeakReference(this@LikeMeActivity),
                                hallMasterData,
                                false
                            )
                        }

                        else -> {
                            // With no room and a null uid, the tap does nothing.
                            data.uid?.let { uid ->
                                JumpHelper.openUserInfoWithSource(
                                    this@LikeMeActivity,
                                    uid.toInt(),
                                    data.appface,
                                    0
                                )
                            }
                        }
                    }
                }

                R.id.item_find_bt -> {
                    // Starts a call with an UNKNOWN chat type; a null uid skips it.
                    data.uid?.let { uid ->
                        SessionUtils.startAvChat(
                            this@LikeMeActivity,
                            uid.toString(),
                            null,
                            data.nickname,
                            AgoraAVChatType.UNKNOWN
                        )
                    }
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, if page 2 loaded items, the next load-more asks for page 3.
                if (hasMore) {
                    page++
                    loadLikeMeData(false)
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                hasMore = true
                loadLikeMeData(true)
            }
        })

        // Shows the lock overlay; tapping it opens the same VIP dialog as a locked item.
        if (VipManager.isLockByScene(5)) {
            mBinding.vipLockLayout.visibility = View.VISIBLE
            mBinding.vipLockLayout.setOnClickListener(ClickListenerWrapper {
                SdkConfig.getInstance().title = "13"
                JumpHelper.openVipDialog(0, "who_like_me")
            })
        } else {
            mBinding.vipLockLayout.visibility = View.GONE
        }
    }

    override fun getData(isRefresh: Boolean) {
        // Refreshes only when nothing is loaded yet, so a screen that already has items does not
        // reload them.
        if (likeMeList.isEmpty()) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    // Loads the current page; a failed load-more rolls the page counter back.
    private fun loadLikeMeData(isRefresh: Boolean) {
        scopeNetLife {
            runCatching {
                val url = ApiConfig.getAPIUrl("/social/recommend/getWhoLikeMeList")
                Post<LikeMeData>(url) {
                    param("page", page.toString())
                }.await()
            }.onSuccess { response ->
                if (isRefresh) {
                    // The list is cleared only after a refresh succeeds, so a failed refresh keeps
                    // the old items on screen.
                    likeMeList.clear()
                }
                val list = response.list
                if (!list.isNullOrEmpty()) {
                    likeMeList.addAll(list)
                }
                adapter.notifyDataSetChanged()
                // hasMore depends only on whether this page was empty, not on its size. The server
                // is therefore asked for one more page, which comes back empty, before
                // no-more-data is shown.
                hasMore = !list.isNullOrEmpty()
                mBinding.refreshLayout.finishRefresh()
                if (hasMore) {
                    mBinding.refreshLayout.finishLoadMore(true)
                } else {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (likeMeList.isEmpty()) {
                    showEmptyView()
                } else {
                    hideEmptyView()
                }
            }.onFailure {
                if (isRefresh) {
                    mBinding.refreshLayout.finishRefresh(false)
                } else {
                    mBinding.refreshLayout.finishLoadMore(false)
                    // For example, if a load of page 3 fails, page goes back to 2, so the next
                    // load-more asks for page 3 again.
                    if (page > 1) {
                        page = page - 1
                    }
                }
                // The error view uses the same emptyLayout as the empty state. It appears only
                // when nothing is loaded, so a failed load-more leaves the current items visible.
                if (likeMeList.isEmpty()) {
                    showErrorView()
                }
            }
        }
    }

    private fun hideEmptyView() {
        mBinding.emptyLayout.visibility = View.GONE
    }

    private fun showEmptyView() {
        mBinding.emptyLayout.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        mBinding.emptyLayout.visibility = View.VISIBLE
    }

    override fun initListener() {
        mBinding.topLayout.ivBack.setOnClickListener { finish() }
    }
}
