package apiserver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import navigation.RoomNavigator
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
import yx.glo.pala.component.dynamic.activity.DynamicOptionsActivity
import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity
import yx.glo.pala.component.my.activity.UserInfoActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * A signed-in user publishes a moment from the own profile: the publish button's menu, a picture
 * picked from the album, the publish screen (text typed, who may see it chosen on the options
 * screen), Finish; the picture is uploaded, the server holds the moment with its text, picture and
 * range, and the publish screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class MomentPublishTest {

    private lateinit var server: ApiServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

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

    @Test
    fun momentWithTextAndPictureIsPublishedFromTheProfile() {
        val ann = server.store().create().apply { nickname = "Ann"; sex = 2; birthday = "2000-01-01" }
        server.store().openSession(ann)
        UserLoginInfo.getInstance().apply { uid = ann.uid; token = ann.token(); sex = ann.sex; setLogin(true) }

        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RoomNavigator.openUserProfile(from, ann.uid, "")
        val profile = next(UserInfoActivity::class.java)
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_public_btn)))
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(MeTabScreens.tap(menu.findViewById<View>(R.id.dynamic_select_picture)))

        // The album hands back one picture.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertNotNull(pick)
        val photo = File(app.cacheDir, "sea.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val publish = next(DynamicPublicActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss()
        // The text field heads the picture grid, the range and media buttons are under it.
        val grid = publish.findViewById<RecyclerView>(R.id.dynamic_public_imgs_recyclerview).adapter as BaseQuickAdapter<*, *>
        grid.headerLayout.findViewById<EditText>(R.id.dynamic_public_content).setText("At the sea")
        val range = grid.footerLayout.findViewById<TextView>(R.id.dynamic_public_private)
        assertTrue(MeTabScreens.tap(range))
        val options = next(DynamicOptionsActivity::class.java)
        val list = options.findViewById<ListView>(R.id.dynamic_options_listview)
        list.performItemClick(null, 0, 0)
        assertTrue(MeTabScreens.tap(options.findViewById<View>(R.id.top_right_text_btn)))
        val chosen = shadowOf(options).resultIntent
        shadowOf(publish).receiveResult(shadowOf(publish).nextStartedActivityForResult.intent, Activity.RESULT_OK, chosen)
        assertEquals(app.getString(R.string.publicity), range.text.toString())

        assertTrue(MeTabScreens.tap(publish.findViewById<View>(R.id.top_right_text_btn)))
        runUntil { publish.isFinishing }
        assertTrue(publish.isFinishing)
        val moment = synchronized(server.store()) { server.store().moments.values.single() }
        assertEquals(ann.uid, moment.uid)
        assertEquals("At the sea", moment.content)
        assertEquals(1, moment.imgs.size)
        assertTrue(moment.imgs[0].startsWith("image/" + ann.uid + "/"))
        assertEquals(2, server.store().momentVisible[moment.id])
    }
}
