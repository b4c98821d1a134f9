package apiserver

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import app.pala.component.newpay.AppPayNewActivity
import com.common.other.view.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.thirds.pay.wallet.MyWalletActivity

/**
 * A signed-in user with coins a test gave opens the wallet from the Me tab: it shows the coins the
 * server holds. The wallet's recharge button opens the recharge page with the same balance; the
 * server's prices are sold through billing, which has no store here and offers none of them, so
 * nothing can be bought and the coins stay as they were.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRechargeUnpaidTest {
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
    fun walletShowsTheCoinsAndRechargeEndsUnpaid() {
        val ann = MeTabScreens.signIn(server, 250)
        val home = MeTabScreens.openMeTab()
        MeTabScreens.tap(home.findViewById<android.view.View>(R.id.my_wallet_layout))

        val wallet = next(MyWalletActivity::class.java)
        val coins = wallet.findViewById<TextView>(R.id.my_coin)
        runUntil { coins.text.toString() == "250" }
        assertEquals("250", coins.text.toString())
        assertEquals("Coins for gifts, calls and goods", wallet.findViewById<TextView>(R.id.coin_tips).text.toString())

        assertTrue(MeTabScreens.tap(wallet.findViewById<android.view.View>(R.id.btn_coin)))
        val pay = next(AppPayNewActivity::class.java)
        val balance = pay.findViewById<TextView>(R.id.pay_my_energy_num)
        runUntil { balance.text.toString() == "250" }
        assertEquals("250", balance.text.toString())
        // The server's price list came (the recharge tab is built); billing priced none of it.
        var prices: RecyclerView? = null
        runUntil { prices = pay.findViewById(R.id.rv_google); prices?.adapter != null }
        assertEquals(0, prices!!.adapter!!.itemCount)
        assertEquals(250, ann.coins)
    }

    @Test
    fun aRefusedBalanceEndsTheLoading() {
        MeTabScreens.signIn(server, 250)
        server.route(Wire.path("COIN_PATH")) { Reply.refuse(0, "busy") }
        val home = MeTabScreens.openMeTab()
        MeTabScreens.tap(home.findViewById<android.view.View>(R.id.my_wallet_layout))
        next(MyWalletActivity::class.java)
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().last()
        runUntil { !loading.isShowing }
        assertFalse(loading.isShowing)
    }
}
