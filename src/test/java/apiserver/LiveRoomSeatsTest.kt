package apiserver

import android.view.View
import android.widget.TextView
import app.allelor.apply.AlleLorApplyDialog
import app.allelor.apply.AudioAlleLorApplyDialog
import app.live.dialog.AllelorApplyDialog
import com.mt.http.net.OkHttpClientManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import listener.LianMaiActionListener
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.vlive.room.constants.RoomConstants
import yx.glo.pala.component.vlive.ui.dialogs.allelor.AlleLorState
import rtc.RtcEventListener
import yx.glo.pala.thirds.rtc.RtcType
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager

/**
 * The seats of Bob's voice room (seat 1 is his, in the top bar). Ann takes a free seat with a tap
 * and her device publishes her audio; in a room whose seats are by request, Bob is shown Ann's
 * request and takes it up, and a second request of hers is refused; Ann leaves her seat from her
 * card; Bob's invitation to Cat is not shown to Ann; Ann closes his invitation to her and stays
 * off, and takes up his next one.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomSeatsTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun aViewerTakesAFreeSeatWithATap() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val published = mutableListOf<Int>()
        LiveRoomScreens.allowDevices()
        RtcCallManager.getInstance().addCallback(RtcType.Agora, object : RtcEventListener {
            override fun onAudioPublishStateChanged(channel: String?, oldState: Int, newState: Int, elapsed: Int) {
                published.add(newState)
            }
        })
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            LiveRoomScreens.tapSeat(screen, 3)
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 3 }
            assertEquals(mapOf(3 to ann.uid), store.seats(bob.uid).users)
            // The RTC stand-in's publish state: 3, published.
            MeTabScreens.runUntil { published.lastOrNull() == 3 }
            assertEquals(3, published.lastOrNull())
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun theHostTakesUpARequestForASeat() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        ChatScreens.signIn(bob)
        val screen = LiveRoomScreens.goLive(bob)
        val room = store.liveRoom(bob.uid)!!
        store.seats(bob.uid).free = false
        val ann = ChatScreens.user(store, "Ann", 1)
        try {
            // Ann's device taps a seat: her request goes to Bob's room.
            assertEquals(ApiServer.OK, store.takeSeat(ann, room, 0))
            assertEquals(setOf(ann.uid), store.seats(bob.uid).applies)
            MeTabScreens.runUntil { ShadowDialog.getLatestDialog() is AllelorApplyDialog }
            val request = ShadowDialog.getLatestDialog() as AllelorApplyDialog
            assertEquals("Ann", request.findViewById<TextView>(R.id.tv_user_name).text.toString())
            MeTabScreens.tap(request.findViewById<View>(R.id.allelor_layout))
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 2 }
            assertEquals(mapOf(2 to ann.uid), store.seats(bob.uid).users)
            assertEquals(emptySet<Int>(), store.seats(bob.uid).applies)
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun aSeatedViewerLeavesHerSeatFromHerCard() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        assertEquals(ApiServer.OK, store.takeSeat(ann, room, 4))
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 4 }
            LiveRoomScreens.tapSeat(screen, 4)
            MeTabScreens.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.live_user_item_hang_up) != null }
            MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.live_user_item_hang_up))
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 0 }
            assertEquals(0, LiveRoomScreens.seatOf(screen, ann))
            assertEquals(emptyMap<Int, Int>(), store.seats(bob.uid).users)
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun aViewerClosesTheHostsInvitationToASeatAndTakesUpTheNext() {
        val published = mutableListOf<Int>()
        val party = LiveRoomScreens.annWatches()
        val store = party.store
        val bob = party.bob
        val ann = party.ann
        val screen = party.screen
        RtcCallManager.getInstance().addCallback(RtcType.Agora, object : RtcEventListener {
            override fun onAudioPublishStateChanged(channel: String?, oldState: Int, newState: Int, elapsed: Int) {
                published.add(newState)
            }
        })
        fun invitation() = ShadowDialog.getShownDialogs().filterIsInstance<AudioAlleLorApplyDialog>().lastOrNull { it.isShowing }
        try {
            // Bob invites Cat, who takes it up from her device: Ann's screen shows her seated, and no invitation.
            val cat = ChatScreens.user(store, "Cat", 1)
            assertNull(store.inviteToSeat(bob, party.room, cat))
            assertNull(store.acceptSeat(cat, party.room))
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, cat) == 2 }
            assertEquals(2, LiveRoomScreens.seatOf(screen, cat))
            assertNull(invitation())

            // Bob's device invites Ann; she closes the invitation: nothing is asked of the server.
            assertNull(store.inviteToSeat(bob, party.room, ann))
            MeTabScreens.runUntil { invitation() != null }
            val first = invitation()!!
            assertEquals(screen.getString(R.string.dialog_invite_party), first.findViewById<TextView>(R.id.tv_title).text.toString())
            MeTabScreens.tap(first.findViewById<View>(R.id.dialog_allelor_apply_close))
            MeTabScreens.runUntil { OkHttpClientManager.INSTANCE.mClient.dispatcher.let { it.runningCallsCount() + it.queuedCallsCount() } == 0 }
            assertNull(invitation())
            assertEquals(mapOf(2 to cat.uid), store.seats(bob.uid).users)

            // Invited again, she takes it up: the server seats her and her device publishes her audio.
            assertNull(store.inviteToSeat(bob, party.room, ann))
            MeTabScreens.runUntil { invitation() != null }
            MeTabScreens.tap(invitation()!!.findViewById<View>(R.id.dialog_allelor_apply_btn_audio))
            MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, ann) == 3 && published.lastOrNull() == 3 }
            assertEquals(mapOf(2 to cat.uid, 3 to ann.uid), store.seats(bob.uid).users)
            assertEquals(emptySet<Int>(), store.seats(bob.uid).invites)
            assertEquals(3, published.lastOrNull())
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun theMicDialogsButtonTakesBackAWaitingRequestAndOnlyClosesARefusal() {
        val party = LiveRoomScreens.annWatches()
        val screen = party.screen
        val asked = mutableListOf<String>()
        fun tapButtonOf(state: AlleLorState) {
            val dialog = AlleLorApplyDialog(screen, state, RoomConstants.ApplyType.FREE, 0)
            dialog.setListener(object : LianMaiActionListener {
                override fun applyAlleLor(applyType: RoomConstants.ApplyType?, mode: Int, coverOn: Boolean, videoOn: Boolean) { asked.add("apply") }
                override fun acceptAlleLor(coverOn: Boolean, videoOn: Boolean) { asked.add("accept") }
                override fun cancelAlleLor(uid: String?) { asked.add("cancel") }
            })
            dialog.show()
            MeTabScreens.tap(dialog.findViewById<View>(R.id.dialog_allelor_apply_btn))
        }
        try {
            tapButtonOf(AlleLorState.Refuse)
            assertEquals(emptyList<String>(), asked)
            tapButtonOf(AlleLorState.Wait)
            assertEquals(listOf("cancel"), asked)
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun aSecondRequestForASeatIsRefused() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        store.seats(bob.uid).free = false
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            LiveRoomScreens.tapSeat(screen, 2)
            MeTabScreens.runUntil { store.seats(bob.uid).applies.isNotEmpty() }
            assertEquals(setOf(ann.uid), store.seats(bob.uid).applies)
            LiveRoomScreens.tapSeat(screen, 3)
            MeTabScreens.runUntil { MeTabScreens.toast() == "You have asked for a seat already" }
            assertEquals("You have asked for a seat already", MeTabScreens.toast())
            assertEquals(emptyMap<Int, Int>(), store.seats(bob.uid).users)
        } finally {
            screen.finishActivity()
        }
    }
}
