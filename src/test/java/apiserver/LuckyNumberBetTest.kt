package apiserver

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.pala.component.newpay.AppPayDialogActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velnovo.brameren.model.History
import com.velnovo.brameren.view.LuckyKeyboardNumberView
import com.velnovo.brameren.view.LuckyKeyboardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.game.ui.GameProcessWebActivity
import yx.glo.pala.component.home.activity.HomeActivity
import java.time.Duration

/**
 * Ann opens the lucky number game of a voice room with 300 coins; meanwhile 200 of them go
 * elsewhere, so her bet on 13 (priced on 300) is refused by the server and the app opens its
 * recharge prompt. Picked again on what she has, 13 costs her coins on the server and shows in the
 * round. The round is drawn 4+4+5: the game shows the result and her award (13 pays its stake x
 * 1000 / 75), which the server has paid, and the history lists the round.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyNumberBetTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun betTooFewCoinsThenDrawPaysAndHistoryListsTheRound() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = 300
        ChatScreens.signIn(ann)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        MeTabScreens.runUntil { game.luck.GameHandlerProvider.instance.provider.findViewStatus(3, 4) != null }
        val game = Robolectric.buildActivity(GameProcessWebActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GameProcessWebActivity::class.java)
                .putExtra("game_id", 4).putExtra("game_url", "").putExtra("game_bg", "")
                .putExtra("game_scene", 3).putExtra("to_id", "" + bob.uid)).setup().get()
        val fm = game.supportFragmentManager
        MeTabScreens.runUntil { (fm.findFragmentByTag("sssssss") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (fm.findFragmentByTag("sssssss") as DialogFragment).dialog!!
        val coins = dialog.findViewById<TextView>(R.id.my_coin)
        val keyboard = dialog.findViewById<LuckyKeyboardView>(R.id.game_keyboard_view)
        MeTabScreens.runUntil { coins.text.toString() == "300" && dialog.findViewById<TextView>(R.id.game_play_times).text.endsWith("s") }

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
        assertEquals(game.getString(R.string.luck_my_win_coin) + " " + award, won.text.toString())

        dialog.findViewById<View>(R.id.game_history).performClick()
        var rows: List<History>? = null
        MeTabScreens.runUntil {
            val list = (fm.findFragmentByTag("history") as? DialogFragment)?.dialog?.findViewById<RecyclerView>(R.id.rv_history)
            rows = (list?.adapter as? BaseQuickAdapter<History, *>)?.data
            rows?.isNotEmpty() == true
        }
        assertEquals(listOf("1" to "4+4+5=13"), rows!!.map { it.bout to it.lucky_num })
        assertEquals("$award", rows!![0].win_coins)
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
        (key.getChildAt(0)).performClick()
    }

    /** The bet button, then the confirm dialog's OK. */
    private fun bet(game: Dialog) {
        game.findViewById<View>(R.id.game_bet_confirm).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
