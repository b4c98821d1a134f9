package apiserver

import android.app.Activity
import android.view.View
import com.common.other.view.ProgressWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.settings.activity.AccountSafetyActivity
import yx.glo.pala.component.settings.activity.HelpActivity
import yx.glo.pala.component.settings.activity.SettingsActivity

/**
 * Settings, account safety, delete the account: the help screen opens the server's account
 * deletion page, which the app's config names, with the user's parameters.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCancelPageTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        MeTabScreens.tap(from.findViewById<View>(id))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun helpScreenOpensTheServersAccountDeletionPage() {
        MeTabScreens.signIn(server, 0)
        MeTabScreens.openMeTab()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val safety = open(settings, R.id.settings_account_safety, AccountSafetyActivity::class.java)
        val help = open(safety, R.id.activity_account_logout, HelpActivity::class.java)
        assertEquals(help.getString(R.string.user_logout), help.findViewById<android.widget.TextView>(R.id.top_title).text.toString())
        val page = shadowOf(help.findViewById<ProgressWebView>(R.id.activity_webview).webView).lastLoadedUrl
        assertTrue(page, page.startsWith(server.url() + "/h5/account_cancel?"))
    }
}
