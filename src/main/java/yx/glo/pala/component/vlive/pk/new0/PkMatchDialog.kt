/*
 * Shows a bottom sheet while a PK match is pending. It counts down a 30-second wait in its text
 * and closes when the match state channel reports 0. initView wires the cancel and close buttons,
 * starts the nested CountdownTimer and subscribes to the state channel. Each tick rewrites the
 * waiting text, and at zero the default text returns. onDismiss stops the ticking coroutine. A
 * fragment recreated from saved state dismisses itself at once.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogPkMatchingBinding
import click.ClickListenerWrapper
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment
import app.events2.LiveDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.listener.DialogListener
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.vlive.pk.new0.helper.PkHelper

class PkMatchDialog : CommonBindingDialogFragment<DialogPkMatchingBinding>() {
    private var useStartTime = false
    private var listener: DialogListener? = null
    /**
     * Built on first access in initView, so the remaining seconds are fixed then, and
     * setUseStartTime only has an effect if called before that.
     */
    private val countdownTimer: CountdownTimer by lazy { createCountdownTimer(this) }

    fun setUseStartTime(useStartTime: Boolean) {
        this.useStartTime = useStartTime
    }

    // Seconds left of the 30 s match window, counted from the match start time
    private fun createCountdownTimer(dialog: PkMatchDialog): CountdownTimer {
        var sec = 30
        if (dialog.useStartTime) {
            // startTime is treated as epoch seconds: a start 12 s ago gives 18, and one 45 s ago
            // gives 0, which makes the timer skip ticking and show the default text at once.
            val elapsed = System.currentTimeMillis() / 1000 - PkHelper.instance.startTime
            sec = if (elapsed > 30) 0 else (30 - (System.currentTimeMillis() / 1000 - PkHelper.instance.startTime)).toInt()
        }
        return CountdownTimer(sec)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPkMatchingBinding {
        return DialogPkMatchingBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        mBinding?.dialogPkMatchingCancel?.setOnClickListener(ClickListenerWrapper { this@PkMatchDialog.onCancelMatchClicked(it) })
        mBinding?.dialogPkMatchingClose?.setOnClickListener(ClickListenerWrapper { this@PkMatchDialog.onCloseClicked(it) })
        countdownTimer.start({ sec -> this@PkMatchDialog.updateWaitText(sec) }, { this@PkMatchDialog.showDefaultWaitText() })
        // Tied to the view lifecycle, so observation stops with the view; any state other than 0,
        // including null, leaves the dialog open.
        LiveDataStore.getInstance().getChannel("event_pk_match_state", Int::class.javaPrimitiveType!!)
            .observe(viewLifecycleOwner) { state -> this@PkMatchDialog.onCountdownTick(state) }
    }

    override fun initWindow() {
        dialog?.window?.let { window ->
            windowCommonSetting(window)
            setCancelable0(true)
            window.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    private fun updateWaitText(sec: Int) {
        mBinding?.dialogPkMatchingContent?.let { view ->
            view.text = String.format(AppUtils.getStringFromRes(R.string.pk_match_wait), "${sec}s")
        }
    }

    private fun showDefaultWaitText() {
        mBinding?.dialogPkMatchingContent?.let { view ->
            view.text = AppUtils.getStringFromRes(R.string.pk_match_wait_30s)
        }
    }

    private fun onCountdownTick(state: Int?) {
        if (state == 0) {
            dismiss()
        }
    }

    private fun onCancelMatchClicked(view: View) {
        // Cancel also stops the pending PK request, while close only notifies and dismisses.
        PkHelper.instance.stopPkRequest()
        listener?.onClosed()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        listener?.onClosed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was recreated; it closes without restoring, and
        // dismissAllowingStateLoss avoids an exception if the host's state is already saved.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the coroutine so it no longer writes into the dismissed view.
        countdownTimer.cancel()
    }

    /**
     * Each run is a coroutine on the main dispatcher in its own new scope, so only cancel stops it
     * early.
     */
    class CountdownTimer(private val timeInSeconds: Int) {
        private var job: Job? = null

        fun start(onTick: (Int) -> Unit, onFinish: () -> Unit) {
            // Cancels any earlier run so two loops never tick at once.
            job?.cancel()
            var time = timeInSeconds
            job = CoroutineScope(Dispatchers.Main).launch {
                // Ticks with the count before each one-second wait: from 3 it calls onTick(3),
                // onTick(2), onTick(1), then onFinish.
                while (isActive && time > 0) {
                    onTick(time)
                    delay(1000)
                    time--
                }
                // onFinish runs only when the count reached zero; a cancelled run leaves through
                // the delay's CancellationException or with time still above zero.
                if (time <= 0) {
                    onFinish()
                }
            }
        }

        fun cancel() {
            job?.cancel()
        }
    }
}
