package apiserver

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.live.dialog.EffectSettingsDialog
import app.share.ShareDialog
import live.room.manager.LiveRoomManagerDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.im.LiveImBottomDrawerLayout
import com.common.other.vlive.LiveRoomTopLayout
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
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity

/**
 * The live room's menu: each item does its work, through the room screen against the server.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomMenuTest {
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

    /** Ann, a viewer, opens the message board (her chats), the room's share (its link) and the effect settings. */
    @Test
    fun boardShareAndEffectsOpenFromAViewersMenu() {
        use(LiveRoomScreens.annWatches { store, ann -> store.notice(ann, "Welcome to the app") })
        LiveRoomScreens.tapMenu(screen, R.string.party_tools_chat)
        val drawer = screen.findViewById<LiveImBottomDrawerLayout>(R.id.room_main_im)
        assertTrue(drawer.isOpen)
        // Her chats: the notice's among them.
        MeTabScreens.runUntil { "10000" in chats(drawer) }
        assertTrue(chats(drawer).toString(), "10000" in chats(drawer))

        MeTabScreens.runUntil { LiveRoomManager.getInstance().shareInfo != null }
        LiveRoomScreens.tapMenu(screen, R.string.live_share)
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        assertTrue(MeTabScreens.tap(share.findViewById<View>(R.id.ll_copy_url)))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Bob's party is live: " + ApiServer.get().url() + "/live/room/" + bob.uid,
            clipboard.primaryClip!!.getItemAt(0).text.toString())

        LiveRoomScreens.tapMenu(screen, R.string.effect_block_title)
        assertTrue(ShadowDialog.getLatestDialog() is EffectSettingsDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    private fun chats(drawer: View): List<String> {
        val list = drawer.findViewById<RecyclerView>(R.id.lvMessages) ?: return listOf()
        return (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as RecentContact).contactId }
    }

    /**
     * Bob turns his speaker off and his room's free seats off from his room's menu: the server
     * holds his mic off and the seats by request.
     */
    @Test
    fun theHostsSpeakerAndFreeSeatsAreHeldByTheServer() {
        use(LiveRoomScreens.bobHosts())
        LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_sheet_title_speaker)
        MeTabScreens.runUntil { store.mcControl(bob.uid, "audio") != null }
        assertEquals(0, store.mcControl(bob.uid, "audio"))
        MeTabScreens.runUntil { MeTabScreens.toast() == screen.getString(R.string.live_room_permission_turn_off) }
        assertEquals(screen.getString(R.string.live_room_permission_turn_off), MeTabScreens.toast())

        MeTabScreens.runUntil { LiveRoomManager.getInstance().roomBaseInfo?.is_free_on_wheat == 1 }
        assertEquals(1, LiveRoomManager.getInstance().roomBaseInfo.is_free_on_wheat)
        LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_auto_role)
        MeTabScreens.runUntil { LiveRoomManager.getInstance().roomBaseInfo.is_free_on_wheat == 0 }
        assertEquals(false, store.seats(bob.uid).free)
    }

    /** Bob's manage lists his room's managers from the server; he removes Ann, and the server no longer holds her. */
    @Test
    fun theHostRemovesAManager() {
        use(LiveRoomScreens.bobHosts())
        synchronized(store) { store.seats(bob.uid).managers.add(ann.uid) }
        LiveRoomScreens.tapMenu(screen, R.string.lvie_room_tool_action_sheet_titile_apply)
        val dialog = ShadowDialog.getLatestDialog() as LiveRoomManagerDialog
        var managers: RecyclerView? = null
        MeTabScreens.runUntil {
            dialog.window!!.decorView.measure(0, 0)
            dialog.window!!.decorView.layout(0, 0, 1080, 2000)
            managers = dialog.findViewById(R.id.live_room_manage_listview)
            managers?.adapter?.itemCount == 1
        }
        managers!!.measure(0, 0)
        managers!!.layout(0, 0, 1080, 2000)
        val row = managers!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ann", row.findViewById<TextView>(R.id.live_manage_list_item_name).text.toString())
        assertTrue(MeTabScreens.tap(row.findViewById<View>(R.id.live_manage_list_item_remove)))
        assertTrue(MeTabScreens.tap(button(ShadowDialog.getLatestDialog().window!!.decorView, screen.getString(R.string.ok))!!))
        MeTabScreens.runUntil { managers!!.adapter!!.itemCount == 0 }
        assertTrue(store.seats(bob.uid).managers.isEmpty())
    }

    /** Bob clears his room's messages from its menu; a viewer's room is cleared by the host too. */
    @Test
    fun clearChatEmptiesTheHostsRoom() {
        use(LiveRoomScreens.bobHosts())
        store.roomText(ann, store.liveRoom(bob.uid), "Hi Bob")
        MeTabScreens.runUntil { "Hi Bob" in LiveRoomScreens.messages(screen) }
        assertTrue("Hi Bob" in LiveRoomScreens.messages(screen))
        LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_clear_chart)
        MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isEmpty() }
        assertEquals(listOf<String>(), LiveRoomScreens.messages(screen))
    }

    @Test
    fun theHostClearsAViewersRoom() {
        val room = use(LiveRoomScreens.annWatches())
        store.roomText(bob, room, "Hi Ann")
        MeTabScreens.runUntil { "Hi Ann" in LiveRoomScreens.messages(screen) }
        assertTrue("Hi Ann" in LiveRoomScreens.messages(screen))
        store.emptyRoomMessages(bob, room)
        MeTabScreens.runUntil { LiveRoomScreens.messages(screen).isEmpty() }
        assertEquals(listOf<String>(), LiveRoomScreens.messages(screen))
    }

    /**
     * Bob taps his room's name: an empty name is not sent; a new one renames the room (the server
     * and the top bar). The menu's edit room opens the room's name and announcement, which he sets.
     */
    @Test
    fun theHostRenamesTheRoomAndSetsItsAnnouncement() {
        use(LiveRoomScreens.bobHosts())
        val room = store.liveRoom(bob.uid)
        val title = screen.findViewById<LiveRoomTopLayout>(R.id.live_room_top).topLayout.audioViewBinding.tvRoomTitle
        MeTabScreens.runUntil { title.text.toString() == room.name }
        assertTrue(MeTabScreens.tap(title))
        val nameDialog = dialog(screen, "LiveEditRoomDialog")
        val name = nameDialog.requireView().findViewById<EditText>(R.id.et_name)
        name.setText("")
        assertTrue(MeTabScreens.tap(nameDialog.requireView().findViewById<View>(R.id.bt_save)))
        assertTrue(nameDialog.isAdded)
        name.setText("Bob's new room")
        assertTrue(MeTabScreens.tap(nameDialog.requireView().findViewById<View>(R.id.bt_save)))
        MeTabScreens.runUntil { title.text.toString() == "Bob's new room" }
        assertEquals("Bob's new room", room.name)

        LiveRoomScreens.tapMenu(screen, R.string.live_room_tool_action_edit_room)
        val edit = dialog(screen, "RoomAnnounceDialog")
        assertEquals("Bob's new room", edit.requireView().findViewById<TextView>(R.id.room_name).text.toString())
        assertTrue(MeTabScreens.tap(edit.requireView().findViewById<View>(R.id.room_adv)))
        val adv = dialog(screen, "LiveEditRoomAdvDialog")
        adv.requireView().findViewById<EditText>(R.id.et_title).setText("Tonight")
        adv.requireView().findViewById<EditText>(R.id.et_content).setText("Songs at nine")
        assertTrue(MeTabScreens.tap(adv.requireView().findViewById<View>(R.id.bt_save)))
        MeTabScreens.runUntil { store.announcement(bob.uid).content.isNotEmpty() }
        assertEquals("Tonight", store.announcement(bob.uid).title)
        assertEquals("Songs at nine", store.announcement(bob.uid).content)
    }

    private fun button(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it), text) }
        else -> null
    }

    private fun dialog(screen: androidx.fragment.app.FragmentActivity, tag: String): DialogFragment {
        var found: DialogFragment? = null
        MeTabScreens.runUntil {
            found = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
            found?.view != null
        }
        return found!!
    }
}
