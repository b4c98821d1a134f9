package apiserver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginHelper
import com.chad.library.adapter.base.BaseQuickAdapter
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
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.activity.LoginActivity
import yx.glo.pala.component.login.PerfectDataActivity
import yx.glo.pala.component.login.PhoneLoginActivity
import yx.glo.pala.component.login.RegActivity
import yx.glo.pala.component.login.SkillSelectActivity
import yx.glo.pala.data.bean.RecommendUser
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * A new user signs up by phone through the app's screens against the server stand-in: the
 * privacy dialog is agreed to, the phone way is taken to the register screen, the code the server
 * sent is typed in with a password, the profile screen sends the nickname and uploads the picked
 * photo, skills are picked, and the home screen's first list shows the users the server holds, the
 * new user not among them.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneSignUpScreensTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        // The new user signs out again, as the app does, so no session outlives the test.
        LoginHelper.getInstance().logout()
        ApiServer.stop()
    }

    /** Runs the main looper (and real time, for the server's answers) until done or 20 s. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start the screen of [cls] and launches it as the system would. */
    private fun <T : Activity> next(cls: Class<T>): T {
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

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = assertTrue(MeTabScreens.tap(findViewById<View>(id)))

    @Test
    fun newUserSignsUpThroughTheScreensAndSeesTheHomeList() {
        // Two users the server holds already.
        val held = listOf("Ann", "Cid").map { name ->
            synchronized(server.store()) { server.store().create() }.also { it.nickname = name; it.sex = 2; it.birthday = "2000-01-01" }
        }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val privacy = ShadowDialog.getLatestDialog()
        assertTrue(privacy.isShowing)
        assertTrue(MeTabScreens.tap(privacy.findViewById<View>(R.id.dialog_sysn_btn_on)))
        assertTrue(!privacy.isShowing && !login.isFinishing)

        login.click(R.id.login_phone_btn)
        next(PhoneLoginActivity::class.java).click(R.id.login_to_reg_btn)

        val reg = next(RegActivity::class.java)
        val area = reg.findViewById<TextView>(R.id.area_code_text).text.toString()
        reg.type(R.id.login_phone_input, "5550100")
        reg.click(R.id.phone_code_get)
        var code: String? = null
        runUntil { code = server.store().sentCode("phone", area + "5550100"); code != null }
        assertNotNull(code)
        reg.type(R.id.phone_code_input, code!!)
        reg.type(R.id.login_password_input, "eve-pass")
        reg.click(R.id.reg_btn)

        // A new account: once the IM service took the IM token, the app asks for the profile.
        val profile = next(PerfectDataActivity::class.java)
        profile.click(R.id.activity_perfect_info_photo)
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertNotNull(pick)
        val photo = File(app.cacheDir, "me.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        profile.type(R.id.activity_perfect_info_nickname_edit, "Eve")
        // The picker copies the photo in the background before the screen holds it.
        val picked = PerfectDataActivity::class.java.getDeclaredField("photoPath").apply { isAccessible = true }
        runUntil { picked.get(profile) != null }
        profile.click(R.id.activity_perfect_info_ok)

        val skills = next(SkillSelectActivity::class.java)
        val list = skills.findViewById<RecyclerView>(R.id.activity_skill_select_list)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        MeTabScreens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.new_like_top_skill_item_text))
        skills.click(R.id.activity_skill_select_ok)

        // The server holds the new user's profile: the nickname, the uploaded photo, the skill.
        val home = next(HomeActivity::class.java)
        val eve = server.store().accounts().single { it.phone == "5550100" }
        assertEquals("Eve", eve.nickname)
        assertTrue(eve.appface.startsWith("image/" + eve.uid + "/"))
        assertEquals(listOf("1"), eve.skills)
        var shown: List<RecommendUser> = emptyList()
        runUntil {
            @Suppress("UNCHECKED_CAST")
            val adapter = home.findViewById<RecyclerView>(R.id.find_new_child_rv)?.adapter as BaseQuickAdapter<RecommendUser, *>?
            shown = adapter?.data?.toList() ?: emptyList()
            shown.isNotEmpty()
        }
        assertEquals(held.map { it.uid.toString() }.toSet(), shown.map { it.uid }.toSet())
        assertEquals(setOf("Ann", "Cid"), shown.map { it.nickname }.toSet())
    }
}
