package apiserver

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.jump.JumpHelper
import app.live.dialog.SeatOperateDialog
import dialog.AllMsgFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import room.menu.VideoLiveRoomMenus
import yx.glo.pala.R
import yx.glo.pala.component.vlive.room.view.RoomMenuPopupWindow.MenuType
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.data.bean.RoomMenu
import java.lang.ref.WeakReference

/**
 * The host's controls of Bob's voice room and its roles: Bob closes the mic of Ann on her seat and
 * takes her off it (her card's manage sheet), and locks an empty seat, which Ann's tap then does
 * not get (her screen tells her the server's reason); Bob invites Ann to a seat from her card and
 * sees her seated once she takes it up, and is told the server's reason when it refuses his
 * invitation; Ann, kicked out by Bob, sees her room close with the app's notice and is refused when
 * she comes back; Ann, made a manager by Bob, gets the manager's menu.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomSeatControlsTest {
    private lateinit var store: Store
    private lateinit var bob: Store.Account
    private lateinit var ann: Store.Account
    private lateinit var screen: LiveOnActivity

    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.finishActivity()
        ApiServer.stop()
    }

    /** The test's users, room and screen are those of [party]; its room is returned. */
    private fun use(party: LiveRoomScreens.Party): Store.LiveRoom {
        store = party.store
        bob = party.bob
        ann = party.ann
        screen = party.screen
        return party.room
    }

    /** The view of the latest dialog that shows [text] (its list laid out first) is tapped, once there. */
    private fun tap(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun shown(): View? {
            val root = ShadowDialog.getLatestDialog().window!!.decorView
            root.findViewById<RecyclerView>(R.id.recycler_view)?.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            return find(root)
        }
        MeTabScreens.runUntil { shown() != null }
        assertTrue(text, MeTabScreens.tap(shown()!!))
    }

    /** Bob taps the seat of this index: the card of its user, whose manage opens the sheet where [action] is tapped. */
    private fun manage(seat: Int, action: Int) {
        LiveRoomScreens.tapSeat(screen, seat)
        openManage()
        tap(screen.getString(action))
    }

    /** The card's manage, once the card is up, opens its sheet. */
    private fun openManage() {
        MeTabScreens.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.live_user_manage)?.isShown == true }
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.live_user_manage)))
    }

    /** Ann says hello in Bob's room, and Bob taps her name there: her card's manage opens its sheet. */
    private fun manageAnnFromHerText(room: Store.LiveRoom) {
        store.roomText(ann, room, "Hello")
        MeTabScreens.runUntil { "Hello" in LiveRoomScreens.messages(screen) }
        LiveRoomScreens.tapSender(screen, "Ann")
        openManage()
    }

    @Test
    fun theHostInvitesAViewerFromHerCardAndSeesHerSeated() {
        val room = use(LiveRoomScreens.bobHosts())
        manageAnnFromHerText(room)
        tap(screen.getString(R.string.set_audience))
        MeTabScreens.runUntil { store.seats(bob.uid).invites.isNotEmpty() }
        assertEquals(setOf(ann.uid), store.seats(bob.uid).invites)
        // Ann's device takes up the invitation.
        assertNull(store.acceptSeat(ann, room))
        MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 2 }
        assertEquals(2, LiveRoomScreens.seatOf(screen, ann))
    }

    @Test
    fun anInvitationTheServerRefusesShowsTheHostItsReason() {
        val room = use(LiveRoomScreens.bobHosts())
        manageAnnFromHerText(room)
        // Ann's device takes a seat while Bob's sheet is open.
        assertEquals(ApiServer.OK, store.takeSeat(ann, room, 3))
        MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 3 }
        tap(screen.getString(R.string.set_audience))
        MeTabScreens.runUntil { MeTabScreens.toast() == "Ann is on a seat already" }
        assertEquals("Ann is on a seat already", MeTabScreens.toast())
        assertEquals(emptySet<Int>(), store.seats(bob.uid).invites)
    }

    @Test
    fun theHostClosesASeatedUsersMicAndTakesHerOffHerSeat() {
        use(LiveRoomScreens.bobHosts())
        assertEquals(ApiServer.OK, store.takeSeat(ann, store.liveRoom(bob.uid)!!, 2))
        MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 2 }
        val micOff = LiveRoomScreens.seat(screen, 2)!!.findViewById<View>(R.id.audio_mic_dis)
        assertEquals(View.GONE, micOff.visibility)
        manage(2, R.string.mc_close)
        MeTabScreens.runUntil { micOff.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, micOff.visibility)
        assertEquals(setOf(ann.uid), store.seats(bob.uid).muted)

        manage(2, R.string.mc_down)
        tap(screen.getString(R.string.confirm))
        MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 0 }
        assertEquals(0, LiveRoomScreens.seatOf(screen, ann))
        assertEquals(emptyMap<Int, Int>(), store.seats(bob.uid).users)
    }

    @Test
    fun theHostLocksAnEmptySeatThatAViewersTapThenDoesNotGet() {
        use(LiveRoomScreens.bobHosts())
        LiveRoomScreens.tapSeat(screen, 3)
        MeTabScreens.runUntil { ShadowDialog.getLatestDialog() is SeatOperateDialog }
        tap(screen.getString(R.string.mc_lock))
        MeTabScreens.runUntil { LiveRoomScreens.seat(screen, 3)?.getSeatInfo()?.user?.islock == 1 }
        assertEquals(setOf(3), store.seats(bob.uid).locked)
        // Ann's device taps the locked seat.
        assertEquals(ApiServer.REFUSED, store.takeSeat(ann, store.liveRoom(bob.uid)!!, 3))
        assertEquals(emptyMap<Int, Int>(), store.seats(bob.uid).users)
    }

    @Test
    fun aViewersTapOnALockedSeatTakesNothingAndTellsHerWhy() {
        store = ApiServer.start().store()
        bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        store.seats(bob.uid).locked.add(3)
        ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        MeTabScreens.runUntil { LiveRoomScreens.seat(screen, 3)?.getSeatInfo()?.user?.islock == 1 }
        LiveRoomScreens.tapSeat(screen, 3)
        MeTabScreens.runUntil { MeTabScreens.toast() != null }
        assertEquals("This seat is taken", MeTabScreens.toast())
        assertEquals(emptyMap<Int, Int>(), store.seats(bob.uid).users)
    }

    @Test
    fun aKickedOutViewersRoomClosesWithTheAppsNoticeAndSheIsRefusedAfter() {
        val room = use(LiveRoomScreens.annWatches())
        assertNull(store.kickOut(bob, room, ann))
        MeTabScreens.runUntil { screen.isFinishing && ShadowDialog.getLatestDialog() is AllMsgFragment }
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.live_kick_out_tip),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_kick_content).text.toString())

        // She opens the room again (from its id, as a notice does).
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JumpHelper.jumpByKey(WeakReference<Context>(from), "live", "" + bob.uid)
        val again = Robolectric.buildActivity(LiveOnActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        try {
            MeTabScreens.runUntil { MeTabScreens.toast() != null }
            assertEquals("You were kicked out of this room", MeTabScreens.toast())
        } finally {
            again.finishActivity()
        }
    }

    @Test
    fun aViewerMadeAManagerGetsTheManagersMenu() {
        val room = use(LiveRoomScreens.annWatches())
        fun menu(): List<MenuType> {
            MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_menu))
            val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
                .findViewById<RecyclerView>(R.id.pw_room_menu_recyclerview)
            return (0 until list.adapter!!.itemCount).map { ((list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).getItem(it) as RoomMenu).type }
        }
        assertFalse(MenuType.TYPE_CLEAR_CHAT in menu())
        assertNull(store.setManager(bob, room, ann))
        MeTabScreens.runUntil { MenuType.TYPE_CLEAR_CHAT in menu() }
        assertTrue(menu().containsAll(listOf(MenuType.TYPE_AUTO_ROLE, MenuType.TYPE_CLEAR_CHAT, MenuType.TYPE_EDIT_ROOM)))
    }

    /** A video live's host gets the anti-block entry once in her menu. */
    @Test
    fun aVideoLiveHostsMenuListsTheAntiBlockEntryOnce() {
        assertEquals(1, VideoLiveRoomMenus().fullMenus.count { it.type == MenuType.TYPE_BLOCK_SET })
    }
}
