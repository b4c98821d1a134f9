package apiserver

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.brameren.BrameRenManager
import app.pala.component.newpay.AppPayDialogActivity
import app.resources3.LuckyBetManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velnovo.brameren.model.History
import com.velnovo.brameren.model.UserHistoryDetail
import com.velnovo.brameren.view.LuckyKeyboardNumberView
import com.velnovo.brameren.view.LuckyKeyboardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import java.net.URL
import java.time.Duration

/**
 * Ann opens the lucky number game of a voice room with 300 coins; meanwhile 200 of them go
 * elsewhere, so her bet on 13 (priced on 300) is refused by the server and the app opens its
 * recharge prompt. Picked again on what she has, 13 costs her coins on the server and shows in the
 * round. The round is drawn 4+4+5: the game shows the result and her award (13 pays its stake x
 * 1000 / 75), which the server has paid, and the history lists the round.
 *
 * The stand-in's rounds run on the wall clock, the game's countdown on the looper's: here a round
 * bets and shows its draw long enough that none is drawn or started on its own while a test works,
 * the test idles the looper through the betting time, and animators end at once (the digits would
 * spin through nearly all of the showing time).
 */
@RunWith(RobolectricTestRunner::class)
class LuckyNumberBetTest {
    private lateinit var store: Store
    private lateinit var bob: Store.Account
    private lateinit var fm: FragmentManager
    private lateinit var dialog: Dialog
    private lateinit var keyboard: LuckyKeyboardView
    private lateinit var ann: Store.Account

    @Before
    fun setUp() {
        store = ApiServer.start().store()
        bob = ChatScreens.user(store, "Bob", 2)
        ann = ChatScreens.user(store, "Ann", 1)
        ReflectionHelpers.callStaticMethod<Any>(ValueAnimator::class.java, "setDurationScale",
            ClassParameter.from(Float::class.javaPrimitiveType, 0f))
        store.luckyBetSeconds = 600
        store.luckyOpenSeconds = 600
    }

    @After
    fun tearDown() {
        BrameRenManager.instance.reset()
        LuckyBetManager.instance.reset()
        ApiServer.stop()
    }

    @Test
    fun betTooFewCoinsThenDrawPaysAndHistoryListsTheRound() {
        openGame(300)
        val coins = dialog.findViewById<TextView>(R.id.my_coin)

        // 200 coins go elsewhere: the bet priced on 300 is refused and the recharge prompt opens.
        ann.coins = 100
        tap(key(keyboard, 13))
        bet(dialog)
        var recharge: Intent? = null
        MeTabScreens.runUntil { recharge = recharge ?: ChatScreens.started(AppPayDialogActivity::class.java); recharge != null && coins.text.toString() == "100" }
        assertNotNull(recharge)
        assertEquals(100, ann.coins)
        assertEquals("100", coins.text.toString())
        assertEquals(0, store.luckyRounds.last().bets.size)

        tap(key(keyboard, 13))
        tap(key(keyboard, 13))
        val cost = keyboard.calculateTotalCoin()
        bet(dialog)
        MeTabScreens.runUntil { coins.text.toString() == "${100 - cost}" && dialog.findViewById<TextView>(R.id.game_total_coin).text.toString() == "$cost" }
        assertEquals(100 - cost, ann.coins)
        assertEquals("${100 - cost}", coins.text.toString())
        assertEquals("1", dialog.findViewById<TextView>(R.id.game_playing_people).text.toString())
        assertEquals("$cost", dialog.findViewById<TextView>(R.id.game_total_coin).text.toString())

        store.luckyDraw(4, 4, 5)
        val award = cost * 1000 / 75
        assertEquals(100 - cost + award, ann.coins)
        // The game's countdown runs out and it asks for the round again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(store.luckyBetSeconds.toLong()))
        val result = dialog.findViewById<TextView>(R.id.tv_win_result)
        val won = dialog.findViewById<TextView>(R.id.my_win_coin)
        MeTabScreens.runUntil { result.text.isNotEmpty() && won.text.isNotEmpty() && coins.text.toString() == "${100 - cost + award}" }
        assertEquals("${100 - cost + award}", coins.text.toString())
        assertEquals("4+4+5=13  (S/O)", result.text.toString())
        assertEquals(dialog.context.getString(R.string.luck_my_win_coin) + " " + award, won.text.toString())

        MeTabScreens.tap(dialog.findViewById<View>(R.id.game_history))
        var rows: List<History>? = null
        MeTabScreens.runUntil {
            val list = (fm.findFragmentByTag("history") as? DialogFragment)?.dialog?.findViewById<RecyclerView>(R.id.rv_history)
            rows = (list?.adapter as? BaseQuickAdapter<History, *>)?.data
            rows?.isNotEmpty() == true
        }
        assertEquals(listOf("1" to "4+4+5=13"), rows!!.map { it.bout to it.lucky_num })
        assertEquals("$award", rows!![0].win_coins)
    }

