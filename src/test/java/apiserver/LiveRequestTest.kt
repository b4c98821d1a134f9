package apiserver

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.vlive.LiveRequestNewActivity
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity
import java.time.Duration

/**
 * Ann, with a profile photo but her face not verified, taps the live tab's start button: the
 * server holds no request of hers, so the request screen opens. Opening it sends the request,
 * which the server holds, and lists what it needs: the photo done, the face check to do, and the
 * button to go live off. Once her face is verified (only a test verifies one here), the screen's
 * next showing turns the button on, and the live tab's start button opens the prepare screen.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRequestTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun theRequestSentFromItsScreenIsHeldAndOpensThePrepareScreenOnceDone() {
        val server = ApiServer.start()
        val store = server.store()
        val ann = MeTabScreens.signIn(server, 0)
        ann.appface = "photo/ann.jpg"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(1)))
        runUntil { home.findViewById<View>(R.id.start_live_layout) != null }
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.start_live_layout)))

        var intent: Intent? = null
        runUntil {
            intent = shadowOf(app).nextStartedActivity
            intent?.component?.className == LiveRequestNewActivity::class.java.name
        }
        val screen = Robolectric.buildActivity(LiveRequestNewActivity::class.java, intent).setup()
        val tasks = screen.get().findViewById<RecyclerView>(R.id.rv_verify_info)
        runUntil { (tasks.adapter?.itemCount ?: 0) == 2 }
        assertTrue(synchronized(store) { store.liveRequests.containsKey(ann.uid) })
        tasks.measure(0, 0)
        tasks.layout(0, 0, 1080, 2000)
        val taskButtons = (0..1).map {
            tasks.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_to_avatar_score)
        }
        assertEquals(listOf("Set", "Verify"), taskButtons.map { it.text.toString() })
        assertEquals(listOf(false, true), taskButtons.map { it.isEnabled })
        val goLive = screen.get().findViewById<TextView>(R.id.setting_price)
        assertEquals("Go live", goLive.text.toString())
        assertFalse(goLive.isEnabled)

        synchronized(store) { store.faceVerified[ann.uid] = 1 }
        screen.pause().resume()
        runUntil { goLive.isEnabled }
        assertTrue(goLive.isEnabled)
        // A second tap within half a second of the first is dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.start_live_layout)))
        MeTabScreens.next(LivePrepareActivity::class.java)
    }

    /** A server that has no banner for the request screen still gets the request's tasks and button shown. */
    @Test
    fun aRequestWithoutBannersStillShowsItsTasks() {
        val server = ApiServer.start()
        MeTabScreens.signIn(server, 0)
        val path = "/live/Anchor/applyLive"
        val held = server.route(path)
        server.route(path) { c -> held.answer(c).also { @Suppress("UNCHECKED_CAST") (it.json()["data"] as MutableMap<String, Any>)["banner_list"] = emptyList<Any>() } }
        val screen = Robolectric.buildActivity(LiveRequestNewActivity::class.java).setup()
        val tasks = screen.get().findViewById<RecyclerView>(R.id.rv_verify_info)
        runUntil { (tasks.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, tasks.adapter?.itemCount)
        assertEquals("Go live", screen.get().findViewById<TextView>(R.id.setting_price).text.toString())
    }
}
