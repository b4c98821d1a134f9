package apiserver

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.vlive.activity.LiveCountryActivity
import yx.glo.pala.component.vlive.fragment.LiveStreamFragment
import yx.glo.pala.component.vlive.fragment.explore.LiveExploreFragmentNew
import yx.glo.pala.data.bean.http.hall.LiveCfgListResponse

/**
 * Bob, of the United States, is live. Ann taps the country in the live tab's country row: the
 * country's page, asked of the server for that country, lists Bob's room.
 */
@RunWith(RobolectricTestRunner::class)
class LiveCountryPageTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theCountrysPageListsTheRoomsOfItsHosts() {
        val server = ApiServer.start()
        val store = server.store()
        val bob = synchronized(store) { store.create() }.apply { nickname = "Bob"; defaultLocation = "US" }
        store.goLive(bob, "Bob's party", 2)
        MeTabScreens.signIn(server, 0)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(1)))
        var countries: RecyclerView? = null
        MeTabScreens.runUntil {
            countries = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LiveExploreFragmentNew>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.country_recycler_view)
            (countries?.adapter?.itemCount ?: 0) > 0
        }
        assertTrue(MeTabScreens.tap(countries!!.row(0)))

        val page = MeTabScreens.next(LiveCountryActivity::class.java)
        assertEquals("United States", page.findViewById<TextView>(R.id.top_title).text.toString())
        var list: RecyclerView? = null
        MeTabScreens.runUntil {
            list = page.findViewById(R.id.live_stream_list)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals("Bob's party", list!!.row(0).findViewById<TextView>(R.id.tv_host_own_name).text.toString())
    }

    /** A page answered with result 1 but no data leaves the country's page open and empty. */
    @Test
    fun anAnswerWithoutDataLeavesTheCountrysPageEmpty() {
        MeTabScreens.signIn(ApiServer.start(), 0)
        val page = Robolectric.buildActivity(LiveCountryActivity::class.java).setup().get()
        val stream = page.supportFragmentManager.fragments.filterIsInstance<LiveStreamFragment>().single()
        stream.onSuccess(LiveCfgListResponse().apply { result = 1 })
        assertEquals(0, page.findViewById<RecyclerView>(R.id.live_stream_list).adapter!!.itemCount)
    }
}
