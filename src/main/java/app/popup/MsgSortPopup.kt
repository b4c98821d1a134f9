package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import yx.glo.pala.R

/**
 * 消息列表排序弹窗：按时间、按会话、好友优先、在线优先，或重置。
 * Each choice is handed to the listener and closes the popup. On the friends page the
 * friends-first choice is hidden.
 */
class MsgSortPopup(
    private val isLive: Boolean,
    context: Context,
    private val listener: FilterListener,
    isFriendPage: Boolean,
) : PopupWindow() {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_msg_sort, null)
        contentView = view
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true

        view.findViewById<View>(R.id.msg_sort_time).setOnClickListener {
            listener.onTimeSelected()
            dismiss()
        }
        view.findViewById<View>(R.id.msg_sort_session).setOnClickListener {
            listener.onSessionSelected()
            dismiss()
        }
        val friendView = view.findViewById<View>(R.id.msg_sort_friend)
        friendView.visibility = if (isFriendPage) View.GONE else View.VISIBLE
        friendView.setOnClickListener {
            listener.onFriendSelected()
            dismiss()
        }
        view.findViewById<View>(R.id.msg_sort_online).setOnClickListener {
            listener.onOnlineSelected()
            dismiss()
        }
        view.findViewById<View>(R.id.msg_sort_reset).setOnClickListener {
            listener.onReset()
            dismiss()
        }
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        listener.onPopupShown()
    }
}
