package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.EmailLoginActivity
import yx.glo.pala.component.msg.activity.LikeMeActivity
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager

/**
 * Who likes a man is for VIPs (the limit the server's start-up config sets). Signed in without
 * VIP, the Me tab's "likes me" entry opens a locked list whose lock offers the subscription dialog;
 * signed in again after a test gave him VIP on the server, the Me tab's VIP card names his level
 * and the list is open.
 */
@RunWith(RobolectricTestRunner::class)
class VipUnlocksLikeMeTest {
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

    /** Signs in by e-mail and password, opens the Me tab once it shows the VIP card's [title]. */
    private fun signInToMeTab(title: String): HomeActivity {
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email_input).setText("bob@example.com")
        login.findViewById<EditText>(R.id.email_password_input).setText("bob-pass1")
        MeTabScreens.tap(login.findViewById<View>(R.id.email_login_btn))
        val home = next(HomeActivity::class.java)
        val tabs = home.findViewById<ViewGroup>(R.id.home_bottom)
        MeTabScreens.tap(tabs.getChildAt(tabs.childCount - 1))
        runUntil { home.findViewById<TextView>(R.id.my_member_vip_title)?.text?.toString() == title }
        assertEquals(title, home.findViewById<TextView>(R.id.my_member_vip_title).text.toString())
        return home
    }

    private fun likeMeLock(home: HomeActivity): View {
        val entry = home.findViewById<View>(R.id.my_likeme_layout)
        runUntil { entry.isShown }
        MeTabScreens.tap(entry)
        return next(LikeMeActivity::class.java).findViewById(R.id.vip_lock_layout)
    }

    @Test
    fun likesAreLockedUntilTheServerHoldsVip() {
        val bob = synchronized(server.store()) { server.store().create() }
        bob.nickname = "Bob"
        bob.sex = 1
        bob.birthday = "1999-01-01"
        bob.email = "bob@example.com"
        bob.password = "bob-pass1"
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(LoginActivity::class.java)
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.dialog_sysn_btn_on) != null } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.findViewById<View>(R.id.dialog_sysn_btn_on)?.let { MeTabScreens.tap(it) } }

        val home = signInToMeTab("")
        // The start-up config, with its VIP limits, comes after the sign-in in the background.
        runUntil { VipManager.getVipLimitConfig() != null }
        val lock = likeMeLock(home)
        assertEquals(View.VISIBLE, lock.visibility)
        MeTabScreens.tap(lock)
        next(VipSubscriptionDialogActivity::class.java)
        LoginHelper.getInstance().logout()

        bob.vip = 1
        bob.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        assertEquals(View.GONE, likeMeLock(signInToMeTab("VIP")).visibility)
    }
}
