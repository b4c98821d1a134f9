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
 * A user whose SVIP a test set sees it on the Me tab's VIP card; the card opens the VIP centre,
 * which shows the level and its end, and the SVIP plans the server holds. Buying the plan goes to
 * billing, which has no store here: it ends with the app's message and nothing changes.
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
    fun vipCentreShowsTheLevelAndPlansAndBuyingEndsUnpaid() {
        val ann = MeTabScreens.signIn(server, 0)
        ann.vip = 2
        ann.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        val home = MeTabScreens.openMeTab()
        val card = home.findViewById<View>(R.id.my_member)
        runUntil { card.isShown }
        assertEquals("VIP", home.findViewById<TextView>(R.id.my_member_vip_title).text.toString())
        card.performClick()

        val vip = next(VipSubscriptionActivity2::class.java)
        val subtitle = vip.findViewById<TextView>(R.id.vip_subtitle)
        val plans = vip.findViewById<RecyclerView>(R.id.re_product_list_vip).adapter as VipProductAdapter
        runUntil { subtitle.text.startsWith("SVIP until") && plans.data.isNotEmpty() }
        assertEquals(listOf("svip_month"), plans.data.map { it.product_id })

        ShadowToast.reset()
        vip.findViewById<View>(R.id.tv_pay).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(vip.getString(R.string.vip_subs_state_unknown), ShadowToast.getTextOfLatestToast())
        assertEquals(2, ann.vip)
    }
}
