package apiserver

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pala.component.newpay.AppPayDialogActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.avchat.AgoraAVChatActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

/**
 * Ann (a man's account here) taps the home match tab's video-match button. The match screen shows
 * the server's texts and asks to match; Bea, matching on her phone (played by the Store), is
 * paired with him and the server's tip opens the call screen with her; a filter card picked on the
 * tab starts the same match and its price is paid once it brings one. Leaving the match screen
 * takes him out of matching; with too few coins the app opens its pay screen.
 */
@RunWith(RobolectricTestRunner::class)
class QuickMatchTest {
    private lateinit var server: ApiServer
    private lateinit var store: Store
    private lateinit var ann: Store.Account
    private lateinit var bea: Store.Account

    @Before
    fun setUp() {
        server = ApiServer.start()
        store = server.store()
        bea = ChatScreens.user(store, "Bea", 2)
        ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        AgoraAVChatManager.getInstance().reset()
        ApiServer.stop()
    }

    /** Ann taps a button of the home screen's match tab. */
    private fun tapOnHome(id: Int) {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MeTabScreens.runUntil { home.findViewById<View>(id) != null }
        MeTabScreens.tap(home.findViewById<View>(id))
    }

    /** Ann taps the match tab's video-match button; the match screen it starts. */
    private fun tapVideoMatch(): ActivityController<MissionMatchActivity> {
        tapOnHome(R.id.ll_head_video)
        return matchScreen()
    }

    private fun matchScreen(): ActivityController<MissionMatchActivity> {
        var intent: Intent? = null
        MeTabScreens.runUntil { ChatScreens.started(MissionMatchActivity::class.java).also { intent = it } != null }
        return Robolectric.buildActivity(MissionMatchActivity::class.java, intent).setup()
    }

    private fun shows(screen: MissionMatchActivity, text: String) = listOf(R.id.mission_bubble1, R.id.mission_bubble2,
        R.id.mission_bubble3, R.id.mission_bubble4, R.id.mission_bubble5, R.id.mission_bubble6)
        .any { screen.findViewById<TextView>(it).text.toString() == text }

    @Test
    fun aWomanMatchingIsPairedAndTheCallOpens() {
        ann.coins = 100
        val screen = tapVideoMatch().get()
        // Bea starts matching once the screen shows its first text: a match that came earlier
        // would close the screen before its texts arrive.
        MeTabScreens.runUntil { shows(screen, store.matchTexts[0]) }
        assertTrue(shows(screen, store.matchTexts[0]))
        synchronized(store) { store.startMatching(bea) }
        val call = MeTabScreens.next(AgoraAVChatActivity::class.java)
        assertEquals("" + bea.uid, AgoraAVChatManager.getInstance().peerUid)
        assertTrue(screen.isFinishing)
        assertFalse(call.isFinishing)
        assertFalse(store.isMatching(ann) || store.isMatching(bea))
    }

    @Test
    fun aFilterCardStartsTheMatchAndIsPaidWhenItBringsOne() {
        ann.coins = 200
        synchronized(store) { store.startMatching(bea) }
        tapOnHome(R.id.home_match_filter_card)
        val dialog = ShadowDialog.getLatestDialog()
        val cards = dialog.findViewById<RecyclerView>(R.id.dialog_filter_card_rv)
        MeTabScreens.runUntil { (cards.adapter?.itemCount ?: 0) == store.matchCards.size }
        cards.measure(0, 0)
        cards.layout(0, 0, 1080, 2000)
        MeTabScreens.tap(cards.getChildAt(1).findViewById<View>(R.id.item_filter_card_bt))
        MeTabScreens.tap(dialog.findViewById<View>(R.id.dialog_filter_card_bt))
        val screen = matchScreen().get()
        assertEquals(store.matchCards[1].subtitle, screen.findViewById<TextView>(R.id.mission_filter_card_tips).text.toString())
        MeTabScreens.next(AgoraAVChatActivity::class.java)
        assertEquals("" + bea.uid, AgoraAVChatManager.getInstance().peerUid)
        assertEquals(200 - store.matchCards[1].price, ann.coins)
    }

    @Test
    fun leavingBeforeAMatchTellsTheServer() {
        ann.coins = 100
        val match = tapVideoMatch()
        MeTabScreens.runUntil { store.isMatching(ann) }
        assertTrue(store.isMatching(ann))
        MeTabScreens.tap(match.get().findViewById<View>(R.id.mission_stop))
        match.pause().stop().destroy()
        MeTabScreens.runUntil { !store.isMatching(ann) }
        assertFalse(store.isMatching(ann))
    }

    @Test
    fun tooFewCoinsOpensThePayScreen() {
        ann.coins = 10
        synchronized(store) { store.startMatching(bea) }
        val match = tapVideoMatch()
        MeTabScreens.next(AppPayDialogActivity::class.java)
        assertTrue(match.get().isFinishing)
        assertTrue(store.isMatching(bea))
        assertTrue(store.calls().isEmpty())
    }
}
