package apiserver

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.dialog.EffectSettingsDialog
import app.share.ShareDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.im.LiveImBottomDrawerLayout
import com.netease.nimlib.sdk.msg.model.RecentContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager

/**
 * The live room's menu: each item does its work, through the room screen against the server.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomMenuTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** Ann, a viewer, opens the message board (her chats), the room's share (its link) and the effect settings. */
    @Test
    fun boardShareAndEffectsOpenFromAViewersMenu() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        store.notice(ann, "Welcome to the app")
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            LiveRoomScreens.tapMenu(screen, R.string.party_tools_chat)
            val drawer = screen.findViewById<LiveImBottomDrawerLayout>(R.id.room_main_im)
            assertTrue(drawer.isOpen)
            // Her chats: the notice's among them.
            MeTabScreens.runUntil { "10000" in chats(drawer) }

            MeTabScreens.runUntil { LiveRoomManager.getInstance().shareInfo != null }
            LiveRoomScreens.tapMenu(screen, R.string.live_share)
            val share = ShadowDialog.getLatestDialog() as ShareDialog
            assertTrue(share.findViewById<View>(R.id.ll_copy_url).performClick())
            val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("Bob's party is live: " + ApiServer.get().url() + "/live/room/" + bob.uid,
                clipboard.primaryClip!!.getItemAt(0).text.toString())

            LiveRoomScreens.tapMenu(screen, R.string.effect_block_title)
            assertTrue(ShadowDialog.getLatestDialog() is EffectSettingsDialog && ShadowDialog.getLatestDialog().isShowing)
        } finally {
            screen.finishActivity()
        }
    }

    private fun chats(drawer: View): List<String> {
        val list = drawer.findViewById<RecyclerView>(R.id.lvMessages) ?: return listOf()
        return (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as RecentContact).contactId }
    }

    /** Bob turns his speaker off from his room's menu: the server holds his mic off. */
    @Test
    fun theHostsSpeakerIsHeldByTheServer() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        ChatScreens.signIn(bob)
        val screen = LiveRoomScreens.goLive(bob)
        try {
            LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_sheet_title_speaker)
            MeTabScreens.runUntil { store.mcControl(bob.uid, "audio") != null }
            assertEquals(0, store.mcControl(bob.uid, "audio"))
            MeTabScreens.runUntil { MeTabScreens.toast() == screen.getString(R.string.live_room_permission_turn_off) }
        } finally {
            screen.finishActivity()
        }
    }

    /** Bob clears his room's messages from its menu; a viewer's room is cleared by the host too. */
    @Test
    fun clearChatEmptiesTheHostsRoom() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(bob)
        val screen = LiveRoomScreens.goLive(bob)
        try {
            store.roomText(ann, store.liveRoom(bob.uid), "Hi Bob")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isNotEmpty() }
            LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_clear_chart)
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isEmpty() }
        } finally {
            screen.finishActivity()
        }
    }

    @Test
    fun theHostClearsAViewersRoom() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            store.roomText(bob, room, "Hi Ann")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isNotEmpty() }
            store.emptyRoomMessages(bob, room)
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isEmpty() }
        } finally {
            screen.finishActivity()
        }
    }
}
