/*
 * Shows a confirmation dialog whose confirm button stays grey and is ignored until a countdown
 * ends, then reports the user's choice to a FaceCheckListener. A lazy main-thread coroutine reads
 * a one-second ticker and restyles the button on each tick. It is started at the end of init,
 * after the views are bound. The cancel and confirm buttons set finishOnDismiss, which onDismissed
 * passes to onFinish before it stops the job and the ticker.
 */
package yx.glo.pala.common.livedetection.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dialog.BaseDialog
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.util.AppUtils
import yx.glo.pala.R

/**
 * 检测前再次确认弹窗
 */
class FaceCheckDialog(context: Context, dialogListener: FaceCheckListener?) : BaseDialog(
    context
) {
    interface FaceCheckListener {
        fun onSubmit(inputStr: String)
        /**
         * Has an empty default, so a listener only needs to implement onSubmit.
         */
        fun onFinish(isFinish: Boolean) {}
    }

    private val context: Context = context
    private val listener: FaceCheckListener? = dialogListener

    private var finishOnDismiss = true

    private var countdownSeconds: Long = 5
    /**
     * initialDelayMillis 0 makes the first tick immediate, so 5 becomes 4 at once and 0 is reached
     * about four seconds after start.
     */
    private val ticker: ReceiveChannel<Unit> = ticker(
        delayMillis = 1_000,
        initialDelayMillis = 0
    )
    private val countdownJob: Job = GlobalScope.launch(context = Dispatchers.Main, start = CoroutineStart.LAZY) {
        // Any exception, including the cancellation raised when onDismissed closes the ticker or
        // job, ends the loop silently.
        try {
            for (unit in ticker) {
                // While the activity is not alive, a tick is skipped without counting down, so the
                // countdown pauses.
                if (!isActivityAlive()) continue
                countdownSeconds -= 1
                if (countdownSeconds <= 0) {
                    this.cancel()
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setBackgroundResource(R.drawable.bg_dialog_sure)
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setTextColor(AppUtils.getAppColor(R.color.text_white))
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setText(AppUtils.getString(R.string.face_auth_check_new_bt))
                    break
                } else {
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setBackgroundResource(R.drawable.bg_dialog_sure_gray)
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setTextColor(AppUtils.getAppColor(R.color.text_gray_hint))
                    findViewById<TextView>(R.id.dialog_auth_face_check_bt).setText("${AppUtils.getString(R.string.face_auth_check_new_bt)}($countdownSeconds" + "s)")
                }
            }
        }catch (e: Exception){}
    }

    init {
        setContentView(R.layout.dialog_auth_face_check_new)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.dialog_auth_face_check_cancel).setOnClickListener(::onCancelClick)
        findViewById<TextView>(R.id.dialog_auth_face_check_bt).setOnClickListener(::onConfirmClick)
        countdownJob.start()
    }

    private fun onCancelClick(view: View) {
        finishOnDismiss = true
        // The dismiss that follows reaches onDismissed with the flag still true, so a cancel gives
        // onFinish(false) and then onFinish(true).
        listener?.onFinish(false)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The flag is cleared before the countdown check, so a confirm after the countdown reports
        // onSubmit("") and then onFinish(false).
        finishOnDismiss = false
        if (countdownSeconds > 0) return
        listener?.onSubmit("")
        dismiss()
    }

    override fun onDismissed() {
        super.onDismissed()
        listener?.onFinish(finishOnDismiss)
        countdownJob.cancel()
        ticker.cancel()
    }
}
