package apiserver

import android.view.View
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.UserDefaultAreaActivity
import yx.glo.pala.component.settings.activity.SettingsActivity

/**
 * From the settings, a user picks a default area and confirms; the server keeps it and the
 * settings, opened again, show its name as the server answers it.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultAreaTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** The views under [v] that show [text]. */
    private fun showing(v: View, text: String): List<View> = when {
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { showing(v.getChildAt(it), text) }
        else -> emptyList()
    }

    @Test
    fun userPicksADefaultAreaAndTheSettingsShowIt() {
        val ann = MeTabScreens.signIn(server, 0)
        ann.areaCode = "1"
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val item = settings.findViewById<View>(R.id.settings_default_area)
        runUntil { showing(item, "United States").isNotEmpty() }
        assertTrue(MeTabScreens.tap(item))

        // The area list: Australia, then save and confirm.
        val areas = next(UserDefaultAreaActivity::class.java)
        val list = areas.findViewById<RecyclerView>(R.id.activity_areacode_recycler_view)
        runUntil { (0 until list.childCount).any { showing(list.getChildAt(it), "Australia").isNotEmpty() } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { showing(it, "Australia").isNotEmpty() }
        assertTrue(row.isShown && row.height > 0)
        assertTrue(areas.findViewById<View>(R.id.activity_areacode_index_view).let { it.isShown && it.height > 0 })
        assertTrue(MeTabScreens.tap(row))
        assertTrue(MeTabScreens.tap(areas.findViewById<View>(R.id.top_right_text_btn)))
        assertTrue(MeTabScreens.tap(showing(ShadowDialog.getLatestDialog().window!!.decorView, areas.getString(R.string.ok))[0]))
        runUntil { areas.isFinishing }
        assertEquals("61", ann.defaultLocation)

        // The settings opened again read the area's name from the server.
        val again = next(SettingsActivity::class.java).findViewById<View>(R.id.settings_default_area)
        runUntil { showing(again, "Australia").isNotEmpty() }
        assertEquals(1, showing(again, "Australia").size)
    }
}
