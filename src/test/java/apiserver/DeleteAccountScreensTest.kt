package apiserver

import android.view.View
import android.widget.EditText
import app.login.LoginHelper
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.PhoneLoginActivity
import yx.glo.pala.component.settings.activity.AccountLogoutActivity
import yx.glo.pala.component.settings.activity.AccountSafetyActivity
import yx.glo.pala.component.settings.activity.HelpActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import java.time.Duration

/**
 * A user deletes the account from settings, account safety: the deletion page's button (after its
 * countdown), a wrong and then the right password, the code the server sent to the bound phone.
 * The account is gone on the server, the sign-in screen shows, and signing in again is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountScreensTest {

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
    fun deleteTheAccountWithPasswordAndCodeThenSignInIsRefused() {
        val ann = MeTabScreens.signIn(server, 0).apply { areaCode = "886"; phone = "5550122"; password = "ann-pass" }
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_icon_settings)))
        assertTrue(MeTabScreens.tap(next(SettingsActivity::class.java).findViewById<View>(R.id.settings_account_safety)))
        assertTrue(MeTabScreens.tap(next(AccountSafetyActivity::class.java).findViewById<View>(R.id.activity_account_logout)))
        val help = next(HelpActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertTrue(MeTabScreens.tap(help.findViewById<View>(R.id.account_logout_btn)))

        val check = next(AccountLogoutActivity::class.java)
        check.findViewById<EditText>(R.id.activity_account_logout_input).setText("nope")
        assertTrue(MeTabScreens.tap(check.findViewById<View>(R.id.activity_account_logout_btn)))
        runUntil { MeTabScreens.toast() == "wrong password" }
        assertEquals("wrong password", MeTabScreens.toast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check.findViewById<EditText>(R.id.activity_account_logout_input).setText("ann-pass")
        assertTrue(MeTabScreens.tap(check.findViewById<View>(R.id.activity_account_logout_btn)))

        // The second step names where the code went and asks for it at once.
        val confirm = next(AccountLogoutActivity::class.java)
        assertEquals("8865550122", confirm.intent.getStringExtra("phone"))
        // The password travels in the request body, never in a URL.
        assertTrue(server.queries().none { it.contains("ann-pass") })
        var code: String? = null
        runUntil { code = server.store().sentCode("logout", "8865550122"); code != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.findViewById<EditText>(R.id.activity_account_logout_input).setText(code)
        assertTrue(MeTabScreens.tap(confirm.findViewById<View>(R.id.activity_account_logout_btn)))
        val login = next(LoginActivity::class.java)
        assertTrue(confirm.isFinishing)
        assertNull(server.store().account(ann.uid))

        assertTrue(MeTabScreens.tap(login.findViewById<View>(R.id.login_phone_btn)))
        val again = next(PhoneLoginActivity::class.java)
        again.findViewById<EditText>(R.id.login_phone_input).setText("5550122")
        again.findViewById<EditText>(R.id.login_password_input).setText("ann-pass")
        assertTrue(MeTabScreens.tap(again.findViewById<View>(R.id.login_btn)))
        runUntil { MeTabScreens.toast() == "wrong or expired code" }
        assertEquals("wrong or expired code", MeTabScreens.toast())
        assertNull(shadowOf(again).nextStartedActivity)
        assertTrue(server.queries().none { it.contains("ann-pass") })
    }
}
