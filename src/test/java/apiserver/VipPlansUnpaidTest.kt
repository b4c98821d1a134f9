package apiserver

import android.view.View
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
import org.robolectric.shadows.ShadowToast
import yx.glo.pala.R
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.component.vip.adapter.VipProductAdapter

/**
 * A user who is no member opens the VIP centre from the Me tab's VIP card: it shows the VIP plans
 * the server holds. Buying one goes to billing, which completes nothing here: the app's message,
 * and the server keeps the user without VIP. Once a test gives SVIP on the server, the centre's
 * SVIP tab shows it until its end, with the SVIP plans.
 */
@RunWith(RobolectricTestRunner::class)
class VipPlansUnpaidTest {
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
    fun vipCentreShowsThePlansBuyingEndsUnpaidAndAGivenVipShows() {
        val ann = MeTabScreens.signIn(server, 0)
        val home = MeTabScreens.openMeTab()
        val card = home.findViewById<View>(R.id.my_member)
        runUntil { card.isShown }
        card.performClick()

        val vip = next(VipSubscriptionActivity2::class.java)
        val subtitle = vip.findViewById<TextView>(R.id.vip_subtitle)
        val plans = vip.findViewById<RecyclerView>(R.id.re_product_list_vip).adapter as VipProductAdapter
        runUntil { subtitle.text.isNotEmpty() && plans.data.isNotEmpty() }
        assertEquals("Not a member", subtitle.text.toString())
        assertEquals(listOf("vip_month"), plans.data.map { it.product_id })

        ShadowToast.reset()
        vip.findViewById<View>(R.id.tv_pay).performClick()
        runUntil { MeTabScreens.toast() != null }
        assertEquals(vip.getString(R.string.vip_subs_state_unknown), MeTabScreens.toast())
        assertEquals(0, ann.vip)

        ann.vip = 2
        ann.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        vip.findViewById<View>(R.id.vip_tab_lv2).performClick()
        runUntil { subtitle.text.startsWith("SVIP until") }
        assertEquals("SVIP until", subtitle.text.toString().substringBeforeLast(' '))
        assertEquals(listOf("svip_month"), plans.data.map { it.product_id })
    }
}
