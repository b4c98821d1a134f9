package apiserver

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.msg.activity.ContactListActivity
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity
import yx.glo.pala.component.my.activity.SetRemarkNameActivity
import yx.glo.pala.component.my.activity.UserInfoActivity

/**
 * Two users who follow each other: one finds the other under close friends on the Me tab, opens
 * the profile from the row and, from its menu, gives them a remark name; the server keeps it and
 * the profile's menu, opened again, shows it above the nickname.
 */
@RunWith(RobolectricTestRunner::class)
class CloseFriendRemarkNameTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun userGivesACloseFriendARemarkName() {
        val ann = MeTabScreens.signIn(server, 0)
        val bob = ChatScreens.user(server.store(), "Bobby", 2)
        synchronized(server.store()) {
            ann.follows.add(bob.uid)
            bob.follows.add(ann.uid)
        }
        val home = MeTabScreens.openMeTab()
        runUntil { home.findViewById<View>(R.id.my_close_friend_layout) != null }
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_close_friend_layout)))

        // The close friends list shows Bob; his row opens the profile.
        val list = next(ContactListActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bobby", row.findViewById<TextView>(R.id.close_friend_list_item_nickname).text.toString())
        assertTrue(MeTabScreens.tap(row))
        val profile = next(UserInfoActivity::class.java)

        // The profile's menu, then the remark name.
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_more_icon)))
        val settings = next(MsgChatSettingActivity::class.java)
        val name = settings.findViewById<TextView>(R.id.chat_settings_userinfo_nickname)
        runUntil { name.text.toString() == "Bobby" }
        assertTrue(MeTabScreens.tap(settings.findViewById<View>(R.id.chat_settings_remarkname)))
        val started = shadowOf(settings).nextStartedActivityForResult
        val remark = Robolectric.buildActivity(SetRemarkNameActivity::class.java, started.intent).setup().get()
        remark.findViewById<EditText>(R.id.remarkname_text).setText("Bob W")
        assertTrue(MeTabScreens.tap(remark.findViewById<View>(R.id.top_right_text)))
        runUntil { remark.isFinishing }
        assertEquals("Bob W", ann.remarks[bob.uid])
        shadowOf(settings).receiveResult(started.intent, shadowOf(remark).resultCode, shadowOf(remark).resultIntent)
        assertEquals("Bob W", name.text.toString())

        // Opened again from the profile, the menu reads the remark name from the server.
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_more_icon)))
        val again = next(MsgChatSettingActivity::class.java)
        val shown = again.findViewById<TextView>(R.id.chat_settings_userinfo_nickname)
        runUntil { shown.text.toString() == "Bob W" }
        assertEquals("Bob W", shown.text.toString())
        assertEquals("Bobby", again.findViewById<TextView>(R.id.chat_settings_userinfo_nickname2).text.toString())
    }
}
