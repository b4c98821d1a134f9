package apiserver

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.MyGreetingSetActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.GreetingResponse
import java.time.Duration

/**
 * A user with no greetings opens the greeting screen, adds one through its dialog: the server
 * keeps it and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class GreetingAddTest {

    private lateinit var server: ApiServer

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

    @Test
    fun greetingAddedInTheDialogIsKeptAndListed() {
        val eve = synchronized(server.store()) { server.store().create() }
        eve.nickname = "Eve"
        eve.sex = 2
        server.store().openSession(eve)
        val me = UserLoginInfo.getInstance()
        me.setUid(eve.uid)
        me.setToken(eve.token())
        me.setSex(eve.sex)
        me.setLogin(true)

        val screen = Robolectric.buildActivity(MyGreetingSetActivity::class.java).setup().get()
        val empty = screen.findViewById<View>(R.id.activity_userinfo_empty_layout)
        // The screen's own list (none yet) has come, so its answer cannot land after the add's.
        runUntil { empty.visibility == View.GONE }
        assertEquals(View.GONE, empty.visibility)
        assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.bt_add_greeting)))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.input_edit_text).setText("Hi, how was your day?")
        assertTrue(MeTabScreens.tap(dialog.findViewById<View>(R.id.tv_add)))

        @Suppress("UNCHECKED_CAST")
        val adapter = screen.findViewById<SwipeRecyclerView>(R.id.rv_greeting).originAdapter as BaseQuickAdapter<GreetingResponse.DataBean, *>
        runUntil { adapter.data.size == 1 }
        assertEquals(listOf("Hi, how was your day?"), eve.greetings.values.toList())
        assertEquals("Hi, how was your day?", adapter.data.single().msgX)
        assertEquals(View.GONE, empty.visibility)
    }
}
