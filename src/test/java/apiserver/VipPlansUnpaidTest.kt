package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import yx.glo.pala.R
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.adapter.VipProductAdapter

/**
 * A man who is no member taps the match tab's goddess card, which the app locks for him: the
 * subscription dialog shows the VIP plans the server holds, and buying one goes to billing, which
 * completes nothing here (the app's message; the server keeps him without VIP). The VIP centre
 * from the Me tab's VIP card shows the same plans and ends unpaid the same way. Once a test gives
 * SVIP on the server, the centre's SVIP tab shows it until its end, with the SVIP plans.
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
    fun vipPlansShowBuyingEndsUnpaidAndAGivenVipShows() {
        val ann = MeTabScreens.signIn(server, 0)
        val home = MeTabScreens.openMeTab()
        val tabs = home.findViewById<ViewGroup>(R.id.home_bottom)
        MeTabScreens.tap(tabs.getChildAt(0))
        var goddess: View? = null
        runUntil { goddess = home.findViewById(R.id.home_big_layout); goddess?.isShown == true }
        MeTabScreens.tap(goddess!!)
        val dialog = next(VipSubscriptionDialogActivity::class.java)
        val offered = dialog.findViewById<RecyclerView>(R.id.product_list).adapter as VipProductAdapter
        val title = dialog.findViewById<TextView>(R.id.dialog_title)
        runUntil { offered.data.isNotEmpty() && title.text.isNotEmpty() }
        assertEquals("Become VIP", title.text.toString())
        assertEquals(listOf("vip_month"), offered.data.map { it.product_id })
        // The plan and the three privileges are drawn as rows.
        val plan = dialog.findViewById<RecyclerView>(R.id.product_list)
        val privileges = dialog.findViewById<RecyclerView>(R.id.privilege_list)
        runUntil { plan.childCount == 1 && privileges.childCount == 3 }
        assertEquals(1 to 3, plan.childCount to privileges.childCount)
        val days = plan.getChildAt(0).findViewById<TextView>(R.id.pay_name)
        val privilege = privileges.getChildAt(2).findViewById<TextView>(R.id.item_title)
        assertTrue(days.isShown && days.height > 0 && privilege.isShown && privilege.height > 0)
        assertEquals("30 days" to "Who likes you", days.text.toString() to privilege.text.toString())
        ShadowToast.reset()
        MeTabScreens.tap(dialog.findViewById<View>(R.id.vip_buy_btn))
        // Billing waits for the store that never answers here: 10 s of real time, then 10 s more.
        repeat(2) { runUntil { MeTabScreens.toast() != null } }
        assertEquals(dialog.getString(R.string.vip_subs_state_unknown), MeTabScreens.toast())
        assertEquals(0, ann.vip)

        MeTabScreens.tap(tabs.getChildAt(tabs.childCount - 1))
        val card = home.findViewById<View>(R.id.my_member)
        // The card shows at once; it opens the VIP centre once the Me tab has the user's VIP info.
        runUntil { card.isShown && card.hasOnClickListeners() }
        MeTabScreens.tap(card)

        val vip = next(VipSubscriptionActivity2::class.java)
        val subtitle = vip.findViewById<TextView>(R.id.vip_subtitle)
        val plans = vip.findViewById<RecyclerView>(R.id.re_product_list_vip).adapter as VipProductAdapter
        runUntil { subtitle.text.isNotEmpty() && plans.data.isNotEmpty() }
        assertEquals("Not a member", subtitle.text.toString())
        assertEquals(listOf("vip_month"), plans.data.map { it.product_id })

        ShadowToast.reset()
        MeTabScreens.tap(vip.findViewById<View>(R.id.tv_pay))
        runUntil { MeTabScreens.toast() != null }
        assertEquals(vip.getString(R.string.vip_subs_state_unknown), MeTabScreens.toast())
        assertEquals(0, ann.vip)

        ann.vip = 2
        ann.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        MeTabScreens.tap(vip.findViewById<View>(R.id.vip_tab_lv2))
        runUntil { subtitle.text.startsWith("SVIP until") }
        assertEquals("SVIP until", subtitle.text.toString().substringBeforeLast(' '))
        assertEquals(listOf("svip_month"), plans.data.map { it.product_id })
    }
}
