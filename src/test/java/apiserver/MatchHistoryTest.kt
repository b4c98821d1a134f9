package apiserver

import android.view.View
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
import yx.glo.pala.thirds.av.old.match.activity.MissionLogsActivity

/**
 * Ann (a man's account here) opens the home screen: its match card shows the server's price of a
 * video minute. Bob took a video call from Ann; the match history, opened from the card's history
 * button, lists Bob as a video chat.
 */
@RunWith(RobolectricTestRunner::class)
class MatchHistoryTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun theMatchCardShowsThePriceAndTheHistoryListsTheCall() {
        val server = ApiServer.start()
        val ann = MeTabScreens.signIn(server, 0)
        val store = server.store()
        val bob = synchronized(store) { store.create() }.apply { nickname = "Bob"; sex = 2; birthday = "2000-01-01" }
        synchronized(store) { store.newCall(ann, bob, 4).talkingSince = System.currentTimeMillis() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MeTabScreens.runUntil { (home.findViewById<TextView>(R.id.home_find_match_count)?.text ?: "") == "60" }
        assertEquals("60", home.findViewById<TextView>(R.id.home_find_match_count).text.toString())
        // The card's carousel draws the server's one face, Bob's, in place of its placeholders.
        val faces = home.findViewById<RecyclerView>(R.id.tv_video_recyclerView)
        MeTabScreens.runUntil { faces.adapter?.itemCount == 1 && faces.childCount > 0 }
        val face = faces.getChildAt(0).findViewById<View>(R.id.rec_match_image_view)
        assertTrue(faces.adapter?.itemCount == 1 && face.isShown && face.height > 0)
        MeTabScreens.tap(home.findViewById<View>(R.id.find_boy_history))

        val logs = MeTabScreens.next(MissionLogsActivity::class.java)
        val list = logs.findViewById<RecyclerView>(R.id.mission_logs_listview)
        MeTabScreens.runUntil { list.visibility == View.VISIBLE }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0)
        assertEquals("Bob", row.findViewById<TextView>(R.id.mission_logs_item_nickname).text.toString())
        assertEquals(logs.getString(R.string.video_chat), row.findViewById<TextView>(R.id.mission_logs_item_btn).text.toString())
    }
}
