package apiserver

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.ImStore
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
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
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager
import yx.glo.pala.component.vlive.helper.RoomMsgHandler
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher.LiveRoomMsgType
import yx.glo.pala.data.bean.http.GetGiftListResponse
import yx.glo.pala.data.bean.http.chatroom.MsgBody

/**
 * Ann, with 15 coins, is in Bob's live room. The room's gift button opens the gift panel with Bob
 * picked; a Rose (10 coins) tapped and tapped again is sent: its price leaves Ann's coins (the
 * panel shows the 5 left), Bob is credited, and the room shows the gift (its frame and its line in the messages). A second Rose,
 * with 5 coins left, is refused and the app opens its recharge prompt. A Rose from Ann's bag (the
 * panel's bag tab) leaves her bag, not her coins; the panel's count falls and Bob gets its beans;
 * her bag holding no more, the next is refused with the server's text.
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
            assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_gift)))
            val panel = ShadowDialog.getLatestDialog()
            val coins = panel.findViewById<TextView>(R.id.coin_num)
            MeTabScreens.runUntil { coins.text.toString() == "15" && panel.findViewById<View>(R.id.item_gift_item1)?.isShown == true }
            val rose = panel.findViewById<View>(R.id.item_gift_item1)
            assertEquals("Rose", rose.findViewById<TextView>(R.id.dialog_gift_item_name).text.toString())

            assertTrue(MeTabScreens.tap(rose))
            assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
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
            assertTrue(MeTabScreens.tap(panel.findViewById<View>(R.id.item_gift_item1)))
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

    @Test
    fun giftSentFromTheBagInTheRoomWhileTheBagHoldsIt() {
        val party = LiveRoomScreens.annWatches { store, ann -> store.toBag(ann, 1, 1) }
        val screen = party.screen
        fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        try {
            assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_gift)))
            val panel = ShadowDialog.getLatestDialog()
            val pages = panel.findViewById<RecyclerView>(R.id.dialog_gift_rv)
            fun bagRose() = pages.adapter?.let { pages.findViewHolderForAdapterPosition(it.itemCount - 1) }?.itemView
                ?.findViewById<View>(R.id.item_gift_item1)
            fun count() = bagRose()?.findViewById<TextView>(R.id.dialog_gift_item_tag)?.text?.toString()
            // The count of the bag's Rose the panel holds (drawn as "×1"; a running combo redraws it when it ends).
            fun held() = (pages.adapter as BaseQuickAdapter<GetGiftListResponse.Giftlist, *>).data.last().list.single().num
            // A tap redraws the pages: the next waits for them.
            fun tapRose() {
                MeTabScreens.runUntil { bagRose() != null }
                assertTrue(MeTabScreens.tap(bagRose()!!))
            }
            MeTabScreens.runUntil {
                find(panel.findViewById(R.id.dialog_gift_tab), screen.getString(R.string.package_str))?.let { MeTabScreens.tap(it) }
                count() == "×1"
            }
            assertEquals("Rose", bagRose()!!.findViewById<TextView>(R.id.dialog_gift_item_name).text.toString())

            tapRose()
            tapRose()
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isNotEmpty() && held() == 0 }
            assertEquals(listOf("Ann sent Rose x1"), LiveRoomScreens.messages(screen))
            assertEquals(0, held())
            assertEquals(0, party.store.inBag(party.ann, 1))
            assertEquals(0, party.ann.coins)
            assertEquals(10, party.bob.beans)

            // The bag holds no more: the server refuses, with its text.
            tapRose()
            MeTabScreens.runUntil { MeTabScreens.toast() == "the bag holds no such gift" }
            assertEquals("the bag holds no such gift", MeTabScreens.toast())
            assertEquals(10, party.bob.beans)
            assertEquals(1, LiveRoomScreens.messages(screen).size)
        } finally {
            screen.finishActivity()
        }
    }

    /** A gift line whose gift id is empty still shows in the room's messages. */
    @Test
    fun aGiftLineWithAnEmptyGiftIdShowsInTheRoom() {
        val party = LiveRoomScreens.annWatches()
        try {
            val line = mapOf("uid" to "" + party.bob.uid, "nickname" to "Bob", "msg" to "Bob sent a gift", "gift_id" to "",
                "is_magic" to 0)
            ImStore.get().postToRoom("" + party.room.host, "" + party.bob.uid, "Bob", MsgTypeEnum.custom, null,
                mapOf("type" to LiveRoomMsgType.GIFT_AGGREGATE_MESSAGE.id, "_timestamp" to System.currentTimeMillis(),
                    "_ignore_uid" to 0, "data" to line), null)
            MeTabScreens.runUntil { LiveRoomScreens.messages(party.screen).isNotEmpty() }
            assertEquals(listOf("Bob sent a gift"), LiveRoomScreens.messages(party.screen))
        } finally {
            party.screen.finishActivity()
        }
    }

    /** A room message of type 65 reaches the room as the top list's refresh, the type its dispatcher handles. */
    @Test
    fun aTopListRefreshReachesTheRoomAsOne() {
        val party = LiveRoomScreens.annWatches()
        try {
            val seen = mutableListOf<LiveRoomMsgType?>()
            val watcher = object : RoomMsgHandler {
                override fun getObserSeqId() = 165
                override fun onHandleMsg(msg: MsgBody<*>?, type: LiveRoomMsgType?) = false.also { seen.add(type) }
            }
            LiveRoomChatManager.getInstance().presenter.dispatchAction(watcher)
            ImStore.get().postToRoom("" + party.room.host, "" + party.bob.uid, "Bob", MsgTypeEnum.custom, null,
                mapOf("type" to 65, "_timestamp" to System.currentTimeMillis(), "_ignore_uid" to 0,
                    "data" to mapOf("online_num" to 3)), null)
            MeTabScreens.runUntil { seen.isNotEmpty() }
            assertEquals(listOf(LiveRoomMsgType.LIVE_MEMBER_TOP_REFRESH), seen)
        } finally {
            party.screen.finishActivity()
        }
    }
}
