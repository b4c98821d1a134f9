package apiserver

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import yx.glo.pala.R
import yx.glo.pala.test.TestNetActivity

/**
 * The debug network test: its button asks the API server for the chat topics three ways (the
 * coroutine request read as a list, then as the whole answer, then the older client); the screen
 * logs the topics the server holds and shows no network failure.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTestScreenTest {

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
    fun networkTestReadsTheTopicsFromTheServer() {
        ChatScreens.signIn(ChatScreens.user(server.store(), "Ann", 1))
        // A debug build, where the app writes its log.
        app.log.Logger2.setEnabled(true)
        val screen = Robolectric.buildActivity(TestNetActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.test_bt)))

        fun logged(prefix: String) = ShadowLog.getLogsForTag("测试net").map { it.msg }.filter { it.startsWith(prefix) }
        MeTabScreens.runUntil { logged("返回Response:").size == 2 }
        assertEquals(server.store().chatTopics.size, logged("返回Bean:").single().split("ChatTopicBean@").size - 1)
        assertEquals(2, logged("返回Response:").size)
        assertNull(MeTabScreens.toast())
    }
}