    /**
     * Ann bets on 13 in the game, Bob on 7 and 20 from his phone; the round is drawn 4+4+5. The
     * result view's record opens the round's detail, and so does the round's row in the history:
     * both list Ann and Bob with what they bet and won.
     */
    @Test
    fun roundDetailListsBothBettorsFromTheResultAndTheHistory() {
        openGame(300)
        tap(key(keyboard, 13))
        val cost = keyboard.calculateTotalCoin()
        bet(dialog)
        MeTabScreens.runUntil { dialog.findViewById<TextView>(R.id.my_coin).text.toString() == "${300 - cost}" }
        // Bob bets from his phone.
        bob.coins = 200
        URL(ApiServer.get().url() + "/NumGame/bet?" + Wire.key("tokenKey", "token") + "=" + bob.token()
            + "&bout=" + store.luckyRounds.last().bout + "&num=7,20&lv=0&rate=1").openStream().use { it.readAllBytes() }
        assertEquals(2, store.luckyRounds.last().bets.size)
        store.luckyDraw(4, 4, 5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(store.luckyBetSeconds.toLong()))
        val result = dialog.findViewById<TextView>(R.id.tv_win_result)
        MeTabScreens.runUntil { result.text.isNotEmpty() }
        assertEquals("4+4+5=13  (S/O)", result.text.toString())
        val bettors = listOf(listOf("Ann", "$cost", "{\"13\":$cost}", "${cost * 1000 / 75}"),
            listOf("Bob", "72", "{\"7\":36,\"20\":36}", "0"))

        MeTabScreens.tap(dialog.findViewById<View>(R.id.iv_win_record))
        assertEquals(bettors, detail())
        (fm.findFragmentByTag("history") as DialogFragment).dialog!!.onBackPressed()
        MeTabScreens.runUntil { fm.findFragmentByTag("history") == null }

        MeTabScreens.tap(dialog.findViewById<View>(R.id.game_history))
        var list: RecyclerView? = null
        MeTabScreens.runUntil {
            list = (fm.findFragmentByTag("history") as? DialogFragment)?.dialog?.findViewById(R.id.rv_history)
            (list?.adapter as? BaseQuickAdapter<History, *>)?.data?.isNotEmpty() == true
        }
        val rows = list!!
        MeTabScreens.tapIn(rows, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.total_view))
        assertEquals(bettors, detail())
    }

    /**
     * Ann, with these coins, opens the lucky number game of Bob's voice room, on the server's round:
     * the game's [dialog] with its [keyboard], and the game screen's [fm].
     */
    private fun openGame(coins: Int) {
        ann.coins = coins
        ChatScreens.signIn(ann)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        MeTabScreens.runUntil { game.luck.GameHandlerProvider.instance.provider.findViewStatus(3, 4) != null }
        val lucky = MeTabScreens.openLuckyGame(3, bob.uid)
        fm = lucky.parentFragmentManager
        dialog = lucky.dialog!!
        keyboard = dialog.findViewById(R.id.game_keyboard_view)
        MeTabScreens.runUntil { dialog.findViewById<TextView>(R.id.my_coin).text.toString() == "$coins" && dialog.findViewById<TextView>(R.id.game_play_times).text.endsWith("s") }
    }

    /** The bettors the history dialog's round detail shows: name, bet, coins on each number, win. */
    private fun detail(): List<List<String>> {
        var list: RecyclerView? = null
        MeTabScreens.runUntil {
            list = (fm.findFragmentByTag("history") as? DialogFragment)?.dialog?.findViewById(R.id.rv_win_info)
            ((list?.adapter as? BaseQuickAdapter<UserHistoryDetail, *>)?.data?.size ?: 0) == 2
        }
        val rows = list!!
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        return (0..1).map { i ->
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            listOf(R.id.user_name, R.id.user_total_bet_coin, R.id.user_bet_coin, R.id.user_win_coin)
                .map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    private fun key(keyboard: LuckyKeyboardView, num: Int): LuckyKeyboardNumberView {
        fun find(v: View): LuckyKeyboardNumberView? = when {
            v is LuckyKeyboardNumberView && v.numTag == num -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(keyboard)!!
    }

    /** A key's face takes the tap. */
    private fun tap(key: LuckyKeyboardNumberView) {
        MeTabScreens.tap(key.getChildAt(0))
    }

    /** The bet button, then the confirm dialog's OK. */
    private fun bet(game: Dialog) {
        MeTabScreens.tap(game.findViewById<View>(R.id.game_bet_confirm))
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        MeTabScreens.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
    }
}
