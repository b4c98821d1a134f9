package apiserver

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.game.ui.GameProcessWebActivity
import yx.glo.pala.data.bean.game.GameViewStatus

/**
 * In Bob's voice room the room page shows the game the config gives voice rooms, the lucky number
 * game; Ann taps it and the game opens for the room on the server's current round: betting, with
 * its seconds left, and her coins.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyNumberRoomTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun roomPageOpensItsGameOnTheCurrentRound() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = 300
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            val games = screen.findViewById<RecyclerView>(R.id.live_room_games)
            MeTabScreens.runUntil { (games.adapter?.itemCount ?: 0) > 0 }
            val shown = (games.adapter as BaseQuickAdapter<GameViewStatus, *>).data
            assertEquals(listOf("Lucky number"), shown.map { it.title })
            games.measure(0, 0)
            games.layout(0, 0, 200, 400)
            assertTrue(MeTabScreens.tap(games.findViewHolderForAdapterPosition(0)!!.itemView))

            val game = MeTabScreens.next(GameProcessWebActivity::class.java)
            assertEquals(3, game.intent.getIntExtra("game_scene", 0))
            assertEquals("" + bob.uid, game.intent.getStringExtra("to_id"))
            val fm = game.supportFragmentManager
            MeTabScreens.runUntil { (fm.findFragmentByTag("sssssss") as? DialogFragment)?.dialog?.isShowing == true }
            val dialog = (fm.findFragmentByTag("sssssss") as DialogFragment).dialog!!
            val left = dialog.findViewById<TextView>(R.id.game_play_times)
            val coins = dialog.findViewById<TextView>(R.id.my_coin)
            MeTabScreens.runUntil { left.text.matches(Regex("\\d+s")) && coins.text.toString() == "300" }
            val seconds = left.text.toString().removeSuffix("s").toInt()
            assertTrue("$seconds s left of the round's ${store.luckyBetSeconds}", seconds in 1 until store.luckyBetSeconds)
            assertEquals("300", coins.text.toString())
            assertEquals(1, store.luckyRounds.size)
        } finally {
            screen.finishActivity()
        }
    }

    /** A game whose list entry has no address (its uri_param null) opens as the lucky number game, not as a web page. */
    @Test
    fun aGameWithoutAnAddressIsNoWebPage() {
        MeTabScreens.signIn(ApiServer.start(), 100)
        val game = Robolectric.buildActivity(GameProcessWebActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GameProcessWebActivity::class.java)
                .putExtra("game_id", 4).putExtra("game_url", null as String?).putExtra("game_bg", "")
                .putExtra("game_scene", 4).putExtra("to_id", "")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, game.get().findViewById<ViewGroup>(R.id.game_layout).childCount)
        game.pause().stop().destroy()
    }
}
