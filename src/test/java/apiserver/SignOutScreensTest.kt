package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginHelper
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * A signed-in user signs out from the settings the Me tab opens: the sign-in screen shows, the
 * server ends the session, and the next start of the app opens sign-in, not home.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutScreensTest {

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
    fun signOutFromSettingsThenTheNextStartOpensSignIn() {
        val ann = MeTabScreens.signIn(server, 0)
        val token = ann.token()
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_icon_settings)))
        val settings = next(SettingsActivity::class.java)
        assertTrue(MeTabScreens.tap(settings.findViewById<View>(R.id.settings_exit)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(find(dialog.window!!.decorView, settings.getString(R.string.exit_tips)) != null)
        assertTrue(MeTabScreens.tap(find(dialog.window!!.decorView, settings.getString(R.string.ok3))!!))

        next(LoginActivity::class.java)
        assertTrue(settings.isFinishing)
        assertFalse(UserLoginInfo.getInstance().isLogin)
        runUntil { server.store().bySession(token) == null }
        assertNull(server.store().bySession(token))

        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(LoginActivity::class.java)
        val app = RuntimeEnvironment.getApplication()
        var i = shadowOf(app).nextStartedActivity
        while (i != null) {
            assertTrue(i.component?.className != HomeActivity::class.java.name)
            i = shadowOf(app).nextStartedActivity
        }
    }

    private fun find(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text && it.visibility == View.VISIBLE }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
