package apiserver

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.runUntil
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import yx.glo.pala.R
import yx.glo.pala.component.home.dialog.SignInNewDialog
import yx.glo.pala.component.home.dialog.SignInNewResultDialog
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity

/**
 * The home screen shows Ann the server's seven sign-in days; signing in gives day 1's match card,
 * shown in the result and held in her bag. Started again the same day, the dialog's button is off
 * and today's row, tapped, is refused by the server with its message. In a chat, the gift panel's
 * bag shows the match card, which opens the match screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignInBagTest {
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

    private inline fun <reified T : Dialog> shown(): List<T> = ShadowDialog.getShownDialogs().filterIsInstance<T>()

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun signInOnceADayFillsTheBagAndItsMatchCardOpensTheMatchScreen() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 1)
        ann.birthday = "1999-01-01"
        val bob = ChatScreens.user(store, "Bob", 2)
        store.markGuideShown(ann.uid)
        ChatScreens.signIn(ann)

        MeTabScreens.openMeTab()
        runUntil { shown<SignInNewDialog>().isNotEmpty() }
        val sign = shown<SignInNewDialog>().single()
        assertEquals("Day 1", sign.findViewById<TextView>(R.id.dialogDailyDay1T).text.toString())
        assertEquals("Day 7", sign.findViewById<TextView>(R.id.dialogDailyDay7T).text.toString())
        assertEquals(7, sign.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        MeTabScreens.tap(sign.findViewById<View>(R.id.dialogDailyBt))
        runUntil { shown<SignInNewResultDialog>().isNotEmpty() }
        val rewards = shown<SignInNewResultDialog>().single().findViewById<RecyclerView>(R.id.dialogDailyRv).adapter
            as BaseQuickAdapter<NewRewardResponse.CombinedReward, *>
        assertEquals(listOf("Match card"), rewards.data.map { it.desc })
        assertEquals(1, store.signIns(ann).size)
        assertEquals(1, store.inBag(ann, 100))

        // Started again the same day.
        MeTabScreens.openMeTab()
        runUntil { shown<SignInNewDialog>().size == 2 }
        val again = shown<SignInNewDialog>().last()
        assertFalse(again.findViewById<View>(R.id.dialogDailyBt).isEnabled)
        val days = again.findViewById<RecyclerView>(R.id.recyclerView)
        days.measure(0, 0)
        days.layout(0, 0, 1000, 2000)
        ShadowToast.reset()
        MeTabScreens.tap(days.findViewHolderForAdapterPosition(0)!!.itemView)
        runUntil { MeTabScreens.toast() != null }
        assertEquals("You have signed in today already", MeTabScreens.toast())
        assertEquals(1, store.signIns(ann).size)
        assertEquals(1, store.inBag(ann, 100))

        // The match card, in the bag of the chat's gift panel.
        val chat = ChatScreens.openChat(bob)
        assertTrue(MeTabScreens.tap(chat.findViewById<View>(R.id.im_bottom_gift_btn)))
        val panel = ShadowDialog.getLatestDialog()
        val bagTab = panel.findViewById<View>(R.id.dialog_gift_tab)
        val pages = panel.findViewById<RecyclerView>(R.id.dialog_gift_rv)
        var card: View? = null
        runUntil {
            find(bagTab, chat.getString(R.string.package_str))?.let { MeTabScreens.tap(it) }
            card = pages.adapter?.let { pages.findViewHolderForAdapterPosition(it.itemCount - 1) }?.itemView
                ?.findViewById(R.id.item_gift_item1)
            card?.let { find(it, "Match card") != null && it.isShown && it.height > 0 } == true
        }
        assertNotNull("the bag shows the match card", card)
        MeTabScreens.tap(card!!)
        MeTabScreens.tap(card!!)
        var match: Intent? = null
        runUntil { match = match ?: ChatScreens.started(MissionMatchActivity::class.java); match != null }
        assertNotNull(match)
    }
}
