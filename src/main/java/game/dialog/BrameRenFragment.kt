/*
 * Runs a lucky-number betting game dialog. It receives play, player, user and bet updates from
 * GameController and turns each round's status into a UI phase: a betting countdown, an opening
 * animation or a result display. onPlayInfoChange is the main entry point. It queues a delayed
 * round-state callback on a TaskQueue driven by the main handler, refreshes the coin display, then
 * sends the round to onBettingRound, onOpeningRound or showWinNumber. lastRound is shared across
 * these paths: isSameRound compares against it to drop repeated updates, and bet restoration runs
 * only while it is null. show() registers this fragment as a GameController listener and onDismiss
 * removes it.
 */
package game.dialog

import android.content.DialogInterface
import android.media.AudioManager
import android.media.SoundPool
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.dalrelor.DelayedTask
import app.dalrelor.TaskQueue
import app.rank.RankPagerDialog
import app.resources3.GameController
import app.resources3.LuckRawRes
import app.resources3.LuckStringRes
import app.resources3.LuckyBetManager

import app.log.Logger2

import binding.LuckGameFragmentBinding

import com.velnovo.brameren.GameStateDispatcher
import com.velnovo.brameren.model.BetInfo
import com.velnovo.brameren.model.GameCouponsInfo
import com.velnovo.brameren.model.GamePlayersInfo
import com.velnovo.brameren.model.GameRoundInfo
import com.velnovo.brameren.model.GameUserInfo
import com.velnovo.brameren.model.PlayInfo
import com.velnovo.brameren.view.LuckyKeyboardView
import com.mt.sdk.core.base.ui.CommonBindingDialogFragment

import gamelist.GameListFragment
import history.HistoryDialogFragment
import event2.GameActionListener
import event2.GameInfoListener
import gametab.GameTabFragment

