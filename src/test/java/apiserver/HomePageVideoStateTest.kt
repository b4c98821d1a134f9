package apiserver

import android.view.View
import android.widget.TextView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.HomePageVideoActivity

/**
 * A verified user whose home page video the server holds opens the Me tab's home page video entry:
 * the screen shows the video under review, with nothing to submit.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageVideoStateTest {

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
    fun theMeTabEntryShowsTheVideoUnderReview() {
        val ann = MeTabScreens.signIn(server, 0)
        synchronized(server.store()) {
            server.store().faceVerified[ann.uid] = 1
            ann.homepageVideo = "video/${ann.uid}/intro.mp4"
        }
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(MeTabScreens.meRow(home, "Home page video")))

        val screen = next(HomePageVideoActivity::class.java)
        val button = screen.findViewById<TextView>(R.id.activity_home_page_video_btn)
        assertEquals(screen.getString(R.string.under_review), button.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.activity_home_page_video_plus).visibility)
    }
}
