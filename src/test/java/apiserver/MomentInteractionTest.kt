package apiserver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedChildFragment
import com.common.other.view.SweetTipsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.component.dynamic.comment.adapter.PublicCommentAdapter
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.nim.impl.cache.GiftCache
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * Ann has published a moment with text and a picture. Bob finds it on the home screen's Moments
 * tab, opens it, likes it and comments: the server holds his like and comment, and the moment's
 * comment list shows the comment.
 */
@RunWith(RobolectricTestRunner::class)
class MomentInteractionTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var ann: Store.Account
    private lateinit var bob: Store.Account
    private lateinit var moment: Store.Moment

    @Before
    fun setUp() {
        server = ApiServer.start()
        val store = server.store()
        ann = store.create().apply { nickname = "Ann"; sex = 2; birthday = "2000-01-01" }
        bob = store.create().apply { nickname = "Bob"; sex = 1; birthday = "1999-01-01" }
        store.openSession(ann)
        store.openSession(bob)
        moment = store.addMoment(ann.uid, "At the sea", mutableListOf("image/" + ann.uid + "/sea.jpg"))
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun signIn(a: Store.Account) =
        UserLoginInfo.getInstance().apply { uid = a.uid; token = a.token(); sex = a.sex; setLogin(true) }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && i.component?.className != cls.name) {
                i = shadowOf(app).nextStartedActivity
            }
            intent = i
            intent != null
        }
        assertNotNull("the app should start " + cls.simpleName, intent)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The row at [position] of a list, laid out as on a screen. */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)?.itemView ?: getChildAt(position)
    }

    /** Types [text] into the comment input the detail screen opened, and sends it. */
    private fun sendInPopup(text: String) {
        val pop = shadowOf(app).latestPopupWindow
        assertTrue(pop.isShowing)
        pop.contentView.findViewById<EditText>(R.id.et_comment).setText(text)
        assertTrue(MeTabScreens.tap(pop.contentView.findViewById<View>(R.id.tv_send)))
    }

    private fun shownComments(detail: Activity) =
        (detail.findViewById<RecyclerView>(R.id.rv_comment).adapter as PublicCommentAdapter).getCommentList().map { it.comment.content }

    @Test
    fun anotherUserSeesTheMomentOnTheTabLikesAndComments() {
        signIn(bob)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(2)))
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FeedChildFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.list_view)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.row(0)
        assertEquals("At the sea", row.findViewById<TextView>(R.id.dynamic_list_item_content).text.toString())
        assertTrue(MeTabScreens.tap(row))

        val detail = next(DynamicDetailActivity::class.java)
        assertTrue(MeTabScreens.tap(detail.findViewById<View>(R.id.dynamic_list_item_love_parent)))
        runUntil { moment.zans.contains(bob.uid) }
        assertTrue(moment.zans.contains(bob.uid))

        assertTrue(MeTabScreens.tap(detail.findViewById<View>(R.id.tv_comment)))
        sendInPopup("Lovely")
        runUntil { shownComments(detail).isNotEmpty() }
        assertEquals(listOf("Lovely"), shownComments(detail))
        assertEquals(bob.uid, moment.comments.single().uid)
    }

    /**
     * A comment the server holds back until Bob is Ann's close friend opens the close-friend tip,
     * also before the gifts are loaded.
     */
    @Test
    fun theCloseFriendTipOpensBeforeTheGiftsAreLoaded() {
        signIn(bob)
        GiftCache.getInstance().saveGifts(null, null, null)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tip = SweetTipsDialog(WeakReference(from), ann.uid.toString(), 2) { }
        tip.show()
        assertTrue(tip.isShowing)
    }
}
