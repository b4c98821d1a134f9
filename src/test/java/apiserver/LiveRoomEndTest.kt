package apiserver

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.common.other.vlive.LiveRoomTopLayout
import yx.glo.pala.R
import yx.glo.pala.component.vlive.ui.live.LiveEndActivity

/**
 * The host's room, from going live to its end: Bob's room shows its top bar with its name and his
 * seat, his text and Ann's (played on the server), and Ann's Rose; Bob closes the room from its
 * menu, the server ends it and he sees its summary with the gift's coins and beans. A viewer of a
 * room that ends gets the end through the room's messages and sees the end screen of its host.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomEndTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun theHostClosesTheRoomAndSeesItsSummary() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = 15
        ChatScreens.signIn(bob)
        val screen = LiveRoomScreens.goLive(bob)
        try {
            val room = store.liveRoom(bob.uid)
            val top = screen.findViewById<LiveRoomTopLayout>(R.id.live_room_top).topLayout
            MeTabScreens.runUntil { top.audioViewBinding.tvRoomTitle.text.toString() == room.name }
            assertEquals(room.name, top.audioViewBinding.tvRoomTitle.text.toString())
            assertEquals(View.GONE, top.audioViewBinding.ivMicStatus.visibility)

            LiveRoomScreens.send(screen, "Welcome")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isNotEmpty() }
            store.roomText(ann, room, "Hi Bob")
            assertEquals(1, store.roomGift(ann, room, 1, 1))
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).size == 3 }
            assertEquals(listOf("Welcome", "Hi Bob", "Ann sent Rose x1"), LiveRoomScreens.messages(screen))

            LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_close_room)
            MeTabScreens.runUntil { screen.findViewById<TextView>(R.id.room_end_live_score) != null }
            assertEquals("10", screen.findViewById<TextView>(R.id.room_end_live_score).text.toString())
            assertEquals("10", screen.findViewById<TextView>(R.id.room_end_live_bean).text.toString())
            assertNull(store.liveRoom(bob.uid))
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun aViewerSeesTheEndScreenOfTheRoomsHost() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        store.endLive(bob)
        val end = MeTabScreens.next(LiveEndActivity::class.java)
        assertTrue(screen.isFinishing)
        assertEquals("Bob", end.findViewById<TextView>(R.id.nickname).text.toString())
    }
}
