package apiserver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.game.ui.GameProcessWebActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * What the wallet, shop and details tests share: a user the server holds, signed in on this
 * device, who starts the app (splash, config, home) and opens the Me tab; the screens the app
 * starts from there, launched as the system would.
 */
object MeTabScreens {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper (and real time, for the server's answers) until done or 20 s. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * A finger's tap on [view]: the screen is drawn first; fails when the view is not shown or has
     * no room (0 wide or 0 high), as a finger would miss it. Returns what the click returns.
     */
    @JvmStatic
    fun tap(view: View): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        assertTappable(view)
        return view.performClick()
    }

    private fun assertTappable(view: View) {
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name has no room: ${view.width}x${view.height}", view.width > 0 && view.height > 0)
    }

    /** A finger taps the middle of [view] (failing as [tap] does); the touch goes to [parent], which holds it. */
    fun tapIn(parent: View, view: View) {
        assertTappable(view)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val origin = IntArray(2).also { parent.getLocationOnScreen(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            e.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
            parent.dispatchTouchEvent(e)
        }
    }

    /** The lucky number game opened in [scene] with [toUid] (as the app's game lists open it): its dialog, once shown. */
    fun openLuckyGame(scene: Int, toUid: Int): DialogFragment {
        val game = Robolectric.buildActivity(GameProcessWebActivity::class.java,
            Intent(app, GameProcessWebActivity::class.java)
                .putExtra("game_id", 4).putExtra("game_url", "").putExtra("game_bg", "")
                .putExtra("game_scene", scene).putExtra("to_id", "" + toUid)).setup().get()
        val fm = game.supportFragmentManager
        runUntil { (fm.findFragmentByTag("sssssss") as? DialogFragment)?.dialog?.isShowing == true }
        return fm.findFragmentByTag("sssssss") as DialogFragment
    }

    /** Waits for the app to start the screen of [cls] and launches it. */
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && i.component?.className != cls.name) {
                i = shadowOf(app).nextStartedActivity
            }
            intent = i
            intent != null
        }
        assertNotNull("the app should start " + cls.simpleName, intent)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The text of the last toast the app showed (its toasts carry their own view), or null. */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.toast_content)?.text?.toString()

    /** A user of the server with [coins] a test gave, signed in on this device. */
    fun signIn(server: ApiServer, coins: Int): Store.Account {
        val a = synchronized(server.store()) { server.store().create() }
        a.nickname = "Ann"
        a.sex = 1
        a.birthday = "1999-01-01"
        a.coins = coins
        synchronized(server.store()) { server.store().openSession(a) }
        UserLoginInfo.getInstance().apply {
            setUid(a.uid)
            setToken(a.token())
            setSex(a.sex)
            setLogin(true)
        }
        return a
    }

    /** The app starts from its launcher to the home screen, where the Me tab is tapped. */
    fun openMeTab(): HomeActivity {
        Robolectric.buildActivity(com.common.other.activity.start.StartActivity::class.java).setup()
        val home = next(HomeActivity::class.java)
        val tabs = home.findViewById<ViewGroup>(R.id.home_bottom)
        // The tab bar stands at the foot of the screen, under the pages.
        shadowOf(Looper.getMainLooper()).idle()
        val pages = home.findViewById<View>(R.id.home_content_page)
        val content = home.findViewById<View>(android.R.id.content)
        val pagesAt = IntArray(2).also { pages.getLocationOnScreen(it) }
        val tabsAt = IntArray(2).also { tabs.getLocationOnScreen(it) }
        val contentAt = IntArray(2).also { content.getLocationOnScreen(it) }
        assertTrue("the pages (bottom ${pagesAt[1] + pages.height}) should end above the tab bar (top ${tabsAt[1]})",
            pages.height > 0 && pagesAt[1] + pages.height <= tabsAt[1])
        assertEquals("the tab bar should stand at the foot of the screen",
            contentAt[1] + content.height, tabsAt[1] + tabs.height)
        tap(tabs.getChildAt(tabs.childCount - 1))
        runUntil { home.findViewById<View>(R.id.my_wallet_layout) != null }
        return home
    }

    /** The row of the Me tab's list that shows [title]. */
    fun meRow(home: Activity, title: String): View {
        var row: View? = null
        runUntil {
            val groups = home.findViewById<ViewGroup>(R.id.my_list_parent)
            row = (0 until groups.childCount).map { groups.getChildAt(it) as ViewGroup }
                .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
                .firstOrNull { shows(it, title) }
            row != null
        }
        assertNotNull("the Me tab should list $title", row)
        return row!!
    }

    private fun shows(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })
}
