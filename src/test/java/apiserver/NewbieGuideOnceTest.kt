package apiserver

import android.widget.TextView
import guid.HomeGuidDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * The home screen shows a new woman the newbie guide, with the most a video call earns in the
 * server's price catalog; she closes it, and the next start of the app shows it no more.
 */
@RunWith(RobolectricTestRunner::class)
class NewbieGuideOnceTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun guides() = ShadowDialog.getShownDialogs().filterIsInstance<HomeGuidDialog>()

    @Test
    fun guideShowsOnceWithTheHighestVideoPrice() {
        val eve = MeTabScreens.signIn(server, 0)
        eve.sex = 2
        UserLoginInfo.getInstance().setSex(2)

        MeTabScreens.openMeTab()
        MeTabScreens.runUntil { guides().isNotEmpty() }
        val guide = guides().single()
        assertTrue(guide.isShowing)
        assertEquals("Up to 300 coins a minute", guide.findViewById<TextView>(R.id.tv_price).text.toString())
        MeTabScreens.tap(guide.findViewById<android.view.View>(R.id.iv_close))
        assertTrue(!guide.isShowing)

        // The app starts again: the server has given her the guide, so the home screen shows none.
        MeTabScreens.openMeTab()
        var ticks = 0
        MeTabScreens.runUntil { guides().size > 1 || ++ticks > 40 }
        assertEquals(1, guides().size)
    }
}
