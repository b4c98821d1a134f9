package apiserver

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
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
import yx.glo.pala.component.home.activity.HomeViewModel
import yx.glo.pala.component.settings.activity.PnSettingsActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.utils.init.AppInitializer
import java.time.Duration

/**
 * A signed-in user opens the message settings from the settings screen and turns the message
 * preview on; the server keeps the switch. With the device's copy gone, the home screen's load of
 * the settings reads it back and the settings screen shows it on again.
 */
@RunWith(RobolectricTestRunner::class)
class MessageSettingReadBackTest {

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

    private fun previewIcon(a: Activity): Int =
        shadowOf(a.findViewById<android.view.View>(R.id.chat_settings_black).findViewById<ImageView>(R.id.my_item_right_img).drawable).createdFromResId

    @Test
    fun previewSwitchIsKeptOnTheServerAndReadBack() {
        val ann = synchronized(server.store()) { server.store().create() }
        ann.nickname = "Ann"
        ann.sex = 1
        server.store().openSession(ann)
        val me = UserLoginInfo.getInstance()
        me.setUid(ann.uid)
        me.setToken(ann.token())
        me.setSex(ann.sex)
        me.setLogin(true)
        AppInitializer.init(RuntimeEnvironment.getApplication()) // as the splash does

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(settings.findViewById<android.view.View>(R.id.settings_message_setting)))
        val intent: Intent? = shadowOf(settings).nextStartedActivity
        assertEquals(PnSettingsActivity::class.java.name, intent?.component?.className)
        val pn = Robolectric.buildActivity(PnSettingsActivity::class.java, intent).setup().get()
        assertEquals(R.drawable.off, previewIcon(pn))
        MeTabScreens.tap(pn.findViewById<android.view.View>(R.id.chat_settings_black).findViewById<ImageView>(R.id.my_item_right_img))
        // The screen's own answer stores the switch; waiting for it keeps it from landing after the
        // device forgets its copy below.
        runUntil { me.spUtils.get("setting_preview", false) == true }
        assertEquals(0, ann.settings["preview"])
        assertEquals(R.drawable.on, previewIcon(pn))

        // The device forgets its copy; the home screen's load reads the server's.
        me.spUtils.put("setting_preview", false)
        HomeViewModel().getMsgSetting()
        runUntil { me.spUtils.get("setting_preview", false) == true }
        val again = Robolectric.buildActivity(PnSettingsActivity::class.java, intent).setup().get()
        assertNotNull(again)
        assertEquals(R.drawable.on, previewIcon(again))
    }
}
