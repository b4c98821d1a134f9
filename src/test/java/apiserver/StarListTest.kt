package apiserver

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.find.star.FindStartGirlActivity
import yx.glo.pala.component.find.star.meet.MeetAdapter
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.EmailLoginActivity

/**
 * A man without VIP, signed in by e-mail (so the start-up config brings the star list's free
 * uses), opens the star list from the home screen and finds a woman the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class StarListTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    @Test
    fun aManOpensTheStarListAndSeesAWoman() {
        val eve = synchronized(server.store()) { server.store().create() }
        eve.nickname = "Eve"
        eve.sex = 2
        eve.birthday = "2000-05-01"

        val stars = openStarsAsBob()
        runUntil { stars.findViewById<TextView>(R.id.item_meet_name) != null }
        assertEquals("Eve", stars.findViewById<TextView>(R.id.item_meet_name).text.toString())
        assertEquals(eve.age().toString(), stars.findViewById<TextView>(R.id.item_meet_age).text.toString())
        assertEquals("Stars", stars.findViewById<TextView>(R.id.meet_title).text.toString())
    }

    @Test
    fun aFollowedCardBoundAgainKeepsItsFollowButtonHidden() {
        synchronized(server.store()) { server.store().create() }.apply { nickname = "Eve"; sex = 2; birthday = "2000-05-01" }
        val list = openStarsAsBob().findViewById<RecyclerView>(R.id.meet_viewpager2)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        MeTabScreens.tap(card.getView(R.id.item_meet_follow2))
        runUntil { card.getView<View>(R.id.item_meet_follow2).visibility == View.GONE }
        (list.adapter as MeetAdapter).bindViewHolder(card, 0)
        assertEquals(View.GONE, card.getView<View>(R.id.item_meet_follow2).visibility)
    }

    @Test
    fun aCardShownAgainForAWomanWithMorePhotosPagesToHerThirdPhoto() {
        val card = cardShownAgain()
        val thumbs = card.findViewById<RecyclerView>(R.id.rv_photo)
        runUntil { thumbs.findViewHolderForAdapterPosition(2) != null }
        MeTabScreens.tap(thumbs.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(2, card.findViewById<ViewPager2>(R.id.vp_card).currentItem)
    }

    @Test
    fun aCardShownAgainSpacesItsThumbnailsOnce() {
        assertEquals(1, cardShownAgain().findViewById<RecyclerView>(R.id.rv_photo).itemDecorationCount)
    }

    /**
     * Eight women, the first three with one photo and the others with three; paging down one card
     * at a time binds an early card's view again, for a later woman. Returns that card.
     */
    private fun cardShownAgain(): View {
        synchronized(server.store()) {
            for (i in 0 until 8) {
                val w = server.store().create()
                w.nickname = "Star$i"
                w.sex = 2
                w.birthday = "2000-05-01"
                w.lastActive = 100L - i
                repeat(if (i < 3) 1 else 3) { w.photos.add("photo$i-$it.jpg") }
            }
        }
        val stars = openStarsAsBob()
        val list = stars.findViewById<RecyclerView>(R.id.meet_viewpager2)
        runUntil { list.layoutManager!!.findViewByPosition(0) != null }
        val shown = mutableMapOf(list.layoutManager!!.findViewByPosition(0)!! to 0)
        for (i in 1 until 8) {
            list.scrollToPosition(i)
            runUntil { list.layoutManager!!.findViewByPosition(i) != null }
            val card = list.layoutManager!!.findViewByPosition(i)!!
            val before = shown.put(card, i) ?: continue
            assertTrue(before < 3 && i >= 3)
            assertEquals("Star$i", card.findViewById<TextView>(R.id.item_meet_name).text.toString())
            return card
        }
        throw AssertionError("no card was shown again")
    }

    /** Bob, a man without VIP, signs in by e-mail and opens the star list from the home screen. */
    private fun openStarsAsBob(): FindStartGirlActivity {
        val bob = synchronized(server.store()) { server.store().create() }
        bob.nickname = "Bob"
        bob.sex = 1
        bob.birthday = "1999-01-01"
        bob.email = "bob@example.com"
        bob.password = "bob-pass1"
        Robolectric.buildActivity(StartActivity::class.java).setup()
        next(LoginActivity::class.java)
        runUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.dialog_sysn_btn_on) != null } }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.findViewById<View>(R.id.dialog_sysn_btn_on)?.let { MeTabScreens.tap(it) } }

        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email_input).setText("bob@example.com")
        login.findViewById<EditText>(R.id.email_password_input).setText("bob-pass1")
        MeTabScreens.tap(login.findViewById<View>(R.id.email_login_btn))
        val home = next(HomeActivity::class.java)
        runUntil { home.findViewById<View>(R.id.home_big_layout) != null }
        MeTabScreens.tap(home.findViewById<View>(R.id.home_big_layout))
        return next(FindStartGirlActivity::class.java)
    }
}
