/*
 * Base for full-screen mission dialogs that ties a subclass countdown to the window: the countdown
 * starts when the dialog is attached and is cancelled when the dialog is dismissed.
 */
package mission.dialog

import android.content.Context
import dialog.BaseDialog
import yx.glo.pala.R

/**
 * 任务弹窗父类
 */
abstract class AbstractMissionDialog(context: Context) :
    BaseDialog(context, false, R.style.FullScreenDialog) {

    override fun onDismissed() {
        super.onDismissed()
        //取消倒计时
        cancelCountdown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    abstract fun startCountdown()

    abstract fun cancelCountdown()
}
