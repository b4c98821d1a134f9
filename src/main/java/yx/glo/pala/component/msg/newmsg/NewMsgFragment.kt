/*
 * Shows the recent-message list, with a sort popup, a quick-call guide and friend online status,
 * on top of BaseMsgFragment. The base class's onFragmentResume and onFragmentPause set isActive,
 * which the delayed quick-call guide checks before it appears. Contact ids that become visible are
 * pushed into userIdsChannel. A coroutine started in onAttach drains the channel and asks the view
 * model for online status, with at least a second between requests; onDestroy cancels the channel
 * to end that loop. Sort choices made in the popup go to sharedViewModel and reload the visible
 * contacts.
 */
package yx.glo.pala.component.msg.newmsg

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import app.analytics.events.MessageTracker
import app.animation.ViewAnimations
import ui.guide.GuideCallback
import ui.guide.GuideHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import app.util.NetworkChecker
import app.popup.FilterListener
import app.popup.MsgSortPopup
import prefs.PrefsManager
import yx.glo.pala.R
import yx.glo.pala.component.msg.newmsg.viewmodel.FriendOnlineStatusViewModel
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 新的消息Fragment
 */
class NewMsgFragment : BaseMsgFragment() {

    companion object {

        /**
         * Stores the live flag under the base class key, where BaseLiveFragment.onCreate reads it.
         * A fragment made with createInstance(true) resumes only through visibleFlag or by being
         * unhidden.
         */
        fun createInstance(isLiveMode: Boolean): NewMsgFragment {
            return NewMsgFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(getLiveArgKey(), isLiveMode)
                }
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(FriendOnlineStatusViewModel::class.java)
    }

    // 页面当前是否可见
    private var isActive: Boolean = false

    /**
     * Cleared the first time the guide is scheduled, so the guide is scheduled at most once per
     * fragment instance.
     */
    private var quickCallPending: Boolean = true

    /**
     * Lets the liked-me exposure event fire only on the first resume.
     */
    private var isFirstResume: Boolean = true

    /**
     * Built lazily on first use, which comes after construction, so filterListener (declared
     * below) is already set by then.
     */
    private val popupWindow: MsgSortPopup by lazy {
        MsgSortPopup(isLiveMode, requireContext(), filterListener, false)
    }

    override fun initViews() {
        super.initViews()
        val msgBinding = binding
        msgBinding.searchSort.setOnClickListener { v ->
            popupWindow.animationStyle = R.style.pop_top_right_tips_anim
            popupWindow.showAsDropDown(msgBinding.searchSort)
            // The dismiss listener restores the window background and hides the tips point, which
            // then stays hidden for the rest of this view.
            popupWindow.setOnDismissListener {
                ViewAnimations().fadeWindow(activity as Activity, false) //隐藏后背景透明渐变动画
                binding.tipsPoint.visibility = View.GONE
            }
            ViewAnimations().fadeWindow(activity as Activity, true)
        }
        // Shows the entry only for permission value 1, the same value showQuickCallIfNeeded
        // requires before it guides the user to this view.
        if (UserLoginInfo.getInstance().quick_session_permissions == 1) {
            binding.quickCallView.visibility = View.VISIBLE
        } else {
            binding.quickCallView.visibility = View.GONE
        }
        // 为0时显示引导点
        if(PrefsManager.getInstance().preferences.getInt("isFirstPoint", 0)==0){
            binding.tipsPoint.visibility = View.VISIBLE
        }else{
            binding.tipsPoint.visibility = View.GONE
        }
    }

    override fun isFriendsMode(): Boolean {
        return false
    }

    override fun onFragmentResume() {
        Logger2.log("测试一下消息页面", "onFragmentResume")
        isActive = true

        // 通知栏提示已关闭，并且网络恢复可用
        if (isNotificationTipsDismissed()) {
            // The banner is hidden only when the network is available, but the dismissed flag is
            // cleared in both cases.
            if (NetworkChecker.isNetworkAvailable(context)) {
                binding.pushNoticeLayout.visibility = View.GONE
            }
            setNotificationTipsDismissed(false)
        }
        showQuickCallIfNeeded()

        if (isFirstResume) {
            // The event is counted only if the liked-me section is already visible on that first
            // resume; if it appears later, it is not tracked.
            if (binding.likeMeLayout.visibility == View.VISIBLE) {
                MessageTracker.events.showLikedMe()
            }
            isFirstResume = false
        }
    }

    override fun onFragmentPause() {
        isActive = false
    }

    override fun onVisibleContactIdsChanged(userIds: List<String>) {
        super.onVisibleContactIdsChanged(userIds)
        // Sent from a coroutine so that the caller never waits on the consuming loop started in
        // onAttach.
        viewModel.viewModelScope.launch {
            userIdsChannel.send(userIds)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any change in the unread count refreshes the whole recent list.
        viewModel.unreadCount.observe(this) {
            refreshRecentList()
        }
        viewModel.viewModelScope.launch {
            for (ids in userIdsChannel) {
                viewModel.requestFriendOnlineStatus(ids)
                // Keeps successive online-status requests at least one second apart.
                delay(1000)
            }
        }
    }

    override fun onDestroy() {
        userIdsChannel.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page closes an open sort popup and fades the background back.
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
            ViewAnimations().fadeWindow(activity as Activity, false) //隐藏后背景透明渐变动画
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun showQuickCallIfNeeded() {
        if (isLiveMode
                || UserLoginInfo.getInstance().sex != 2
                || UserLoginInfo.getInstance().quick_session_permissions != 1
                || !quickCallPending
                || binding.quickCallView.visibility != View.VISIBLE
        ) {
            return
        }
        // Cleared before the delay, so a second resume within the 500 ms cannot schedule another
        // guide. If the page is inactive when the delay ends, the guide is skipped and never
        // retried.
        quickCallPending = false
        MainScope().launch {
            delay(500L)
            if (!isActive) {
                return@launch
            }
            activity?.let {
                GuideHelper.instance.showGuide(it, binding.quickCallView, object : GuideCallback {
                    override fun onDismissed() {}

                    override fun onNext() {}
                })
            }
        }
    }

    private val filterListener = object : FilterListener {
        // Each choice stores its sort in sharedViewModel and reloads the visible contacts from
        // position 0. Only the time sort switches the icon back to the unselected filter image.
        override fun onTimeSelected() {
            sharedViewModel.setTimeSort(true)
            preloadVisibleContacts(0, 0, recentContacts)
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter)
        }

        override fun onSessionSelected() {
            sharedViewModel.setSessionSort(true)
            preloadVisibleContacts(0, 0, recentContacts)
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter_sel)
        }

        override fun onReset() {
            sharedViewModel.resetSort()
            preloadVisibleContacts(0, 0, recentContacts)
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter_sel)
        }

        override fun onPopupShown() {
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter_sel)
        }

        override fun onFriendSelected() {
            sharedViewModel.setFriendSort(true)
            preloadVisibleContacts(0, 0, recentContacts)
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter_sel)
        }

        override fun onOnlineSelected() {
            sharedViewModel.setOnlineSort(true)
            preloadVisibleContacts(0, 0, recentContacts)
            binding.searchSort.setImageResource(R.drawable.icon_home_msg_filter_sel)
        }
    }

    fun refreshFirstItem(){
        // The size check means an empty adapter is never told that row 0 changed.
        if (recentAdapter.data.size>0){
            recentAdapter.notifyItemChanged(0)
        }
    }
}
