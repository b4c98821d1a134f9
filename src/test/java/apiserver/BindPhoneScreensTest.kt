package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.login.LoginHelper
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.login.RegActivity
import yx.glo.pala.component.settings.activity.AccountSafetyActivity
import yx.glo.pala.component.settings.activity.SettingsActivity

/**
 * A user without a phone number binds one from settings, account safety: the row shows it unbound,
 * the bind screen takes the code the server sent to the number, the server holds the number and
 * the row then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneScreensTest {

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
    fun bindAPhoneNumberAndAccountSafetyShowsIt() {
        val ann = MeTabScreens.signIn(server, 0)
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_icon_settings)))
        assertTrue(MeTabScreens.tap(next(SettingsActivity::class.java).findViewById<View>(R.id.settings_account_safety)))
        val safety = next(AccountSafetyActivity::class.java)
        val row = safety.findViewById<View>(R.id.activity_account)
        assertTrue(shown(row).contains(safety.getString(R.string.unbound)))
        assertTrue(MeTabScreens.tap(row))

        val bind = shadowOf(safety).nextStartedActivityForResult
        assertEquals(RegActivity::class.java.name, bind.intent.component?.className)
        val reg = org.robolectric.Robolectric.buildActivity(RegActivity::class.java, bind.intent).setup().get()
        val area = reg.findViewById<TextView>(R.id.area_code_text).text.toString()
        reg.findViewById<EditText>(R.id.login_phone_input).setText("5550133")
        assertTrue(MeTabScreens.tap(reg.findViewById<View>(R.id.phone_code_get)))
        var code: String? = null
        runUntil { code = server.store().sentCode("phone", area + "5550133"); code != null }
        reg.findViewById<EditText>(R.id.phone_code_input).setText(code)
        reg.findViewById<EditText>(R.id.login_password_input).setText("ann-pass")
        assertTrue(MeTabScreens.tap(reg.findViewById<View>(R.id.reg_btn)))
        runUntil { reg.isFinishing }
        assertEquals("5550133", ann.phone)
        assertEquals("ann-pass", ann.password)
        // The password travels in the request body, never in a URL.
        assertTrue(server.queries().none { it.contains("ann-pass") })

        shadowOf(safety).receiveResult(bind.intent, shadowOf(reg).resultCode, null)
        val bound = "+$area 5550133"
        runUntil { shown(row).contains(bound) }
        assertTrue(shown(row).contains(bound))
        assertTrue(!shown(row).contains(safety.getString(R.string.unbound)))
    }

    private fun shown(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
}
