/*
 * Suspends for two seconds, logs that the wait has ended, then asks the shared DialogManager2
 * instance to show its next dialog.
 */
package yx.glo.pala.component.home.activity

import kotlinx.coroutines.delay
import app.log.Logger2
import yx.glo.pala.component.dialog.manager.DialogManager2

internal suspend fun showDialogAfterDelay() {
    delay(2000L)
    Logger2.log("首屏弹窗排查", "delay2s 结束，调用 DialogManager2.showNextDialog()")
    DialogManager2.instance.showNextDialog()
}
