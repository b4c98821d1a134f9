package apiserver

import agora.AppSettings
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.login.LoginHelper
import com.common.other.activity.start.StartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.PhoneLoginActivity
import java.time.Duration

/**
 * The app on a phone of 360 by 740 dp, drawn for real, walked from the start by a finger: the
 * privacy dialog and the sign-in screen, the phone sign-in, then the home screen and each of its
 * tabs. On each screen every control that the code made clickable has room, lies on the screen
 * (or in a list or pager that scrolls) and takes the touch that lands on its middle.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    private lateinit var server: ApiServer
    private val faults = mutableListOf<String>()

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    @Test
    fun fromTheStartEachControlHasRoomOnTheScreenAndTakesItsTouch() {
        synchronized(server.store()) { server.store().create() }.apply {
            nickname = "Ann"; sex = 1; birthday = "1999-01-01"; areaCode = AppSettings.getAreaCode(); phone = "5550120"; password = "ann-pass"
        }
        listOf("Bea", "Cid").forEach { name ->
            synchronized(server.store()) { server.store().create() }.apply { nickname = name; sex = 2; birthday = "2000-01-01" }
        }

        Robolectric.buildActivity(StartActivity::class.java).setup()
        val login = next(LoginActivity::class.java)
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val privacy = ShadowDialog.getLatestDialog().window!!.decorView
        checkControls("privacy dialog", privacy)
        touch(privacy, privacy.findViewById(R.id.dialog_sysn_btn_on))
        checkControls("sign-in", login.window.decorView)
        touch(login.window.decorView, login.findViewById(R.id.login_phone_btn))

        val phone = next(PhoneLoginActivity::class.java)
        checkControls("phone sign-in", phone.window.decorView)
        phone.findViewById<EditText>(R.id.login_phone_input).setText("5550120")
        phone.findViewById<EditText>(R.id.login_password_input).setText("ann-pass")
        touch(phone.window.decorView, phone.findViewById(R.id.login_btn))

        val home = next(HomeActivity::class.java)
        val screen = home.window.decorView
        idle(2000)
        // What the home screen opens over itself at the start (the daily sign-in) is closed by Back.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            checkControls("home's first dialog", dialog.window!!.decorView)
            dialog.onBackPressed()
        }
        val tabs = home.findViewById<ViewGroup>(R.id.home_bottom)
        for (i in 0 until tabs.childCount) {
            touch(screen, tabs.getChildAt(i))
            idle(2000)
            assertEquals("tab $i should show its page", i, home.findViewById<ViewPager2>(R.id.home_content_page).currentItem)
            checkControls("home tab $i", screen)
        }
        if (faults.isNotEmpty()) fail(faults.joinToString("\n"))
    }

    /** Runs the main looper (and real time, for the server's answers) for [millis]. */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun name(v: View): String =
        runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)

    /** A finger's tap on [view], given to the window [root] as a touch, once a touch there is seen to press it. */
    private fun touch(root: View, view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("${name(view)} should take its touch", takes(view, pressedBy(root, view)))
        MeTabScreens.tapIn(root, view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun middle(view: View): Pair<Float, Float> {
        val r = Rect()
        view.getGlobalVisibleRect(r)
        return Pair(r.exactCenterX(), r.exactCenterY())
    }

    /** What a finger put down on the middle of [view] presses: [view] or a part of it when it takes the touch. */
    private fun pressedBy(root: View, view: View): View? {
        val (x, y) = middle(view)
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10L))
        val pressed = pressed(root)
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return pressed
    }

    /** Whether [pressed], what a touch pressed, is [view] or a part of it. */
    private fun takes(view: View, pressed: View?): Boolean =
        generateSequence(pressed) { it.parent as? View }.any { it === view }

    private fun pressed(v: View): View? = (v as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { pressed(g.getChildAt(it)) }
    } ?: v.takeIf { it.isPressed }

    private fun scroller(p: View) = p.canScrollHorizontally(1) || p.canScrollHorizontally(-1) || p.canScrollVertically(1) ||
        p.canScrollVertically(-1) || p is ViewPager2 || p is androidx.viewpager.widget.ViewPager

    /** The part holding [v] that leaves nothing of [box], the place of [v], in sight. */
    private fun cutBy(v: View, box: Rect): View? {
        val left = Rect(box)
        var p = v.parent
        while (p is View) {
            val at = IntArray(2).also { p.getLocationInWindow(it) }
            if (!left.intersect(at[0], at[1], at[0] + p.width, at[1] + p.height)) return p
            p = p.parent
        }
        return null
    }

    private fun scrolls(v: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { scroller(it) }

    /** Each shown, enabled control under [root] has room, lies on the screen and takes its touch; else a fault. */
    private fun checkControls(screen: String, root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        val window = Rect(0, 0, root.width, root.height)
        fun visit(v: View) {
            if (!v.isShown) return
            if (v.hasOnClickListeners() && v.isEnabled && v !== root) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val box = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                if (!v.getGlobalVisibleRect(Rect())) {
                    // Out of sight: scrolled out of a list or pager, or cut off by a part of the screen.
                    val cut = cutBy(v, box)
                    if (cut == null || !(scroller(cut) && cut.width > 0 && cut.height > 0)) {
                        faults += "$screen: ${name(v)} is cut off by ${cut?.let { name(it) + " (${it.width}x${it.height})" }}"
                    }
                    return
                }
                val inScroller = scrolls(v)
                when {
                    v.width == 0 || v.height == 0 -> faults += "$screen: ${name(v)} has no room: ${v.width}x${v.height}"
                    !inScroller && !window.contains(box) -> faults += "$screen: ${name(v)} is off the screen: $box"
                    else -> pressedBy(root, v).let { pressed ->
                        if (!takes(v, pressed)) faults += "$screen: ${name(v)} does not take the touch on its middle: " +
                            (pressed?.let { name(it) + " takes it" } ?: "nothing takes it")
                    }
                }
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { visit(v.getChildAt(it)) }
        }
        visit(root)
    }
}