class BrameRenFragment : CommonBindingDialogFragment<LuckGameFragmentBinding>(), GameActionListener,
    GameInfoListener {
    /**
     * Set from totalBetCoin when the confirm button is pressed.
     */
    private var selectedBetCoin: Int = 0
    /**
     * Set true in onResume and resetState and false in onDestroyView. onPlayInfoChange only checks
     * that it is non-null before queuing a round task, not which value it holds.
     */
    private var isVisibleState: Boolean? = false

    /**
     * True after every onResume. Only the first betting countdown after a resume uses the round's
     * real left_seconds with 1-second ticks; later countdowns use the fixed 45-second schedule.
     */
    private var isFirstRound = true
    private var betDialog: BetDialog? = null
    /**
     * Keyboard total cached by refreshBetCoin. It feeds the button alpha rules, the reduce-bet
     * guard and the confirm button.
     */
    private var totalBetCoin: Int = 0
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs delayed round-state tasks on the main looper. onPlayInfoChange cancels pending tasks
     * before each enqueue, and resetState clears it.
     */
    private val roundScheduler = TaskQueue(mainHandler)
    private var fragmentTag: String = "GameFragment"
    /**
     * The last round fully handled by onPlayInfoChange. It is null before the first round and
     * again after onDestroyView, which re-enables restoreBetSelection.
     */
    private var lastRound: GameRoundInfo? = null

    /**
     * Created fresh in playWinSound and released by releaseSound. Both ids are compared against 0
     * to decide whether there is anything to stop or unload.
     */
    private var soundPool: SoundPool? = null
    private var playingStreamId = 0
    private var winSoundId = 0
    /**
     * One countdown per betting round. It is cancelled before a new one starts and in resetState.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in onResume and cleared in onDestroyView; onPlayInfoChange ignores rounds while it is
     * false.
     */
    private var isResumed = false
    /**
     * openTime is stamped on every onResume and closeTime on dismiss; both are sent to
     * reportPlayTime.
     */
    private var openTime: Long = 0
    private var closeTime: Long = 0

    /**
     * Shows a dialog fragment under the given tag, removing a stale instance with the same tag first.
     */
    private inline fun showChildFragment(
        tag: String,
        crossinline creator: () -> DialogFragment
    ) {
        // Uses the activity's manager when attached, otherwise this fragment's child manager.
        val fragmentManager = activity?.supportFragmentManager ?: childFragmentManager
        val existing = fragmentManager.findFragmentByTag(tag)

        if (existing != null) {
            // A live dialog under the tag is left alone and nothing new is added. A non-dialog
            // fragment, or one already being removed or detached, is removed first.
            if (existing is DialogFragment && (!existing.isRemoving && !existing.isDetached)) {
                return
            }
            try {
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // is saved. Any other failure is only logged, and the add below still runs.
                fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss()
            } catch (e: Exception) {
                Logger2.error("DialogSafe", "Remove existing fragment failed: $tag", e)
            }
        }

        // The creator runs only after the tag check passes, so no dialog object is built when one
        // is already showing.
        val fragment = creator()
        try {
            fragmentManager.beginTransaction()
                .add(fragment, tag)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            Logger2.error("DialogSafe", "Add dialog fragment failed: $tag", e)
        }
    }

    override fun holerActionContext(): String {
        return BrameRenFragment::class.java.simpleName
    }

    override fun initView(view: View) {
        // Nothing is wired if the binding is missing.
        mBinding?.let {
            // Both views call back into this fragment's GameActionListener methods; onDestroyView
            // clears these references.
            it.luckyQuickNameView.gameAction = this
            it.gameKeyboardView.gameAction = this
            it.luckyNumberView.resetUnknown()
            it.luckyQuickNameView.reset()
            it.coinView.setOnClickListener {
                GameController.getInstance().onEvent("Lucky_number_game_pay", "click", "user")
                GameController.getInstance().session?.onReset()
            }
            it.ivCloseGame.setOnClickListener {
                dismiss()
            }
            it.gameBetReduce.setOnClickListener {
                onReduceBet()
            }
            it.gameBetAdd.setOnClickListener {
                this.onAddBet()
            }
            // The callback receives a round, or null. For a round it opens history for that bout
            // under the same "history" tag as the history button, so only one history dialog can
            // be open at a time.
            it.winView.callBack = {
                if (it != null) {
                    GameController.getInstance().onEvent("Lucky_number_game_action", "click", "winView")
                    showChildFragment("history") {
                        HistoryDialogFragment(
                            1,
                            it.bout.toString()
                        )
                    }
                }
            }
            it.gameRank.setOnClickListener {
                GameController.getInstance().onEvent("Lucky_number_game_action", "click", "rank")
                // The elvis branch runs whenever the expression on its left is null, which
                // includes a missing session. Otherwise the dialog is opened from the refresh
                // callback.
                GameController.getInstance().session?.refresh {
                    showChildFragment("rank") {
                        RankPagerDialog()
                    }
                } ?: showChildFragment("rank") {
                    RankPagerDialog()
                }
            }
            it.gameData.setOnClickListener {
                GameController.getInstance().onEvent("Lucky_number_game_action", "click", "data")
                showChildFragment("data") {
                    GameListFragment()
                }
            }
            it.gameHistory.setOnClickListener {
                GameController.getInstance().onEvent("Lucky_number_game_action", "click", "history")
                showChildFragment("history") {
                    HistoryDialogFragment()
                }
            }
            it.gameHelp.setOnClickListener {
                showChildFragment("game") {
                    GameTabFragment()
                }
            }
            it.gameBetConfirm.setOnClickListener {
                GameController.getInstance().onEvent("Lucky_number_game_action", "click", "betConfim")
                // Snapshots the current keyboard total before submitting.
                selectedBetCoin = totalBetCoin
                submitBet(GameController.getInstance().globalPlayInfo)
            }
            // Shows the second value from loadTimeRange as the initial coin figure;
            // onUserInfoChange overwrites it later.
            GameController.getInstance().session?.loadTimeRange { _, totalDueCoin ->
                it.myCoin.text = "$totalDueCoin"
            }
        }
    }

    override fun onDestroyView() {
        mBinding?.let {
            // Detaches the listeners before the views are destroyed so they cannot call back into
            // this fragment.
            it.luckyQuickNameView.gameAction = null
            it.gameKeyboardView.gameAction = null
        }
        super.onDestroyView()

        isVisibleState = false
        isResumed = false
        // Stops the countdown, clears the round queue and frees sound.
        resetState()
        // Resets the shared bet manager singleton along with this screen.
        LuckyBetManager.instance.reset()
        // With lastRound null, the next round is never seen as a repeat and its bet can be
        // restored.
        lastRound = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Unregisters from GameController and releases the session.
        GameController.getInstance().removeListener(this)
        GameController.getInstance().session?.release()
        GameController.getInstance().setEnabled(false)

        closeTime = System.currentTimeMillis()
        // Reports the span from the last onResume to now, with the mode argument 4.
        GameController.getInstance().config?.reportPlayTime(4, openTime, closeTime)
        GameController.getInstance().setCoupons(null);
    }

    override fun onPlayInfoChange(gamePlayInfo: PlayInfo<GameRoundInfo>) {
        if (gamePlayInfo.roundBean != null) {
            val roundInfo = gamePlayInfo.roundBean
            val userInfo = gamePlayInfo.userInfo
            // Rounds flagged isIs_socket_sync are skipped entirely, including the lastRound
            // update.
            if (roundInfo != null && !roundInfo.isIs_socket_sync) {
                if (isAdded && isResumed) {
                    val task = object : DelayedTask {
                        override fun getDelay(): Long {
                            // Fires one second before the server's remaining time, with at least
                            // 500 ms. For example, left_seconds 10 gives 9 and 9000 ms, while
                            // left_seconds 1 or 0 gives 0, which is raised to 0.5 and yields 500
                            // ms.
                            val left = if (roundInfo.left_seconds > 0) {
                                roundInfo.left_seconds - 1
                            } else {
                                0L
                            }
                            val adjusted = when {
                                left < 0.5 -> 0.5
                                else -> left.toDouble()
                            }
                            return (adjusted * 1000).toLong()
                        }

                        override fun run(): Boolean {
                            // After the delay, tells the session the round's bout and status along
                            // with the current global play info.
                            GameController.getInstance().session?.onStateChanged(
                                roundInfo.bout,
                                roundInfo.status,
                                GameController.getInstance().globalPlayInfo
                            )
                            return false
                        }
                    }
                    if (isVisibleState != null) {
                        // Drops tasks still pending from an earlier update, so only this round's
                        // callback is queued.
                        roundScheduler.cancelPending()
                        roundScheduler.enqueue(task, true)
                    }

                    // Refreshes the coin and coupon display on every accepted round, whatever its
                    // status.
                    onUserInfoChange(userInfo, true)
                    val state = roundInfo.status
                    // The status is an int compared against enum ordinals.
                    if (state == GameStateDispatcher.LuckyRoundState.BETING.ordinal) {
                        onBettingRound(roundInfo)
                    } else if (state == GameStateDispatcher.LuckyRoundState.OPENING.ordinal) {
                        LuckyBetManager.instance.chosenLevel = -1
                        // A missing time config counts as zero clear seconds.
                        val clearCount = GameController.getInstance().gameInfo.game_time_cfg?.clear_seconds
                            ?: 0L
                        // Animates while time remains beyond the clear window, leaving a 2-second
                        // margin. For example, left 20 and clear 5 gives a delay of 13 s (13000
                        // ms); left 6 and clear 5 gives -1, clamped to 0; left 5 and clear 5 skips
                        // the animation and draws the result directly.
                        if (roundInfo.left_seconds > clearCount) {
                            val delay = (roundInfo.left_seconds - clearCount - 2).let {
                                if (it < 0) 0L else it
                            }
                            onOpeningRound(roundInfo, delay * 1000)
                        } else {
                            showWinNumber(roundInfo, true)
                        }
                    } else {
                        // Any status other than betting or opening is shown as a betting round.
                        onBettingRound(roundInfo)
                    }
                    // Stored after dispatch, so the isSameRound checks inside the branches compare
                    // against the previous round.
                    lastRound = roundInfo
                }
            } else {
                null
            }
        }
    }

    override fun onPlayersChange(playersInfo: GamePlayersInfo) {
        val previousRound = lastRound
        // Player counts are applied only while the last round was betting, or before any round was
        // seen. They are posted after 100 ms.
        if (previousRound == null || previousRound.status == GameStateDispatcher.LuckyRoundState.BETING.ordinal) {
            schedulePlayersUpdate(playersInfo, false)
        }
    }

    override fun onResume() {
        super.onResume()
        openTime = System.currentTimeMillis()
        isVisibleState = true
        isResumed = true
        // The next betting countdown after a resume uses the real remaining seconds.
        isFirstRound = true
        bindPayListener()
    }

    override fun onUserInfoChange(userInfo: GameUserInfo?, force: Boolean) {
        // Runs 300 ms later on the main thread, so several quick updates each post their own
        // runnable.
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                if (userInfo != null) {
                    mBinding?.let {
                        // The betting text is rewritten only while the confirm button is disabled.
                        // It is checked against the global user's coins, not the passed userInfo.
                        if (!it.gameBetConfirm.isEnabled) {
                            val totalBet = it.gameKeyboardView.calculateTotalCoin()
                            if (totalBet > GameController.getInstance().globalPlayInfo.getUserInfo().user_coin) {
                                it.bettingCoin.text =
                                    getString(LuckStringRes.luck_insufficient_money)
                            } else {
                                it.bettingCoin.text = String.format(
                                    getString(LuckStringRes.luck_betting),
                                    totalBet
                                )
                            }
                        }
                    }
                    mBinding?.let {
                        it.myCoin.text = "${userInfo.getUserActualCoin()}"
                    }

                    val coupons: GameCouponsInfo? =
                        GameController.getInstance().getCoupons()
                    // When coupons exist, the coupon row is shown and the method returns early,
                    // skipping the hide below.
                    if (coupons != null) {
                        mBinding?.let {
                            it.myCouponsLayout.visibility = View.VISIBLE
                            it.myCoupons.text = "${coupons.coupons}"
                            mainHandler.removeCallbacks(this)
                            return
                        }
                    }
                    mBinding?.let {
                        it.myCouponsLayout.visibility = View.GONE
                    }
                }
                mainHandler.removeCallbacks(this)
            }
        }, 300L)
    }

    private fun onBettingRound(round: GameRoundInfo) {
        // A repeated bout and status leaves the running countdown untouched.
        if (!isSameRound(round)) {
            resetRound()
            // Runs with isReset true, which clears the player count and total coin and hides the
            // info row without delay.
            schedulePlayersUpdate(round, true)

            countDownTimer?.cancel()
            var interval = 1000L
            var duration = round.left_seconds
            // Later rounds always count 45 ticks, each lasting left_seconds / 45 seconds (clamped below)
            if (!isFirstRound) {
                duration = 45L
                // Integer division happens before the multiply. For example, left 60 gives 60/45 =
                // 1 and 1000 ms; left 30 gives 0, clamped to 800; left 100 gives 2 and 2000,
                // clamped to 1200.
                interval = (round.left_seconds / duration) * 1000L
            }

            if (interval < 800) {
                interval = 800
            }

            if (interval > 1200) {
                interval = 1200
            }

            isFirstRound = false
            countDownTimer = object : CountDownTimer(duration * 1000, interval) {
                // When time runs out, starts the open-number animation, switches to the waiting
                // text (which also locks betting) and notifies the session.
                override fun onFinish() {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    mBinding?.let {
                        it.luckyNumberView?.let {
                            it.startRunNumber()
                        }
                    }
                    showWaitingText()
                    GameController.getInstance().session?.onStateChanged(
                        round.bout,
                        round.status,
                        GameController.getInstance().globalPlayInfo
                    )
                }

                override fun onTick(millisUntilFinished: Long) {
                    mBinding?.let {
                        it.gamePlayTimes?.let {
                            // Whole seconds are truncated, so 4999 ms shows as 4s.
                            it.text = "${(millisUntilFinished / 1000)}s"
                        }
                        null
                    }
                }
            }.apply { start() }

            // On the first round seen, if the user already bet, the selection is restored and the
            // controls are locked.
            if (round.is_bet == 1 && lastRound == null) {
                restoreBetSelection(round)
                showBetLocked()
            }

            null
        } else {
            null
        }
    }

    fun schedulePlayersUpdate(playersInfo: GamePlayersInfo?, isReset: Boolean) {
        val delay = if (isReset) {
            0L
        } else {
            100L
        }

        // Always posted, even with zero delay, so view changes run after the current call
        // finishes.
        mainHandler.postDelayed({
            mBinding?.let { binding ->
                if (isReset) {
                    binding.gameInfo.visibility = View.GONE
                    binding.gamePlayingPeople.text = ""
                    binding.gameTotalCoin.text = ""
                } else {
                    binding.gameInfo.visibility = View.VISIBLE
                    val globalInfo = GameController.getInstance().globalPlayInfo
                    // If the global play info has no round yet, the update stops after showing the
                    // info row.
                    val round = globalInfo.roundBean ?: return@let
                    if (round.status == GameStateDispatcher.LuckyRoundState.BETING.ordinal) {
                        binding.gamePlayingPeople.text = playersInfo?.all_bet_count.toString()
                        binding.gameTotalCoin.text = playersInfo?.all_bet_coins.toString()
                    } else {
                        null
                    }
                }
            }
        }, delay)
    }

    private fun onOpeningRound(round: GameRoundInfo, delayMillis: Long) {
        if (!isSameRound(round)) {
            // Restores an earlier bet only on the first round seen since lastRound was cleared.
            if (round.is_bet == 1 && lastRound == null) {
                restoreBetSelection(round)
            }

            // Clears the board when the user did not bet this round and betting is not already
            // locked.
            if (round.is_bet != 1 && !LuckyBetManager.instance.isPlaying) {
                resetRound()
            }

            showWaitingText()
            mBinding?.let {
                it.luckyNumberView?.let {
                    // Animates to the three drawn numbers after delayMillis, then shows the result
                    // through the non-restore path. lucky_num must hold at least three entries.
                    it.startRunNumber(
                        round.lucky_num[0],
                        round.lucky_num[1],
                        round.lucky_num[2],
                        delayMillis
                    ) {
                        showWinNumber(round, false)
                    }
                }
            }
        }
    }

    fun restoreBetSelection(roundInfo: GameRoundInfo) {
        // Repeats the callers' guard so a direct call cannot restore a stale selection.
        if (roundInfo.is_bet == 1 && lastRound == null) {
            mBinding?.let {
                // The keyboard is filled from chose_num2, while the count shown comes from
                // chose_num.
                it.gameKeyboardView?.selectBetNums(roundInfo.chose_num2)
                it.gameNumSelect?.text = roundInfo.chose_num.size.toString()
                it.bettingCoin?.text = roundInfo.bet_coins.toString()
            }
        }
    }

    private fun showWinNumber(round: GameRoundInfo, restore: Boolean) {
        // restore is true only when onPlayInfoChange found too little time left to animate.
        if (isSameRound(round) && restore) {
            //如果已经是同一局了，并且是需要恢复选号
            return
        }

        if (round.is_bet == 1 && lastRound == null) {
            restoreBetSelection(round)
        }

        // Unlike showBetLocked, this always locks and hides the betting layout.
        lockBetting()

        // With no animation to land on the numbers, the restore path draws them statically.
        if (restore) {
            mBinding?.let {
                it.luckyNumberView?.let {
                    it.drawWinNum(
                        round.lucky_num[0],
                        round.lucky_num[1],
                        round.lucky_num[2]
                    )
                }
            }
        }

        showRoundResult(round)
    }

    private fun showRoundResult(round: GameRoundInfo) {
        mBinding?.let {
            it.luckyQuickNameView.hide()
            it.winView.show(round)
            // The win animation and sound play only when the user bet and won coins.
            if (round.is_bet == 1 && round.win_coin > 0) {
                it.winAnimView.visibility = View.VISIBLE
                it.winAnimView.playAnimation()
                playWinSound()
            }

            // The keyboard highlights the sum of the drawn numbers. For example, 3, 5 and 7 give
            // 15.
            var sum = 0
            round.lucky_num.forEach {
                sum += it
            }

            it.gameKeyboardView.luckyWinNum(sum)
            Unit
        }
    }

    fun playWinSound() {
        // releaseSound always sets soundPool to null, so each call builds a new pool and loads the
        // clip again.
        releaseSound()
        if (soundPool == null) {
            // Allows one stream at a time on the ring stream.
            soundPool = SoundPool(1, AudioManager.STREAM_RING, 0)
            // Playback starts only once loading finishes with status 0, at 0.3 volume with no
            // loop.
            soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
                if (winSoundId != 0 && status == 0) {
                    playingStreamId = soundPool.play(winSoundId, 0.3f, 0.3f, 1, 0, 1f)
                }
            }
        }
        winSoundId = soundPool!!.load(context, LuckRawRes.game_win, 1)
    }

    fun releaseSound() {
        // Stops playback, unloads the clip, then releases the pool and its listener.
        if (playingStreamId != 0) {
            soundPool?.stop(playingStreamId)
        }

        if (winSoundId != 0) {
            soundPool?.unload(winSoundId)
        }

        soundPool?.release()
        soundPool?.setOnLoadCompleteListener(null)
        soundPool = null
    }

    private fun resetWaitingUi() {
        mBinding?.let {
            it.winView.hide()
            it.luckyQuickNameView.show()
            it.winAnimView.visibility = View.GONE
            // Stops the win animation and frees its sound so nothing carries into the next round.
            it.winAnimView.cancelAnimation()
            it.winAnimView.clearAnimation()
            releaseSound()
        }
    }

    private fun refreshBetButtons() {
        mBinding?.let {
            val betManager = LuckyBetManager.instance
            val currentLevel = betManager.chosenLevel
            val previousLevel = currentLevel - 1
            val nextLevel = currentLevel + 1
            // The first matching case wins, and 0.4 alpha only dims a button without disabling it.
            // A level below that is not valid dims reduce. Zero coins with numbers picked also
            // dims reduce. If no raise is possible while coins are staked, add is dimmed.
            when {
                !betManager.isLevelValid(previousLevel) -> {
                    it.gameBetReduce.alpha = 0.4f
                    it.gameBetAdd.alpha = 1f
                }

                totalBetCoin <= 0 && betManager.luckyNums.size > 0 -> {
                    it.gameBetReduce.alpha = 0.4f
                    it.gameBetAdd.alpha = 1f
                }

                !betManager.canRaise(nextLevel) && totalBetCoin > 0 -> {
                    it.gameBetReduce.alpha = 1f
                    it.gameBetAdd.alpha = 0.4f
                }

                else -> {
                    it.gameBetReduce.alpha = 1f
                    it.gameBetAdd.alpha = 1f
                }
            }
        }
    }

    fun onReduceBet() {
        GameController.getInstance().onMessage("Lucky_number_game_reduce")
        val betManager = LuckyBetManager.instance
        val nextLevel = betManager.chosenLevel - 1
        // Lowers the level by one only when at least one number is chosen and totalBetCoin is
        // positive.
        if (betManager.luckyNums.size >= 1 && totalBetCoin > 0 && (!betManager.isLevelValid(nextLevel) || totalBetCoin > 0)) {
            betManager.selectLevel(nextLevel)
            refreshBetButtons()
            refreshKeyboard()
        }
    }

    fun refreshBetCoin(force: Boolean) {
        val betManager = LuckyBetManager.instance
        // The total is frozen while betting is locked, so a placed bet's display is not
        // recomputed.
        if (!betManager.isPlaying) {
            mBinding?.let { it ->
                val keyboard = it.gameKeyboardView
                var totalBet = 0
                totalBet = keyboard.calculateTotalCoin()
                totalBetCoin = totalBet
                Log.d(
                    "refcoin",
                    "${totalBetCoin}:${GameController.getInstance().globalPlayInfo.userInfo.user_coin} ${betManager.chosenLevel} ${betManager.currentRatio}"
                )
                // Shows insufficient funds when the total exceeds the balance or the balance is
                // zero or negative. For example, a balance of 0 with a total of 0 still shows it.
                if (totalBet > GameController.getInstance().globalPlayInfo.userInfo.user_coin
                    || GameController.getInstance().globalPlayInfo.userInfo.user_coin <= 0
                ) {
                    it.bettingCoin.text = getString(LuckStringRes.luck_insufficient_money)
                } else {
                    it.bettingCoin.text = String.format(getString(LuckStringRes.luck_betting), totalBetCoin)
                }
                // The number count comes from the bet manager's round, not from the keyboard.
                it.gameNumSelect.text = betManager.roundInfo.lucky_num.size.toString()
                refreshBetButtons()
            }
        }
    }

    override fun refreshBetState() {
        refreshBetCoin(true)
    }

    fun refreshKeyboard() {
        mBinding?.let {
            // The keyboard recomputes its per-number coin before refreshBetState reads the new
            // total.
            it.gameKeyboardView.refreshSelectBetCoin()
        }
        refreshBetState()
    }

    fun showBetLocked() {
        val betManager = LuckyBetManager.instance
        // Runs only once per lock, guarded by isPlaying. It keeps the betting layout visible and
        // clears any leftover win display.
        if (!betManager.isPlaying) {
            betManager.isPlaying = true
            mBinding?.let {
                betDialog?.dismiss()
                it.gameKeyboardView.lockAllNumber()
                it.luckyQuickNameView.lock()
                it.gameBettingLayout.lock()
                it.gameBettingLayout.show()
                resetWaitingUi()
                refreshBetState()
            }
        }
    }

    fun showWaitingText() {
        mBinding?.let {
            it.gamePlayTimes?.let {
                // The countdown label switches to the waiting text, then betting is locked.
                it.text = getString(LuckStringRes.luck_wining)
            }
            null
        }
        showBetLocked()
    }

    fun lockBetting() {
        // Locks without checking isPlaying and hides the betting layout. showWinNumber uses it for
        // the result phase.
        LuckyBetManager.instance.isPlaying = true
        mBinding?.let {
            betDialog?.dismiss()
            it.gameKeyboardView.lockAllNumber()
            it.luckyQuickNameView.lock()
            it.gameBettingLayout.lock()
            it.gameBettingLayout.hide()
            refreshBetState()
        }
    }

    fun resetState() {
        isVisibleState = true
        countDownTimer?.cancel()
        countDownTimer = null
        roundScheduler.clear()
        releaseSound()
    }

    fun onAddBet() {
        GameController.getInstance().onMessage("Lucky_number_game_add")
        val betManager = LuckyBetManager.instance
        val nextLevel = betManager.chosenLevel + 1
        // The level is raised only when canRaise allows it, but the buttons are refreshed either
        // way.
        if (betManager.canRaise(nextLevel)) {
            betManager.selectLevel(nextLevel)
            refreshKeyboard()
        }
        refreshBetButtons()
    }

    fun submitBet(playInfo: PlayInfo<GameRoundInfo>) {
        val betPlayInfo: PlayInfo<GameRoundInfo> = PlayInfo()
        val betManager = LuckyBetManager.instance
        val round = betManager.roundInfo
        // The keyboard total is written into the bet manager's round before the checks.
        val totalBet = mBinding?.gameKeyboardView!!.calculateTotalCoin()
        round.bet_coins = totalBet
        if (round.bet_coins > 0) {
            // A total above the balance sends the session to onReset, the same call the coin view
            // click makes.
            if (round.bet_coins > GameController.getInstance().globalPlayInfo.userInfo.user_coin) {
                GameController.getInstance().onEvent("Lucky_number_game_pay", "click", "coin_less")
                GameController.getInstance().session?.onReset()
            } else {
                GameController.getInstance().onEvent("Lucky_number_bet_button", "click", "end")
                betPlayInfo.roundBean = round
                // The dialog is created once with this first PlayInfo and reused on later submits.
                if (betDialog == null) {
                    betDialog = context?.let { ctx -> BetDialog(ctx, betPlayInfo) }
                }

                betDialog?.setCallBack { }
                // Shows the dialog only if it is not already showing.
                if (betDialog == null || !betDialog!!.isShowing) {
                    betDialog?.show()
                }

                Unit
            }
        }
    }

    override fun onBet(betInfo: BetInfo?) {
        if (betInfo != null) {
            val status = betInfo.status
            // Status 0 locks the controls, -5 resets the session, and any other status is ignored.
            if (status != -5) {
                if (status == 0) {
                    showBetLocked()
                }
            } else {
                GameController.getInstance().onEvent("Lucky_number_game_pay", "click", "server")
                GameController.getInstance().session?.onReset()
            }
        }
    }

    override fun quickSelectBet(mode: LuckyKeyboardView.SelectMode) {
        // Applies the mode to the keyboard, then recomputes totals.
        mBinding?.let {
            it.gameKeyboardView?.let {
                it.quickSelectNumber(mode)
            }
        }
        refreshBetState()
    }

    override fun quickSelectFromKeyboard(mode: LuckyKeyboardView.SelectMode) {
        mBinding?.let {
            it.luckyQuickNameView?.let {
                // Passes false with the mode and mirrors it onto the quick-select view.
                it.selectModeFromKeyboard(mode, false)
            }
        }
        refreshBetState()
    }

    fun bindPayListener() {
        // Calls onPlayFinished(null) on the session when there is one.
        val session = GameController.getInstance().session
        if (session != null) {
            if (GameController.getInstance().session == null) {
                return
            }

            GameController.getInstance().session!!.onPlayFinished(null)
        }
    }

    fun isSameRound(roundInfo: GameRoundInfo): Boolean {
        val lastRound = lastRound
        // Both bout and status must match. For example, bout 12 betting followed by bout 12
        // opening is a new phase.
        return if (lastRound != null) {
            lastRound.bout == roundInfo.bout && roundInfo.status == lastRound.status
        } else {
            false
        }
    }

    override fun resetRound() {
        // Clears the local totals and unlocks betting, then returns every board view to its
        // unpicked state.
        GameController.getInstance().resetLocalTotals()
        LuckyBetManager.instance.isPlaying = false
        mBinding?.let {
            it.luckyQuickNameView.reset()
            it.gameKeyboardView.resetNumber()
            it.gameBettingLayout.reset()
            it.gameBettingLayout.show()
            it.luckyNumberView.resetUnknown()
            resetWaitingUi()
            refreshBetState()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LuckGameFragmentBinding = LuckGameFragmentBinding.inflate(inflater)

    /**
     * 安全的 show() 实现
     * - 防止 FragmentManager destroyed / stateSaved
     * - 防止与原版 DialogFragment 相关的各种 Runtime crash
     * - 确保即使出现异常也不影响主流程
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 1. FragmentManager 状态检测
        if (manager.isDestroyed || manager.isStateSaved) {
            Logger2.warn("SafeDialog", "Skip show: FragmentManager is destroyed or stateSaved")
            return
        }

        // 2. 防止 fragment 已经被 add 过
        if (isAdded || manager.findFragmentByTag(tag) != null) {
            Logger2.warn("SafeDialog", "Skip show: DialogFragment already added or tag exists")
            return
        }

        // 3. 真正执行 show()
        try {
            // The listener is registered, the session synced and the controller enabled only after
            // super.show returns without throwing.
            super.show(manager, tag)
            GameController.getInstance().addListener(this)

            GameController.getInstance().session?.sync()

            GameController.getInstance().setEnabled(true)
        } catch (e: Exception) {
            Logger2.error("SafeDialog", "show() failed: ${e.message}", e)
        } catch (e: Throwable) {
            Logger2.error("SafeDialog", "show() failed: ${e.message}", e)
        }
    }
}
