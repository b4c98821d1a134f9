/*
 * Shows a countdown as six digit views (minutes, seconds, hundredths) and drives it with a
 * CountDownTimer. startCountDown records the end on the elapsed-realtime clock and starts a
 * Ticker, which calls updateDisplay about every 40 ms and clears endTime when it finishes.
 * Detaching cancels and drops the timer but keeps endTime, so reattaching restarts from the time
 * actually left rather than the original duration.
 */
package yx.glo.pala.widget.view.countdown

import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import yx.glo.pala.R

class CountdownView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private lateinit var minTensView: FlipNumberView
  private lateinit var minUnitsView: FlipNumberView
  private lateinit var secTensView: FlipNumberView
  private lateinit var secUnitsView: FlipNumberView
  private lateinit var msTensView: FlipNumberView
  private lateinit var msUnitsView: FlipNumberView

  private var timer: CountDownTimer? = null

  /** Elapsed-realtime at which the running countdown ends; 0 when none is running. */
  private var endTime = 0L

  private fun bindViews() {
    minTensView = findViewById(R.id.minTens)
    minUnitsView = findViewById(R.id.minUnits)
    secTensView = findViewById(R.id.secTens)
    secUnitsView = findViewById(R.id.secUnits)
    msTensView = findViewById(R.id.msTens)
    msUnitsView = findViewById(R.id.msUnits)
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_countdown, this, true)
    bindViews()
  }

  /**
   * Splits millis into two-digit minute, second and hundredth strings, each feeding a tens and a
   * units view; for example 125430 ms gives 125 s, so minutes 2, seconds 5, hundredths 43, shown
   * as 02 05 43.
   */
  private fun updateDisplay(millis: Long) {
    val totalSeconds = millis / 1000
    val minutes = (totalSeconds / 60).toInt()
    val seconds = (totalSeconds % 60).toInt()
    val hundredths = ((millis % 1000) / 10).toInt()

    val minStr = "%02d".format(minutes)
    val secStr = "%02d".format(seconds)
    val msStr = "%02d".format(hundredths)

    minTensView.setNumber(minStr[0].toString())
    minUnitsView.setNumber(minStr[1].toString())
    secTensView.setNumber(secStr[0].toString())
    secUnitsView.setNumber(secStr[1].toString())
    msTensView.setNumber(msStr[0].toString())
    msUnitsView.setNumber(msStr[1].toString())
  }

  fun startCountDown(millisInFuture: Long) {
    // Cancelling first keeps an older Ticker from writing to the same digits alongside the new
    // one.
    timer?.cancel()
    endTime = SystemClock.elapsedRealtime() + millisInFuture
    timer = Ticker(millisInFuture, this).apply {
      start()
    }
  }

  fun stop() {
    timer?.cancel()
    // Clearing endTime stops onAttachedToWindow from restarting the countdown.
    endTime = 0L
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // A null timer with a nonzero endTime means the countdown was cut short by detaching; a
    // deadline already past is clamped to 0 so the new Ticker just finishes.
    if (timer == null && endTime != 0L) {
      val remaining = (endTime - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
      timer = Ticker(remaining, this).apply { start() }
    }
  }

  override fun onDetachedFromWindow() {
    timer?.cancel()
    // Nulling the timer lets onAttachedToWindow tell that it must rebuild one.
    timer = null
    super.onDetachedFromWindow()
  }

  /**
   * Ticks every 40 ms, so the hundredths digits change in steps of about four.
   */
  private class Ticker(millis: Long, private val view: CountdownView) : CountDownTimer(millis, 40) {
    override fun onTick(millisUntilFinished: Long) = view.updateDisplay(millisUntilFinished)
    override fun onFinish() {
      view.endTime = 0L
      view.updateDisplay(0)
    }
  }
}
