package apiserver

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.AllDetailActivity
import yx.glo.pala.component.my.fragment.AllDetailChildFragment
import yx.glo.pala.thirds.pay.wallet.MyWalletActivity

/**
 * The server holds what a user's coins went to (a gift sent, a call) and came from (a gift
 * received). From the Me tab's wallet, the details button opens the details: the first page lists
 * them all, newest first, spending with a minus.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDetailsSpendingTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    @Test
    fun detailsListTheCoinsSpentAndReceived() {
        val ann = MeTabScreens.signIn(server, 500)
        ann.spend(120, "Gift Rose to Bob")
        ann.spend(60, "Video call with Bob")
        ann.receive(40, "Gift from Cid")
        val home = MeTabScreens.openMeTab()
        MeTabScreens.tap(home.findViewById<android.view.View>(R.id.my_wallet_layout))
        MeTabScreens.tap(next(MyWalletActivity::class.java).findViewById<android.view.View>(R.id.wallet_record))

        val details = next(AllDetailActivity::class.java)
        var rows: List<String> = emptyList()
        runUntil {
            val all = details.supportFragmentManager.fragments.filterIsInstance<AllDetailChildFragment>().first()
            val list = all.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.all_detail_item_msg).text.toString() + " " +
                    it.findViewById<TextView>(R.id.all_detail_item_value).text.toString()
                        .removeSuffix(details.getString(R.string.app_coin))
            }
            rows.size == 3
        }
        assertEquals(listOf("Gift from Cid +40", "Video call with Bob -60", "Gift Rose to Bob -120"), rows)
        assertEquals(360, ann.coins)
    }
}
