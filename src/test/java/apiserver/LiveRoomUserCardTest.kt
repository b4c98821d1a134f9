package apiserver

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.NewReportActivity
import yx.glo.pala.component.vlive.seat.adapter.LiveActionAdapter
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity

/**
 * Ann watches Bob's voice room, where Cat says hello. A user's card (the host's face in the top
 * bar, a sender's name in the messages) shows that user as the server holds them; from it Ann
 * follows, reports, chats, sends a gift to that user and mentions her in the room's input; only
 * the host's card of a user offers manage, which opens the room's manager sheet for that user.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomUserCardTest {
    private lateinit var store: Store
    private lateinit var bob: Store.Account
    private lateinit var cat: Store.Account
    private lateinit var ann: Store.Account
    private lateinit var screen: LiveOnActivity

    private fun enterBobsRoom(coins: Int) {
        store = ApiServer.start().store()
        bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        cat = ChatScreens.user(store, "Cat", 2)
        ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = coins
        ChatScreens.signIn(ann)
        screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        store.roomText(cat, room, "Hello")
        MeTabScreens.runUntil { LiveRoomScreens.messages(screen).contains("Hello") }
    }

    @After
    fun tearDown() {
        if (::screen.isInitialized) screen.finishActivity()
        ApiServer.stop()
    }

    /** The card opened by [tap], once it shows the user named [name]. */
    private fun card(name: String, tap: () -> Unit): Dialog {
        tap()
        val card = ShadowDialog.getLatestDialog()
        val nickname = card.findViewById<TextView>(R.id.live_user_nickname)
        MeTabScreens.runUntil { nickname.text.toString() == name }
        assertEquals(name, nickname.text.toString())
        assertTrue(nickname.isShown)
        return card
    }

    private fun hostFace() = assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.master_face_view)))

    private fun catsName() = LiveRoomScreens.tapSender(screen, "Cat")

    @Test
    fun cardShowsTheUserAndFollowsReportsAndChats() {
        enterBobsRoom(0)
        cat.follows.add(bob.uid)
        var card = card("Bob", ::hostFace)
        assertEquals("" + bob.uid, card.findViewById<TextView>(R.id.live_user_numid).text.toString())
        assertEquals("1", card.findViewById<TextView>(R.id.live_user_flowers).text.toString())
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.icon_follow_layout)))
        MeTabScreens.runUntil { card.findViewById<TextView>(R.id.live_user_flowers).text.toString() == "2" }
        assertTrue(bob.uid in ann.follows)
        assertEquals(2, store.fans(bob.uid))

        card = card("Cat", ::catsName)
        assertEquals("" + cat.uid, card.findViewById<TextView>(R.id.live_user_numid).text.toString())
        assertFalse("only the host manages", card.findViewById<View>(R.id.live_user_manage).isShown)
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.live_user_report)))
        assertEquals("" + cat.uid, ChatScreens.started(NewReportActivity::class.java)?.getStringExtra("touid"))
        card = card("Cat", ::catsName)
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.live_user_chat)))
        assertNotNull(ChatScreens.started(P2PMessageActivity::class.java))
    }

    @Test
    fun cardsGiftGoesToThatUser() {
        enterBobsRoom(15)
        val card = card("Cat", ::catsName)
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.ll_send_gift)))
        val panel = ShadowDialog.getLatestDialog()
        MeTabScreens.runUntil { panel.findViewById<View>(R.id.item_gift_item1)?.isShown == true }
        assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
        assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
        MeTabScreens.runUntil { cat.beans > 0 }
        assertEquals(10, cat.beans)
        assertEquals(0, bob.beans)
        assertEquals(5, ann.coins)
    }

    /** Cat on a seat: her card's gift picks her; the room's gift button after it picks the host alone. */
    @Test
    fun theGiftButtonAfterASeatedUsersCardGiftPicksTheHostAlone() {
        store = ApiServer.start().store()
        bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        cat = ChatScreens.user(store, "Cat", 2)
        assertEquals(ApiServer.OK, store.takeSeat(cat, room, 4))
        ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = 15
        ChatScreens.signIn(ann)
        screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        MeTabScreens.runUntil { LiveRoomScreens.seatOf(screen, cat) == 4 }
        val card = card("Cat") { LiveRoomScreens.tapSeat(screen, 4) }
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.ll_send_gift)))
        val panel = ShadowDialog.getLatestDialog()
        MeTabScreens.runUntil { panel.findViewById<View>(R.id.item_gift_item1)?.isShown == true }
        panel.cancel()

        assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_gift)))
        MeTabScreens.runUntil { panel.findViewById<View>(R.id.item_gift_item1)?.isShown == true }
        assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
        assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
        MeTabScreens.runUntil { bob.beans > 0 }
        assertEquals(10, bob.beans)
        assertEquals(0, cat.beans)
        assertEquals(5, ann.coins)
    }

    @Test
    fun cardsAtOpensTheInputWithTheName() {
        enterBobsRoom(0)
        val card = card("Bob", ::hostFace)
        assertTrue(MeTabScreens.tap(card.findViewById<View>(R.id.live_user_ata)))
        val input = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("@Bob ", input.findViewById<EditText>(R.id.live_conversation_send_input).text.toString())
    }

    @Test
    fun theHostsCardOfAViewerOpensHerManagerSheet() {
        store = ApiServer.start().store()
        bob = ChatScreens.user(store, "Bob", 2)
        cat = ChatScreens.user(store, "Cat", 2)
        ChatScreens.signIn(bob)
        screen = LiveRoomScreens.goLive(bob)
        store.roomText(cat, store.liveRoom(bob.uid), "Hello")
        MeTabScreens.runUntil { LiveRoomScreens.messages(screen).contains("Hello") }
        val manage = card("Cat", ::catsName).findViewById<View>(R.id.live_user_manage)
        assertTrue(MeTabScreens.tap(manage))
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        val actions = (sheet.adapter as LiveActionAdapter).data.map { it.title }
        assertTrue(actions.toString(), screen.getString(R.string.set_manager) in actions && screen.getString(R.string.kick_out_room) in actions)
    }
}
