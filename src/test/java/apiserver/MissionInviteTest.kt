package apiserver

import android.Manifest
import android.view.View
import android.widget.TextView
import apiserver.ChatScreens.runUntil
import avchat.dialog.GirlInviteDialog
import maledialog.MissionAcceptDialog
import mission.dialog.MissionDiscoverDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.avchat.AgoraAVChatActivity
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity

/**
 * Bob asks for a video chat and the server invites Eve (the IM system tip 218): her invite dialog
 * shows what the server's mission pays; she refuses the first, which the server holds, and accepts
 * the second, which the server holds and which goes on to the call check and the call screen. An
 * invite a man lets run out ends in the discover dialog, whose button opens the match screen.
 */
@RunWith(RobolectricTestRunner::class)
class MissionInviteTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private inline fun <reified T> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { (it as android.app.Dialog).isShowing }

    @Test
    fun womanRefusesOneInviteAndAcceptsAnother() {
        val store = server.store()
        val bob = ChatScreens.user(store, "Bob", 1)
        val eve = ChatScreens.user(store, "Eve", 2)
        // The call check takes a minute's price from the caller.
        eve.coins = 100
        ChatScreens.signIn(eve)
        ChatScreens.openChat(bob)

        val first = store.inviteMission(bob, eve)
        runUntil { shown<GirlInviteDialog>() != null }
        val invite = shown<GirlInviteDialog>()!!
        assertEquals("60", invite.findViewById<TextView>(R.id.dialog_avchat_invite_girl_income).text.toString())
        MeTabScreens.tap(invite.findViewById<View>(R.id.dialog_avchat_invite_income_refuse))
        runUntil { first.reply.isNotEmpty() && first.state != "invited" }
        assertEquals("refused", first.state)
        assertEquals("refuse", first.reply)

        val second = store.inviteMission(bob, eve)
        runUntil { shown<GirlInviteDialog>() != null }
        MeTabScreens.tap(shown<GirlInviteDialog>()!!.findViewById<View>(R.id.dialog_avchat_invite_income_accept))
        var callScreen: android.content.Intent? = null
        runUntil { callScreen = callScreen ?: ChatScreens.started(AgoraAVChatActivity::class.java); callScreen != null }
        assertNotNull(callScreen)
        assertEquals("accepted", second.state)
        val call = store.calls().single()
        assertEquals(eve.uid, call.caller)
        assertEquals(bob.uid, call.callee)
    }

    @Test
    fun anInviteLeftToRunOutShowsTheDiscoverDialog() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 1)
        val eve = ChatScreens.user(store, "Eve", 2)
        store.missionTimeout = 3
        ChatScreens.signIn(ann)
        ChatScreens.openChat(eve)

        val mission = store.inviteMission(eve, ann)
        runUntil { shown<MissionAcceptDialog>() != null }
        runUntil { shown<MissionDiscoverDialog>() != null }
        val discover = shown<MissionDiscoverDialog>()
        assertNotNull(discover)
        runUntil { mission.state != "invited" && mission.reply.isNotEmpty() }
        assertEquals("missed", mission.state)
        assertEquals("jump", mission.reply)

        MeTabScreens.tap(discover!!.findViewById<View>(R.id.dialogAction))
        assertTrue(ChatScreens.started(MissionMatchActivity::class.java) != null)
    }
}
