package apiserver

import android.content.Intent
import android.os.Looper
import android.view.View
import com.common.other.view.UserBasicInfoKVView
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
import yx.glo.pala.component.settings.activity.LanguageSettingNewActivity
import yx.glo.pala.component.settings.activity.LanguageSettingsActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * A user picks Spanish in the settings' language screen and saves it: the server keeps it and the
 * language screen that reads the user's default location shows it as the default language.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingTest {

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

    @Test
    fun languageSavedIsKeptAndReadBack() {
        val ann = synchronized(server.store()) { server.store().create() }
        ann.nickname = "Ann"
        server.store().openSession(ann)
        val me = UserLoginInfo.getInstance()
        me.setUid(ann.uid)
        me.setToken(ann.token())
        me.setLogin(true)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(MeTabScreens.tap(settings.findViewById<View>(R.id.settings_language)))
        val intent: Intent? = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageSettingsActivity::class.java.name, intent?.component?.className)
        val language = Robolectric.buildActivity(LanguageSettingsActivity::class.java, intent).setup().get()
        assertTrue(MeTabScreens.tap(language.findViewById<View>(R.id.language_settings_es)))
        assertTrue(MeTabScreens.tap(language.findViewById<View>(R.id.language_settings_save)))
        runUntil { ann.language == "es" }
        assertEquals("es", ann.language)

        val readBack = Robolectric.buildActivity(LanguageSettingNewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LanguageSettingNewActivity::class.java)).setup().get()
        val default = readBack.findViewById<UserBasicInfoKVView>(R.id.default_language)
        runUntil { default.valueContent == "es" }
        assertEquals("es", default.valueContent)
    }
}
