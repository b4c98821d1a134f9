/*
 * Builds the live room's bottom action menu from an inflated layout and decides which buttons
 * appear for the current user. Construction inflates the layout and wires the click listeners
 * once. Callers then call changeActiveMenuStatus, which hides every button and shows only the set
 * that fits the user's role, the room style and the apply state. The two call buttons check a
 * no-call period before requesting a video call and reporting a dial event. The join and leave
 * buttons only forward to the applyBlock and leaveBlock callbacks that the owner sets.
 */
package com.common.other.vlive

import agora.LanguageManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.events.VideoChatEvents
import app.ui.binding.LiveActiveMenuBinding
import app.util.AppUtils
import click.ClickListenerWrapper
import yx.glo.pala.R
import yx.glo.pala.component.avchat.helper.VideoCallHelper
import yx.glo.pala.component.common.AvChatCallGuard
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

class LiveActiveMenuManagerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable, so every access goes through binding?., but it is assigned once in init and never
     * cleared in this class.
     */
    private var binding: LiveActiveMenuBinding? = null
    /**
     * Set by the owner; while null, a click on the join button does nothing, and the same holds
     * for leaveBlock and the leave button.
     */
    var applyBlock: (() -> Unit)? = null
    var leaveBlock: (() -> Unit)? = null

    init {
        // Attaches the inflated layout to this view, so the buttons exist before
        // bindClickListeners wires them.
        binding = LiveActiveMenuBinding.inflate(LayoutInflater.from(context), this, true)
        bindClickListeners()
    }

    /**
     * 绑定点击事件监听器
     */
    private fun bindClickListeners() {
        binding?.apply {
            // 根据语言设置加入按钮图标
            ivJoin.setImageResource(
                if (LanguageManager.getInstance().isChinese) {
                    R.drawable.join_cn
                } else {
                    R.drawable.join_en
                }
            )

            // 视频通话按钮点击事件
            liveCallLayout.setOnClickListener(ClickListenerWrapper {
                onLiveCallClick(it)
            })

            // 免费视频通话按钮点击事件
            liveCallFreeLayout.setOnClickListener(ClickListenerWrapper {
                onLiveCallFreeClick(it)
            })

            // 申请上麦按钮点击事件
            liveJoinLayout.setOnClickListener(ClickListenerWrapper {
                onApplyClick(this@LiveActiveMenuManagerLayout, it)
            })

            // 离开按钮点击事件
            ivLeave.setOnClickListener(ClickListenerWrapper {
                onLeaveClick(this@LiveActiveMenuManagerLayout, it)
            })
        }
    }

    /**
     * 处理视频通话按钮点击
     */
    private fun onLiveCallClick(view: View) {
        // 检查通话间隔是否在允许范围内
        if (AvChatCallGuard.isInNoCallPeriod()) {
            // Returning here skips both the permission request and the dial report, so a click
            // inside the no-call period leaves no event.
            AppUtils.showToast(AppUtils.getString(R.string.operating_too_frequently))
            return
        }

        // 请求视频通话权限
        VideoCallHelper.instance.requestCallPermission(
            AgoraAVChatType.VIDEO,
            LiveRoomManager.getInstance().roomId
        )
        // The report runs right after the request, whatever its outcome, with the current room id:
        // code 7 while in PK state, 4 otherwise.
        if (LiveRoomManager.getInstance().isPkState) {
            VideoChatEvents.reportVideoCallDial(7, LiveRoomManager.getInstance().roomId)
        } else {
            VideoChatEvents.reportVideoCallDial(4, LiveRoomManager.getInstance().roomId)
        }
    }

    /**
     * 处理免费视频通话按钮点击
     */
    private fun onLiveCallFreeClick(view: View) {
        // 检查通话间隔是否在允许范围内
        if (AvChatCallGuard.isInNoCallPeriod()) {
            // Runs the same guard, request and report as onLiveCallClick; changeActiveMenuStatus
            // decides which of the two buttons is visible.
            AppUtils.showToast(AppUtils.getString(R.string.operating_too_frequently))
            return
        }

        // 请求视频通话权限
        VideoCallHelper.instance.requestCallPermission(
            AgoraAVChatType.VIDEO,
            LiveRoomManager.getInstance().roomId
        )
        if (LiveRoomManager.getInstance().isPkState) {
            VideoChatEvents.reportVideoCallDial(7, LiveRoomManager.getInstance().roomId)
        } else {
            VideoChatEvents.reportVideoCallDial(4, LiveRoomManager.getInstance().roomId)
        }
    }

    /**
     * 处理申请上麦按钮点击
     */
    private fun onApplyClick(layout: LiveActiveMenuManagerLayout, view: View) {
        applyBlock?.invoke()
    }

    /**
     * 处理离开按钮点击
     */
    private fun onLeaveClick(layout: LiveActiveMenuManagerLayout, view: View) {
        leaveBlock?.invoke()
    }


    /**
     * Sets every menu button to GONE so each branch of changeActiveMenuStatus only turns on what
     * it needs.
     */
    private fun hideAllMenus() {
        binding?.apply {
            ivLeave.visibility = View.GONE
            liveJoinLayout.visibility = View.GONE
            liveWaitingLayout.visibility = View.GONE
            liveCallLayout.visibility = GONE
            liveCallFreeLayout.visibility = GONE
        }
    }

    fun changeActiveMenuStatus(isApply: Boolean = false) {
        val isHost = LiveRoomManager.getInstance().isSelfHost
        val isAdmin = LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().uid.toString())
        // Because everything is hidden first, a user who matches no branch ends with no button at
        // all, for example any host of a video-style room.
        hideAllMenus()

        binding?.let { binding ->
            when {
                ///用户如果是管理员的话，展示离开按钮
                isAdmin && !LiveRoomManager.getInstance().isVideoLiveStyle -> {
                    binding.ivLeave.visibility = View.VISIBLE
                }

                LiveRoomManager.getInstance().isVideoLiveStyle && !isHost -> { //视频直播房间类型
                    // A micCount of exactly 1 shows the free call button; any other value,
                    // including 0 or 2, shows the paid call button.
                    if (LiveRoomManager.getInstance().micCount == 1) {
                        binding.liveCallLayout.visibility = View.GONE
                        binding.liveCallFreeLayout.visibility = View.VISIBLE
                    } else {
                        binding.liveCallLayout.visibility = View.VISIBLE
                        binding.liveCallFreeLayout.visibility = View.GONE
                    }
                }

                !isAdmin && !isHost -> { //听众的逻辑

                    // isApply defaults to false, so a call without an argument shows the join
                    // button rather than the waiting state.
                    if (isApply) {   //显示上麦等待激活
                        binding.liveWaitingLayout.visibility = View.VISIBLE
                    } else {
                        binding.liveJoinLayout.visibility = View.VISIBLE
                    }

                }
            }
        }
    }
}
