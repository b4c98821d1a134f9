package yx.glo.pala.component.vip.help

/**
 * Whether the VIP subscription dialog has been closed (set when it finishes).
 */
object VipDialogState {
    @Volatile
    private var dialogClosed = false

    fun setDialogClosed(closed: Boolean) {
        dialogClosed = closed
    }
}
