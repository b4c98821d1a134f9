package apiserver

import android.graphics.ImageFormat
import android.view.View
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.FrameMetadata
import com.king.zxing.analyze.ImageAnalyzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.common.qrcode.QRCodeLoginActivity
import yx.glo.pala.common.qrcode.ScanCodeActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * Another device shows its sign-in QR code; the user opens the settings' scanner and holds it over
 * the picture: the scanner's decoder reads it, the server records the code as received by this
 * user, and the sign-in screen opens with the user and the device's app.
 */
@RunWith(RobolectricTestRunner::class)
class QrSignInScanTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun signInCodeReadFromAPictureOpensTheSignInScreen() {
        // The home screen gets the user's token for the account platform as the app starts.
        val me = MeTabScreens.signIn(server, 0)
        MeTabScreens.openMeTab()
        MeTabScreens.runUntil { UserLoginInfo.getInstance().midToken != null }
        assertNotNull(UserLoginInfo.getInstance().midToken)
        val id = server.store().newTokenTransfer("com.other.desk", "Desk")
        // Settings lists the scan row only when the start-up config's QR flag is "1" (the app's
        // config sync stores "0"); the row is then there to tap.
        UserLoginInfo.getInstance().spUtils.put("setting_is_show_qrcode", "1")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(settings.findViewById<View>(R.id.settings_scan_code)))
        val scan = MeTabScreens.next(ScanCodeActivity::class.java)

        // The picture of the code, as the camera's frame gives its brightness (Y plane).
        val size = 300
        val bits = QRCodeWriter().encode("https://id.example/oauth2/authorizers?token_transfer_id=$id",
            BarcodeFormat.QR_CODE, size, size)
        val frame = ByteArray(size * size) { if (bits[it % size, it / size]) 0 else -1 }
        val read = (scan.createAnalyzer() as ImageAnalyzer).analyze(frame, size, size)
        scan.onScanResultCallback(AnalyzeResult(frame, ImageFormat.YUV_420_888, FrameMetadata(size, size, 0), read!!))

        val login = MeTabScreens.next(QRCodeLoginActivity::class.java)
        assertEquals("Ann", login.findViewById<TextView>(R.id.iv_username).text.toString())
        assertEquals("Desk", login.findViewById<TextView>(R.id.app_name).text.toString())
        assertTrue(scan.isFinishing)
        val t = server.store().tokenTransfers[id]!!
        assertTrue(t.received && t.uid == me.uid && !t.authed)
    }
}
