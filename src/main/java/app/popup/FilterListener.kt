package app.popup

/**
 * 消息列表排序弹窗的选择回调
 */
interface FilterListener {
    fun onTimeSelected()

    fun onSessionSelected()

    fun onReset()

    fun onPopupShown()

    fun onFriendSelected()

    fun onOnlineSelected()
}
