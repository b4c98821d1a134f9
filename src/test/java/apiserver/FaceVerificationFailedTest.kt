package apiserver

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.jump.JumpHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import yx.glo.pala.R
import yx.glo.pala.common.livedetection.ui.activity.FaceDetectionResultActivity
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.utils.init.AppInitializer
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * A signed-in user taps the Me tab's face verification item: the verify screen opens (the server
 * holds the user unverified), the tap on verify opens the face check screen, which gets the face
 * SDK and a check from the server; with no face captured the check fails with the app's message
 * and the screen closes. The result item then shows the server's state: not verified, with the
 * retry and manual review buttons.
 */
@RunWith(RobolectricTestRunner::class)
class FaceVerificationFailedTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && i.component?.className != cls.name) i = shadowOf(app).nextStartedActivity
            intent = i
            intent != null
        }
        assertNotNull("the app should start " + cls.simpleName, intent)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_content)?.text?.toString()

    @Test
    fun failedFaceCheckLeavesTheUserUnverifiedOnTheResultScreen() {
        val store = server.store()
        val ann = synchronized(store) { store.create().also { it.nickname = "Ann"; it.appface = "ann.jpg"; store.openSession(it) } }
        UserLoginInfo.getInstance().apply { setUid(ann.uid); setToken(ann.token()); setLogin(true) }
        AppInitializer.init(app) // as the splash does
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val me = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The Me tab's item jumps by its key.
        JumpHelper.jumpByKey(WeakReference(me), "appface_auth", "")
        val verify = next(AppfaceAuthActivity::class.java)
        assertTrue(MeTabScreens.tap(verify.findViewById<View>(R.id.activity_appface_auth_btn)))

        val check = next(FaceDetectionResultActivity::class.java)
        assertEquals(app.getString(R.string.face_auth_title_new), check.findViewById<TextView>(R.id.top_title).text.toString())
        runUntil { check.isFinishing }
        assertTrue(check.isFinishing)
        assertEquals(app.getString(R.string.face_auth_live_failed), toastText())
        val attempt = store.lastFaceCheck(ann.uid)
        assertNotNull(attempt)
        assertEquals(0, attempt.status)
        assertEquals(0, store.faceVerified(ann.uid))

        JumpHelper.jumpByKey(WeakReference(me), "appface_auth_check", "")
        val result = next(AppfaceAuthResultActivity::class.java)
        val title = result.findViewById<TextView>(R.id.appface_auth_result_title)
        runUntil { title.text.isNotEmpty() }
        assertEquals(app.getString(R.string.appface_verify_fail), title.text.toString())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.appface_auth_result_man_btn).visibility)
    }
}
