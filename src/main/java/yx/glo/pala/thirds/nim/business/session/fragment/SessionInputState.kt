package yx.glo.pala.thirds.nim.business.session.fragment

/**
 * 会话输入状态的内存级单例（进程存活期间有效）。
 *
 * - text/hint：输入文本与提示
 * - inputMode：输入模式
 */
class SessionInputState {
    var text: String = ""
    var hint: String = ""
    var inputMode: Int = 1

    fun reset() {
        text = ""
        hint = ""
        inputMode = 1
    }

    companion object {
        /**
         * Created on first access and shared until the process ends. Call reset() to clear the
         * stored input.
         */
        val instance: SessionInputState by lazy { SessionInputState() }
    }
}
