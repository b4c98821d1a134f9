package apiserver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.settings.activity.AppSettingsActivity
import yx.glo.pala.component.settings.activity.CommonSettingsActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import java.io.File

/**
 * Settings, general, app settings: the row shows the size of the app's cache; clearing it,
 * confirmed, empties the cache and the row shows nothing left.
 */
@RunWith(RobolectricTestRunner::class)
class AppCacheClearTest {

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

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        MeTabScreens.signIn(server, 0)
        // The phone's cache storage is mounted, as on a device.
        val app0 = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(app0.externalCacheDir, android.os.Environment.MEDIA_MOUNTED)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val cached = File(settings.cacheDir, "pictures/old.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024 * 1024)) }
        val common = open(settings, R.id.settings_common, CommonSettingsActivity::class.java)
        val app = open(common, R.id.settings_app, AppSettingsActivity::class.java)
        val size = app.findViewById<View>(R.id.settings_clear_cache).findViewById<TextView>(R.id.my_item_right_content)
        MeTabScreens.runUntil { size.text.endsWith("MB") }
        assertEquals("MB", size.text.takeLast(2))

        MeTabScreens.tap(app.findViewById<View>(R.id.settings_clear_cache))
        MeTabScreens.tap(find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.ok3))!!)
        MeTabScreens.runUntil { size.text.endsWith("B") && !size.text.endsWith("MB") && !size.text.endsWith("KB") }
        assertEquals("0B", size.text.toString())
        assertFalse(cached.exists())
    }
}
