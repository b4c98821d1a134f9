package apiserver

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedChildFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.component.home.activity.HomeActivity

/**
 * Ann opens Bob's moment from the Moments tab; its comment input offers the comments the server
 * suggests, and the one she picks is sent as her comment.
 */
@RunWith(RobolectricTestRunner::class)
class QuickCommentTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
    }

    @Test
    fun commentInputOffersTheSuggestedCommentsAndSendsOne() {
        val ann = MeTabScreens.signIn(server, 0)
        val bob = synchronized(server.store()) { server.store().create() }.apply { nickname = "Bob"; sex = 2 }
        val moment = synchronized(server.store()) { server.store().addMoment(bob.uid, "At the sea", mutableListOf()) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MeTabScreens.runUntil { AppConfigManager.getInstance().quickComments.isNotEmpty() }
        assertTrue(MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(2)))
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FeedChildFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.list_view)
        MeTabScreens.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(MeTabScreens.tap(list.laidOut().getChildAt(0)))

        val detail = MeTabScreens.next(DynamicDetailActivity::class.java)
        assertTrue(MeTabScreens.tap(detail.findViewById<View>(R.id.tv_comment)))
        val input = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val offered = input.findViewById<RecyclerView>(R.id.rl_quick_comment).laidOut()
        val texts = (0 until offered.childCount).map { offered.getChildAt(it).findViewById<TextView>(R.id.tv_text).text.toString() }
        assertEquals(server.store().quickComments, texts)

        assertTrue(MeTabScreens.tap(offered.getChildAt(1)))
        assertEquals(texts[1], input.findViewById<EditText>(R.id.et_comment).text.toString())
        assertTrue(MeTabScreens.tap(input.findViewById<View>(R.id.tv_send)))
        MeTabScreens.runUntil { moment.comments.isNotEmpty() }
        assertEquals(texts[1], moment.comments.single().content)
        assertEquals(ann.uid, moment.comments.single().uid)
    }
}
