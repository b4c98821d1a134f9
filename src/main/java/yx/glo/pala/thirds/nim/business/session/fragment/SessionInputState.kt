package yx.glo.pala.thirds.nim.business.session.fragment

/**
 * 会话输入状态的内存级单例（进程存活期间有效）。
 *
 * - text/hint：输入文本与提示
 * - inputMode：输入模式
 * - luckUriType/luckUriParams: where the chat's game button leads (the lucky game), as the chat
 *   room config tells; showWinNotifications: whether its wins are announced
 */
class SessionInputState {
    var text: String = ""
    var hint: String = ""
    var inputMode: Int = 1
    var luckUriType: String? = null
    var luckUriParams: String? = null
    var showWinNotifications: Int? = null

    fun clear() {
        text = ""
        hint = ""
        inputMode = 1
        luckUriType = null
        luckUriParams = null
        showWinNotifications = null
    }

    companion object {
        /**
         * Created on first access and shared until the process ends. Call clear() to clear the
         * stored input.
         */
        val instance: SessionInputState by lazy { SessionInputState() }
    }
}
