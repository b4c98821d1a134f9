package apiserver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import apiserver.MeTabScreens.tap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.view.AvChatGirlQuickCallView
import com.netease.nimlib.ImStore
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity
import java.net.URL
import java.net.URLEncoder

/**
 * Ann wrote to three friends; Noor wrote back, Ilse and Mia have not, and Ann calls Mia by a
 * remark name. On the home screen's Messages tab each row shows the friend's nickname (the remark
 * name for Mia) and a picture. Noor then renames herself on her profile; Ann taps her row: the
 * chat's title and the row show the new nickname.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTabNamesTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** A profile edit made from the user's own device: the server's route with her session. */
    private fun fromHerDevice(who: Store.Account, path: String, param: String, value: String) {
        URL(server.url() + Wire.path(path) + "?" + Wire.key("tokenKey", "token") + "=" + who.token()
            + "&" + param + "=" + URLEncoder.encode(value, "UTF-8")).readText()
    }

    /** The tab's rows as drawn: each contact's row, laid out as on a screen. */
    private fun rows(list: RecyclerView): Map<String, View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        return adapter.data.withIndex().mapNotNull { (i, item) ->
            list.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView
                ?.let { (item as RecentContact).contactId to it }
        }.toMap()
    }

    /** The name a drawn row shows, or null when it shows none. */
    private fun name(row: View?): String? =
        row?.findViewById<TextView>(R.id.home_msg_item_nickname)?.takeIf { it.isShown && it.width > 0 }?.text?.toString()

    @Test
    fun rowsShowNicknamesRemarkNamesAndANewNickname() {
        val ann = MeTabScreens.signIn(server, 0)
        val store = server.store()
        val friends = listOf("Ilse", "Noor", "Mia").map { ChatScreens.user(store, it, 2) }
        val (ilse, noor, mia) = friends
        synchronized(store) {
            friends.forEach { ann.follows.add(it.uid); it.follows.add(ann.uid) }
            ann.remarks[mia.uid] = "Aunt Mia"
        }
        fromHerDevice(noor, "PATH_UPDATE_APPFACE", "key", "noor.jpg")
        // Ann wrote to each from her phone earlier; Noor wrote back from hers.
        friends.forEach {
            ImStore.get().sendFrom("${ann.uid}", MessageBuilder.createTextMessage("${it.uid}", SessionTypeEnum.P2P, "Hi ${it.nickname}"))
        }
        ImStore.get().sendFrom("${noor.uid}", MessageBuilder.createTextMessage("${ann.uid}", SessionTypeEnum.P2P, "Hi Ann"))
        // Signed in to the IM too, as the sign-in leaves her.
        ChatScreens.signIn(ann)

        // The app starts to the home screen, where the Messages tab is tapped.
        Robolectric.buildActivity(com.common.other.activity.start.StartActivity::class.java).setup()
        val home = next(HomeActivity::class.java)
        tap(home.findViewById<ViewGroup>(R.id.home_bottom).getChildAt(3))
        var list: RecyclerView? = null
        val expected = mapOf("${ilse.uid}" to "Ilse", "${noor.uid}" to "Noor", "${mia.uid}" to "Aunt Mia")
        runUntil {
            list = home.findViewById(R.id.lvMessages)
            list?.adapter != null && expected.all { (id, shown) -> name(rows(list!!)[id]) == shown }
        }
        assertNotNull("the Messages tab should show", list)
        val messages = list!!
        assertEquals(expected, expected.keys.associateWith { name(rows(messages)[it]) })
        // Each row shows a picture (a placeholder here, where none can be loaded).
        expected.keys.forEach {
            val head = rows(messages)[it]!!.findViewById<ImageView>(R.id.home_msg_item_head)
            assertNotNull("the row of $it should show a picture", head.takeIf { h -> h.isShown }?.drawable)
        }
        assertEquals("noor.jpg", avatar.AvatarUrlResolver.getAvatarUrl("${noor.uid}"))

        // Noor renames herself on her profile; Ann opens her chat from the row.
        fromHerDevice(noor, "UPDATE_NICKNAME", Wire.key("NICKNAME", "nickname"), "Noora")
        tap(rows(messages)["${noor.uid}"]!!)
        val chat = next(P2PMessageActivity::class.java)
        val title = chat.findViewById<TextView>(R.id.p2p_top_title)
        runUntil { title.text.toString() == "Noora" }
        assertEquals("Noora", title.text.toString())
        chat.finish()
        runUntil { name(rows(messages)["${noor.uid}"]) == "Noora" }
        assertEquals("Noora", name(rows(messages)["${noor.uid}"]))
        assertEquals("Ilse", name(rows(messages)["${ilse.uid}"]))
    }

    /** The tab's quick call switch, turned on while the server can't start quick calls: it goes back off. */
    @Test
    fun aQuickCallSwitchTheServerFailsGoesBackOff() {
        MeTabScreens.signIn(server, 0)
        UserLoginInfo.getInstance().quick_session_status = 0
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val quickCall = AvChatGirlQuickCallView(screen).also { screen.setContentView(it) }
        tap(quickCall.findViewById(R.id.iv_switch))
        runUntil { server.queries().any { it.contains("/social/yaoyue/start") } && UserLoginInfo.getInstance().quick_session_status == 0 }
        assertEquals(0, UserLoginInfo.getInstance().quick_session_status)
    }
}
