package apiserver

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity
import yx.glo.pala.component.my.activity.PrivacyActivity
import yx.glo.pala.component.settings.activity.BlackListActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * A signed-in user blocks another from the chat's settings; the settings' privacy screen lists
 * the blocked user in the black list, and a long press there takes them off again, on the server
 * as on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BlackListBlockUnblockTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        assertTrue(MeTabScreens.tap(from.findViewById<View>(id)))
        val intent: Intent? = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun userBlockedFromTheChatShowsInTheBlackListAndIsTakenOff() {
        val (ann, bob) = listOf("Ann", "Bob").map { name ->
            synchronized(server.store()) { server.store().create() }.also { it.nickname = name; it.sex = 1 }
        }
        server.store().openSession(ann)
        val me = UserLoginInfo.getInstance()
        me.setUid(ann.uid)
        me.setToken(ann.token())
        me.setSex(ann.sex)
        me.setLogin(true)

        // The chat's top-right button opens its settings with the other user's account.
        val chatSettings = Robolectric.buildActivity(MsgChatSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MsgChatSettingActivity::class.java)
                .putExtra("account", "" + bob.uid).putExtra("nickname", "Bob")).setup().get()
        val blackRow = chatSettings.findViewById<View>(R.id.chat_settings_black)
        runUntil { blackRow.visibility == View.VISIBLE }
        MeTabScreens.tap(blackRow.findViewById<ImageView>(R.id.my_item_right_img))
        runUntil { bob.uid in ann.blacklist }
        assertEquals(setOf(bob.uid), ann.blacklist)
        runUntil { shadowOf(blackRow.findViewById<ImageView>(R.id.my_item_right_img).drawable).createdFromResId == R.drawable.on }
        assertEquals(R.drawable.on, shadowOf(blackRow.findViewById<ImageView>(R.id.my_item_right_img).drawable).createdFromResId)

        // Settings, privacy, black list: Bob is listed.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val privacy = open(settings, R.id.settings_privacy, PrivacyActivity::class.java)
        val blackList = open(privacy, R.id.settings_blacklist, BlackListActivity::class.java)
        val list = blackList.findViewById<ListView>(R.id.my_black_list)
        runUntil { list.adapter.count == 1 }
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("Bob", row.findViewById<TextView>(R.id.black_list_item_name).text.toString())

        // A long press offers the removal; it is confirmed.
        list.onItemLongClickListener.onItemLongClick(list, row, 0, 0)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(MeTabScreens.tap(popup.contentView.findViewById<View>(R.id.popu_long_click_item_delete_message)))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        val buttons = (confirm.window!!.decorView as android.view.ViewGroup)
        val ok = findText(buttons, blackList.getString(R.string.confirm))
        assertTrue(MeTabScreens.tap(ok!!))
        runUntil { list.adapter.count == 0 }
        assertEquals(0, list.adapter.count)
        assertTrue(ann.blacklist.isEmpty())
        assertEquals(View.VISIBLE, blackList.findViewById<View>(R.id.no_content).visibility)
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
        if (v is android.view.ViewGroup) {
            for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        }
        return null
    }
}
