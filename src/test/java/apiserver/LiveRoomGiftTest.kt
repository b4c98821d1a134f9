package apiserver

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.pala.component.newpay.AppPayDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R

/**
 * Ann, with 15 coins, is in Bob's live room. The room's gift button opens the gift panel with Bob
 * picked; a Rose (10 coins) tapped and tapped again is sent: its price leaves Ann's coins (the
 * panel shows the 5 left), Bob is credited, and the room shows the gift (its frame and its line in the messages). A second Rose,
 * with 5 coins left, is refused and the app opens its recharge prompt.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun giftSentInTheRoomWithAndWithoutEnoughCoins() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ann.coins = 15
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            assertTrue(screen.findViewById<View>(R.id.room_main_gift).performClick())
            val panel = ShadowDialog.getLatestDialog()
            val coins = panel.findViewById<TextView>(R.id.coin_num)
            MeTabScreens.runUntil { coins.text.toString() == "15" && panel.findViewById<View>(R.id.item_gift_item1)?.isShown == true }
            val rose = panel.findViewById<View>(R.id.item_gift_item1)
            assertEquals("Rose", rose.findViewById<TextView>(R.id.dialog_gift_item_name).text.toString())

            assertTrue(rose.performClick())
            assertTrue(panel.findViewById<View>(R.id.item_gift_item1).performClick())
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isNotEmpty() }
            assertEquals(listOf("Ann sent Rose x1"), LiveRoomScreens.messages(screen))
            assertEquals(5, ann.coins)
            assertEquals(10, bob.beans)
            // The panel shows the coins the server answered.
            MeTabScreens.runUntil { coins.text.toString() == "5" }
            assertEquals("5", coins.text.toString())
            val frame = screen.findViewById<View>(R.id.live_room_gift1)
            assertEquals("Ann", frame.findViewById<TextView>(R.id.gift_from_nickname).text.toString())

            // Too few coins: nothing is taken and the recharge prompt opens.
            assertNull(ChatScreens.started(AppPayDialogActivity::class.java))
            assertTrue(panel.findViewById<View>(R.id.item_gift_item1).performClick())
            var recharge: Intent? = null
            MeTabScreens.runUntil { recharge = ChatScreens.started(AppPayDialogActivity::class.java); recharge != null }
            assertNotNull(recharge)
            assertEquals(5, ann.coins)
            assertEquals(10, bob.beans)
            assertEquals(1, LiveRoomScreens.messages(screen).size)
        } finally {
            screen.finishActivity()
        }
    }
}
