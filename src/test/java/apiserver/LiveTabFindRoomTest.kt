package apiserver

import android.Manifest
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import agora.AgoraConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rtc.RtcEventListener
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.fragment.explore.LiveExploreFragmentNew
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.data.bean.http.pay.SignConf
import yx.glo.pala.data.bean.http.pay.SignConfSet
import yx.glo.pala.thirds.rtc.RtcType
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager

/**
 * Bob is live in his voice room. Ann opens the home screen's live tab: its list, from the server,
 * shows Bob's room by its name; she taps it, the room screen joins its channel and the server
 * counts her among the room's viewers.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabFindRoomTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun aRoomStartedByOneUserIsFoundInTheLiveTabAndJoined() {
        val server = ApiServer.start()
        val store = server.store()
        val bob = synchronized(store) { store.create() }.apply { nickname = "Bob" }
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = MeTabScreens.signIn(server, 0)
        AgoraConfig.updateFromSignConf(SignConfSet(SignConf("app-id-of-this-run", "", null), null))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val joins = ArrayList<String>()
        val rtcEvents = object : RtcEventListener {
            override fun onRtcJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                joins.add("$channel/$uid")
            }
        }
        RtcCallManager.getInstance().addCallback(RtcType.Agora, rtcEvents)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(1)))
        var list: RecyclerView? = null
        MeTabScreens.runUntil {
            list = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LiveExploreFragmentNew>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.live_recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0 && list?.visibility == android.view.View.VISIBLE
        }
        val rooms = list!!
        rooms.measure(0, 0)
        rooms.layout(0, 0, 1080, 2000)
        val row = rooms.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bob's party", row.findViewById<TextView>(R.id.tv_host_own_name).text.toString())
        assertTrue(MeTabScreens.tap(row))

        val screen = MeTabScreens.next(LiveOnActivity::class.java)
        try {
            MeTabScreens.runUntil { joins.isNotEmpty() }
            assertEquals("[" + room.channel() + "/" + ann.uid + "]", joins.toString())
            assertEquals("" + bob.uid, LiveRoomManager.getInstance().roomId)
        } finally {
            RtcCallManager.getInstance().removeCallback(rtcEvents)
            screen.finishActivity()
        }
    }
}
