package apiserver

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.RecentContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.msg.cupid.CupidActivity

/**
 * On the home screen's Messages tab a user taps the cupid row; the cupid screen shows the hearts
 * the server counts: the users who liked her.
 */
@RunWith(RobolectricTestRunner::class)
class CupidHeartsTest {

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
    fun cupidRowOpensTheHeartsOthersGave() {
        val ann = MeTabScreens.signIn(server, 0)
        listOf("Bob", "Cid", "Dan").forEachIndexed { i, name ->
            val a = synchronized(server.store()) { server.store().create() }
            a.nickname = name
            a.sex = 1
            if (i < 2) a.likes.add(ann.uid)
        }
        val home = MeTabScreens.openMeTab()
        val tabs = home.findViewById<ViewGroup>(R.id.home_bottom)
        MeTabScreens.tap(tabs.getChildAt(3))

        var list: RecyclerView? = null
        var row = -1
        MeTabScreens.runUntil {
            list = home.findViewById(R.id.lvMessages)
            val data = (list?.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data
            row = data?.indexOfFirst { (it as? RecentContact)?.contactId == "10040" } ?: -1
            row >= 0
        }
        val messages = list!!
        messages.measure(0, 0)
        messages.layout(0, 0, 1000, 4000)
        val adapter = messages.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        MeTabScreens.tap(messages.findViewHolderForAdapterPosition(row + adapter.headerLayoutCount)!!.itemView)

        val cupid = MeTabScreens.next(CupidActivity::class.java)
        val hearts = cupid.findViewById<android.widget.TextView>(R.id.activity_cupid_love_num)
        MeTabScreens.runUntil { hearts.text.toString() == "2" }
        assertEquals("2", hearts.text.toString())
    }
}
