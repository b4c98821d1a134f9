/*
 * Shows a compact view of the current game round and listens to GameController while attached to a
 * window. Round updates arrive through onPlayInfoChange, which records the round status. For a
 * round not seen before, it posts applyPlayInfo to the UI thread, which picks a betting countdown,
 * a drawing phase with placeholder numbers, or the final numbers. Two CountDownTimers drive the
 * timed phases, and the drawing timer hands off to showResult when it finishes. Posted work is
 * tagged with postGeneration, and reset on detach clears the last round and both timers.
 */
package com.velnovo.brameren.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.SmallGameBinding
import com.velnovo.brameren.model.BetInfo
import com.velnovo.brameren.model.GamePlayersInfo
import com.velnovo.brameren.model.GameRoundInfo
import com.velnovo.brameren.model.GameUserInfo
import com.velnovo.brameren.model.PlayInfo
import event2.GameInfoListener
import event2.ShowControl
import app.resources3.GameController
import app.resources3.LuckStringRes
import app.dalrelor.getString

class SmallGameView : FrameLayout, GameInfoListener {
    /**
     * Ordinals are compared against the integer status carried by GameRoundInfo (BETTING 0,
     * DARWING 1, RESULT 2), so reordering the constants changes how incoming statuses are read.
     */
    enum class GameStatus {
        BETTING, DARWING, RESULT
    }

    var mIShowControl: ShowControl? = null

    private var binding: SmallGameBinding? = null

    internal var resultTimer: CountDownTimer? = null
    internal var drawingTimer: CountDownTimer? = null

    /**
     * Holds the raw status from the latest round update, not an enum. It is written before the
     * same-round check, so onPlayersChange sees the newest status even when nothing is
     * re-rendered.
     */
    private var status:Int = GameStatus.BETTING.ordinal

    var lastRoundInfo: GameRoundInfo? = null

    /**
     * Each posted task captures this counter and reset increments it. A task renders only if the
     * value is still the one it captured.
     */
    private var postGeneration = 0



    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * The listener is set after inflation; until then the click handlers reach a null control and
     * do nothing.
     */
    constructor(context: Context, iShowControl: ShowControl) : super(context) {
        initViews()
        this.mIShowControl = iShowControl
    }

