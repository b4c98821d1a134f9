package apiserver

import android.view.View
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
import yx.glo.pala.component.find.star.FindStartGirlActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.EmailLoginActivity

/**
 * A man without VIP, signed in by e-mail (so the start-up config brings the star list's free
 * uses), opens the star list from the home screen and finds a woman the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class StarListTest {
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
    fun aManOpensTheStarListAndSeesAWoman() {
        val (bob, eve) = synchronized(server.store()) { listOf(server.store().create(), server.store().create()) }
        bob.nickname = "Bob"
        bob.sex = 1
        bob.birthday = "1999-01-01"
        bob.email = "bob@example.com"
        bob.password = "bob-pass1"
        eve.nickname = "Eve"
        eve.sex = 2
        eve.birthday = "2000-05-01"
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(LoginActivity::class.java)
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.dialog_sysn_btn_on) != null } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.findViewById<View>(R.id.dialog_sysn_btn_on)?.let { MeTabScreens.tap(it) } }

        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email_input).setText("bob@example.com")
        login.findViewById<EditText>(R.id.email_password_input).setText("bob-pass1")
        MeTabScreens.tap(login.findViewById<View>(R.id.email_login_btn))
        val home = next(HomeActivity::class.java)
        runUntil { home.findViewById<View>(R.id.home_big_layout) != null }
        MeTabScreens.tap(home.findViewById<View>(R.id.home_big_layout))

        val stars = next(FindStartGirlActivity::class.java)
        runUntil { stars.findViewById<TextView>(R.id.item_meet_name) != null }
        assertEquals("Eve", stars.findViewById<TextView>(R.id.item_meet_name).text.toString())
        assertEquals(eve.age().toString(), stars.findViewById<TextView>(R.id.item_meet_age).text.toString())
        assertEquals("Stars", stars.findViewById<TextView>(R.id.meet_title).text.toString())
    }
}
