package apiserver

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.settings.activity.PartPushSettingActivity
import yx.glo.pala.component.settings.activity.PnSettingsActivity
import yx.glo.pala.component.settings.activity.SettingsActivity

/**
 * In the message settings a user opens the live notices by host, turns them on and lists the
 * host she follows; she turns that host's notices off: the server keeps it and the next open
 * shows it off.
 */
@RunWith(RobolectricTestRunner::class)
class PartPushSettingTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        MeTabScreens.tap(from.findViewById<View>(id))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun hostSwitch(a: Activity): View? {
        val list = a.findViewById<RecyclerView>(R.id.rv_host_list)
        if ((list.adapter?.itemCount ?: 0) != 1) return null
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.bt_status)
    }

    @Test
    fun hostsLiveNoticesTurnedOffAreKeptAndReadBack() {
        val ann = MeTabScreens.signIn(server, 0)
        val bob = synchronized(server.store()) { server.store().create() }.also { it.nickname = "Bob"; it.sex = 2 }
        ann.follows.add(bob.uid)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val pn = open(settings, R.id.settings_message_setting, PnSettingsActivity::class.java)
        val push = open(pn, R.id.settings_part_push, PartPushSettingActivity::class.java)
        MeTabScreens.tap(push.findViewById<View>(R.id.setting_part_push).findViewById<View>(R.id.my_item_right_img))
        MeTabScreens.runUntil { ann.settings["live"] == 0 && hostSwitch(push) != null }
        assertEquals(View.VISIBLE, push.findViewById<View>(R.id.rv_host_list).visibility)
        val on = hostSwitch(push)!!
        assertEquals(R.drawable.on, shadowOf(on.background).createdFromResId)
        MeTabScreens.tap(on)
        MeTabScreens.runUntil { server.store().livePush(ann.uid, bob.uid) == 1 }
        assertEquals(1, server.store().livePush(ann.uid, bob.uid))

        val again = open(pn, R.id.settings_part_push, PartPushSettingActivity::class.java)
        MeTabScreens.runUntil { hostSwitch(again) != null }
        assertEquals(R.drawable.off, shadowOf(hostSwitch(again)!!.background).createdFromResId)
    }
}
