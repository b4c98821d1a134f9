package apiserver

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rank.RankPagerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The lucky number game, opened as a chat's game list opens it, shows its ranks: the day's
 * winners the server holds, the most coins first; a win of another day is not among them.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyGameRankTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun ranksListTheDaysWinnersMostCoinsFirst() {
        MeTabScreens.signIn(server, 100)
        val (bob, cat) = listOf("Bob", "Cat").map { name ->
            synchronized(server.store()) { server.store().create() }.also { it.nickname = name; it.sex = 2 }
        }
        val today = SimpleDateFormat("yyyyMMdd").format(Date())
        server.store().luckyWin(bob.uid, today, 500)
        server.store().luckyWin(cat.uid, today, 1200)
        server.store().luckyWin(bob.uid, "20200101", 9999)
        MeTabScreens.openMeTab()

        val lucky = MeTabScreens.openLuckyGame(4, bob.uid)
        val fm = lucky.parentFragmentManager
        MeTabScreens.tap(lucky.dialog!!.findViewById<View>(R.id.game_rank))

        var rows: RecyclerView? = null
        MeTabScreens.runUntil {
            val ranks = fm.findFragmentByTag("rank") as? RankPagerDialog
            rows = ranks?.dialog?.findViewById(R.id.rv_rank)
            (rows?.adapter?.itemCount ?: 0) == 2
        }
        val list = rows!!
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val shown = (0..1).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.luck_user_nick).text.toString() to
                row.findViewById<TextView>(R.id.luck_win_coin).text.toString()
        }
        val coins = lucky.getString(R.string.luck_win_coin)
        assertEquals(listOf("Cat" to String.format(coins, "1200"), "Bob" to String.format(coins, "500")), shown)
    }
}
