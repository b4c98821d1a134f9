package apiserver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.contrarywind.view.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeViewModel
import yx.glo.pala.component.my.activity.HarassActivity
import yx.glo.pala.component.my.activity.PrivacyActivity
import yx.glo.pala.component.my.activity.StrangerReceiveSettingActivity
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * From the settings a user hides her location (privacy), turns on the night's no-disturb
 * (harass) and lets only women's messages through (stranger messages); the server keeps each,
 * and after the device forgets them the home screen's load reads them back into the screens.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyHarassSettingsTest {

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

    private fun icon(a: Activity, id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId

    private fun sexChoice(a: Activity) =
        a.findViewById<View>(R.id.settings_sex_item).findViewById<TextView>(R.id.my_item_right_content).text.toString()

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test
    fun privacyHarassAndStrangerChoicesAreKeptAndReadBack() {
        val ann = ChatScreens.user(server.store(), "Ann", 1).also { ChatScreens.signIn(it) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        val privacy = open(settings, R.id.settings_privacy, PrivacyActivity::class.java)
        MeTabScreens.tap(privacy.findViewById<View>(R.id.privacy_position))
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        MeTabScreens.tap(find(confirm) { it is TextView && it.text.toString() == privacy.getString(R.string.hide_ok) }!!)
        MeTabScreens.runUntil { icon(privacy, R.id.privacy_position) == R.drawable.on }
        assertEquals(0, ann.settings["hidden_location"])

        val harass = open(settings, R.id.settings_harass, HarassActivity::class.java)
        MeTabScreens.tap(harass.findViewById<View>(R.id.iv_night_position))
        MeTabScreens.runUntil { icon(harass, R.id.iv_night_position) == R.drawable.on }
        assertEquals(0, ann.settings["imdnd_night"])

        val stranger = open(harass, R.id.settings_news_position, StrangerReceiveSettingActivity::class.java)
        val women = stranger.resources.getStringArray(R.array.options_picker_sex)[2]
        MeTabScreens.tap(stranger.findViewById<View>(R.id.settings_sex_item))
        val wheel = find(stranger.window.decorView) { it is WheelView } as WheelView
        wheel.currentItem = 2
        // The picker's title bar, above the wheel: cancel, a gap, submit.
        MeTabScreens.tap(((wheel.parent as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2))
        MeTabScreens.runUntil { sexChoice(stranger) == women }
        assertEquals(2, ann.settings["imdnd_sex"])

        // The device forgets its copies; the home screen's load reads the server's.
        val sp = UserLoginInfo.getInstance().spUtils
        sp.put("hidden_location", false)
        sp.put("setting_imdnd_night", false)
        sp.put("setting_imdnd_sex", 0)
        HomeViewModel().getMsgSetting()
        // All three: a screen's own late answer may put back one of them before the load lands.
        MeTabScreens.runUntil {
            sp.get("hidden_location", false) == true && sp.get("setting_imdnd_night", false) == true &&
                sp.get("setting_imdnd_sex", 0) == 2
        }
        assertEquals(R.drawable.on, icon(open(settings, R.id.settings_privacy, PrivacyActivity::class.java), R.id.privacy_position))
        val harassAgain = open(settings, R.id.settings_harass, HarassActivity::class.java)
        assertEquals(R.drawable.on, icon(harassAgain, R.id.iv_night_position))
        assertEquals(women, sexChoice(open(harassAgain, R.id.settings_news_position, StrangerReceiveSettingActivity::class.java)))
    }
}
