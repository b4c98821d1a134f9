package apiserver

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.login.LoginHelper
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.common.qrcode.QRCodeLoginActivity

/**
 * The signed-in user opens the link of another device's sign-in QR code while the app runs: the
 * server tells which app asks, the user confirms, and the server holds the sign-in as confirmed
 * for this account; the same code opened again is refused by the server with its message.
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeLoginScreensTest {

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

    private fun openLink(id: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/oauth2/authorizers?token_transfer_id=$id"))
        val start = Robolectric.buildActivity(StartActivity::class.java, link)
        shadowOf(start.get()).setIsTaskRoot(false)
        start.setup()
    }

    @Test
    fun confirmAnotherDevicesSignInThenTheUsedCodeIsRefused() {
        val ann = MeTabScreens.signIn(server, 0)
        MeTabScreens.openMeTab()
        // Home fetches the middle platform's token, which the sign-in confirmation carries.
        runUntil { !yx.glo.pala.data.bean.UserLoginInfo.getInstance().midToken.isNullOrEmpty() }
        val id = server.store().newTokenTransfer("com.example.tv", "Pala TV")
        // The start handles links only once the launch guide was seen; nothing in the app sets
        // that mark yet, so the test does.
        app.util.PrefsUtils.putInt(RuntimeEnvironment.getApplication(), app.thrift.fieldnames.ThriftFieldNames.PREF_LAUNCH_GUIDE, 1)

        openLink(id)
        val confirm = next(QRCodeLoginActivity::class.java)
        assertEquals("Ann", confirm.findViewById<TextView>(R.id.iv_username).text.toString())
        assertEquals("Pala TV", confirm.findViewById<TextView>(R.id.app_name).text.toString())
        assertEquals(0, server.store().tokenTransferAuthedBy(id))
        assertTrue(MeTabScreens.tap(confirm.findViewById<View>(R.id.tv_authorize)))
        runUntil { confirm.isFinishing }
        assertTrue(confirm.isFinishing)
        assertEquals(ann.uid, server.store().tokenTransferAuthedBy(id))

        openLink(id)
        runUntil { MeTabScreens.toast() == "this QR code has expired" }
        assertEquals("this QR code has expired", MeTabScreens.toast())
        var i = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        while (i != null) {
            assertTrue(i.component?.className != QRCodeLoginActivity::class.java.name)
            i = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
    }
}
