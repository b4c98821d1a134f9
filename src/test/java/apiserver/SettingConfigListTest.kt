package apiserver

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.SettingConfigListActivity
import yx.glo.pala.component.settings.activity.PnSettingsActivity

/**
 * A Me tab entry that has entries of its own opens them in a list screen, with the server's
 * titles; tapping one opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingConfigListTest {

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
    fun entryListsItsOwnEntriesAndOpensThem() {
        MeTabScreens.signIn(server, 0)
        val home = MeTabScreens.openMeTab()
        MeTabScreens.tap(MeTabScreens.meRow(home, "More settings"))
        val more = MeTabScreens.next(SettingConfigListActivity::class.java)
        val list = more.findViewById<RecyclerView>(R.id.setting_config_recycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val titles = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_title).text.toString()
        }
        assertEquals(server.store().meSubItems["more"]!!.map { it[1] }, titles)
        MeTabScreens.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        MeTabScreens.next(PnSettingsActivity::class.java)
    }
}