    override fun holerActionContext(): String {
        return javaClass.simpleName
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // requestCurrentRound runs after addListener, so this view is already registered when the
        // session is asked.
        GameController.getInstance().addListener(this)
        requestCurrentRound()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        GameController.getInstance().removeListener(this)
        // reset nulls lastRoundInfo, so after reattaching the first update is always treated as a
        // new round and rendered.
        reset()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun onPlayInfoChange(playInfo: PlayInfo<GameRoundInfo>) {
        // Updates that arrive while the view has no parent are ignored entirely, including the
        // status.
        if(parent==null){
            return
        }
        if (playInfo.roundBean != null) {
            status = playInfo.roundBean.status
            Log.d("curStatus",""+status+" "+(lastRoundInfo?.status ?: false)+" ")
            // Only a change in bout or status re-renders. Repeated updates for the same bout and
            // status still refresh status but post nothing.
            if (!isSameRound(playInfo.roundBean)) {
                lastRoundInfo = playInfo.roundBean
                // Captured before posting and compared inside the runnable with the counter's
                // value when the runnable runs.
                val generation = postGeneration
                post {
                    if (generation == postGeneration) applyPlayInfo(this, playInfo)
                }
            }
        }
    }

    override fun onPlayersChange(playersInfo: GamePlayersInfo) {
        if(parent==null){
            return
        }
        binding?.let {
            // Bet totals are shown only during betting; in the other phases tipText holds the
            // drawing or result text.
            if (status == GameStatus.BETTING.ordinal) {
                val generation = postGeneration
                post { if (generation == postGeneration) updateBetCount(it, this, playersInfo) }
            }
        }
    }

    override fun onBet(betInfo: BetInfo?) {

    }

    override fun onUserInfoChange(userInfo: GameUserInfo?, force: Boolean) {

    }


    private fun showResultCountdown(roundBean: GameRoundInfo) {
        binding?.let {
            it.resultLayout.visibility = GONE
            it.countdownText.visibility = VISIBLE
            resultTimer?.cancel()
            // left_seconds is in seconds and CountDownTimer takes milliseconds, so for example 12
            // becomes 12000 ms.
            resultTimer = ResultCountdownTimer(it, this, roundBean.left_seconds * 1000)
            resultTimer?.start()
        }
    }

    internal fun showResult(roundBean: GameRoundInfo) {
        if (binding == null) {
            return
        }
        val showBinding = binding!!
        drawingTimer?.cancel()
        resultTimer?.cancel()
        showBinding.countdownText.visibility = GONE
        showBinding.resultLayout.visibility = VISIBLE
        // lucky_num is read at indexes 0 to 2. With fewer entries the catch stops at the first
        // missing index, leaving the later number fields and tipText as they were.
        try {
            showBinding.firstNumText.text = "${roundBean.lucky_num[0]}"
            showBinding.secondNumText.text = "${roundBean.lucky_num[1]}"
            showBinding.thirdNumText.text = "${roundBean.lucky_num[2]}"
            showBinding.tipText.text = String.format("${getString(LuckStringRes.luck_small_win)}", roundBean.win_coin)
        } catch (e: Exception) {
        }
    }

    /**
     * Two rounds count as the same only when both bout and status match. With no previous round
     * the answer is false.
     */
    fun isSameRound(roundInfo: GameRoundInfo):Boolean {
        if (lastRoundInfo == null) {
            return false
        }
        if (lastRoundInfo!=null) {
            if (lastRoundInfo!!.bout  == roundInfo.bout) {
                if(lastRoundInfo!=null){
                    if(roundInfo.status==lastRoundInfo!!.status){
                        return true
                    }

                }

            }
        }
        return false
    }
    /**
     * time is in milliseconds. The numbers show "?" until the timer finishes and calls showResult
     * with the same round.
     */
    private fun showDrawing(roundBean: GameRoundInfo, time:Long) {
        binding?.let {
            it.countdownText.visibility = GONE
            it.resultLayout.visibility = VISIBLE
            it.firstNumText.text = "?"
            it.secondNumText.text = "?"
            it.thirdNumText.text = "?"
            it.tipText.text = getString(LuckStringRes.luck_small_drawing).toString()


            // Both timers are cancelled first, so an earlier countdown cannot keep ticking or
            // finish into showResult.
            drawingTimer?.cancel()
            resultTimer?.cancel()

            drawingTimer = DrawingCountdownTimer(time, this, roundBean)
            drawingTimer?.start()
        }
    }

    private fun reset() {
        lastRoundInfo = null
        resultTimer?.cancel()
        resultTimer = null

        drawingTimer?.cancel()
        drawingTimer = null

        // Queued applyPlayInfo and updateBetCount posts from before this point skip rendering.
        postGeneration++
    }

    private fun initViews() {
        val v = SmallGameBinding.inflate(LayoutInflater.from(context), this, true)
        binding = v
        v.primaryButton?.setOnClickListener(this::onPrimaryClick)
        v.secondaryButton?.setOnClickListener(this::onSecondaryClick)
    }

    private fun onPrimaryClick(view: View) {
        mIShowControl?.onPrimaryClick()
    }

    private fun onSecondaryClick(view: View) {
        mIShowControl?.onSecondaryClick()
    }

    private fun requestCurrentRound() {
        // The safe call means nothing is requested when the controller has no session.
        GameController.getInstance().session?.onPlayFinished(null)
    }

    private fun applyPlayInfo(
        binding: SmallGameView,
        playinfo: PlayInfo<GameRoundInfo>
    ) {
        // The binding parameter is this view itself, so status is read when the post runs and may
        // be newer than the update that queued it. A RESULT status renders nothing here.
        if (binding.status == GameStatus.BETTING.ordinal) {
            val roundBean = playinfo.roundBean
            showResultCountdown(roundBean)
        } else if (binding.status == GameStatus.DARWING.ordinal) {
            // Example: left_seconds 15 with clear_seconds 5 gives a 10000 ms drawing timer before
            // the result. Without a config clearTime is 0, so any time left means drawing, and 0
            // or less shows the result at once.
            val clearTime = GameController.getInstance().gameInfo?.game_time_cfg?.clear_seconds ?: 0L
            //开奖结算状态
            if (playinfo.roundBean.left_seconds > clearTime) {
                //开奖中
                showDrawing(playinfo.roundBean, (playinfo.roundBean.left_seconds-clearTime)*1000)
            }else{
                showResult(playinfo.roundBean)
            }
        }
    }

    private fun updateBetCount(
        binding: SmallGameBinding,
        holder: SmallGameView,
        playersInfo: GamePlayersInfo?
    ) {
        // A null playersInfo prints the literal text null after the prefix.
        binding.tipText.text = "${getString(LuckStringRes.luck_small_bet)} " + "${playersInfo?.all_bet_count}"
    }

    private class ResultCountdownTimer(
        private val binding: SmallGameBinding,
        private val view: SmallGameView,
        time: Long
    ) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            Log.d("changeToBeting",millisUntilFinished.toString())
            // Integer division truncates, so 9400 ms remaining shows as 9s.
            binding.countdownText.text = "${view.getString(LuckStringRes.luck_small_result_time)} " + (millisUntilFinished / 1000) + "s"
        }
        override fun onFinish() {
            // Drops the view's reference to this timer. A timer that was replaced had been
            // cancelled earlier and never reaches onFinish.
            view.resultTimer?.cancel()
            view.resultTimer = null
        }
    }

    private class DrawingCountdownTimer(
        time: Long,
        private val view: SmallGameView,
        private val roundInfo: GameRoundInfo
    ) : CountDownTimer(time, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }
        override fun onFinish() {
            view.drawingTimer?.cancel()
            view.drawingTimer = null
            // Shows the numbers of the round captured when drawing started, even if newer updates
            // arrived meanwhile.
            view.showResult(roundInfo)
        }
    }
}
