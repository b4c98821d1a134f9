package apiserver

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ChatScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.find.fragment.boys.HeightActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.msg.newmsg.NewMsgFragment

/**
 * With the server's high-quality men switch on, a woman's Messages tab lists the high-quality men
 * row (contact 10080); it opens the height list, which shows a man the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class HeightListTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** The view of the list's row at [position], laid out as on a screen, or null. */
    private fun row(list: RecyclerView, position: Int): View? {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun theHighQualityMenRowOpensTheHeightList() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 2)
        ChatScreens.user(store, "Bob", 1)
        store.highQualityBoys = 1
        ChatScreens.signIn(ann)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap((home.findViewById<ViewGroup>(R.id.home_bottom)).getChildAt(3)))
        runUntil { home.supportFragmentManager.fragments.any { it is NewMsgFragment } }
        val recents = home.supportFragmentManager.fragments.first { it is NewMsgFragment }.requireView()
            .findViewById<RecyclerView>(R.id.lvMessages)
        assertTrue(ChatScreens.tapRecent(recents, "10080"))

        val height = Robolectric.buildActivity(HeightActivity::class.java, ChatScreens.started(HeightActivity::class.java)).setup().get()
        val list = height.findViewById<RecyclerView>(R.id.rl_boys)
        runUntil { row(list, 0) != null }
        assertEquals("Bob", row(list, 0)!!.findViewById<TextView>(R.id.tv_nike_name).text.toString())
    }
}
