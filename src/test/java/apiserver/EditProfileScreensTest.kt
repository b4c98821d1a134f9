package apiserver

import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import yx.glo.pala.component.my.activity.EditUserActivity
import yx.glo.pala.component.my.activity.IntroduceOneselfActivity
import yx.glo.pala.component.my.activity.UpdateNickNameActivity
import yx.glo.pala.component.my.activity.UserInfoChoiceActivity
import yx.glo.pala.data.bean.UserLoginInfo
import com.common.other.view.LoadingDialog
import com.common.other.view.UserBasicInfoKVView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * A signed-in user opens the profile editor from the Me tab, adds a photo, changes the nickname,
 * the intro, the birthday, the languages and the industry, and saves; opened again from the Me
 * tab, the editor shows each change as the server now holds it.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileScreensTest {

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

    /** The Me tab's edit button opens the editor, which loads the user's info from the server. */
    private fun openEditor(home: HomeActivity): EditUserActivity {
        MeTabScreens.tap((home.findViewById<ViewGroup>(R.id.home_bottom)).getChildAt(4))
        runUntil { home.findViewById<View>(R.id.my_edit)?.isShown == true }
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_edit)))
        var intent: Intent? = null
        runUntil {
            var i = shadowOf(app).nextStartedActivity
            while (i != null && i.component?.className != EditUserActivity::class.java.name) {
                i = shadowOf(app).nextStartedActivity
            }
            intent = i
            i != null
        }
        val edit = Robolectric.buildActivity(EditUserActivity::class.java, intent).setup().get()
        runUntil { edit.value(R.id.activity_basic_userinfo_ubikv_name).isNotEmpty() }
        return edit
    }

    private fun EditUserActivity.value(id: Int) = findViewById<UserBasicInfoKVView>(id).valueContent

    /** Taps [id] on the editor, lets [act] work on the screen it opens and hands its result back. */
    private fun <T : Activity> EditUserActivity.edit(id: Int, cls: Class<T>, act: (T) -> Unit) {
        assertTrue(MeTabScreens.tap(findViewById<View>(id)))
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(cls.name, started.intent.component?.className)
        val screen = Robolectric.buildActivity(cls, started.intent).setup().get()
        act(screen)
        runUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        shadowOf(this).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Picks the first row of a choice list and saves. */
    private fun pickFirst(choice: UserInfoChoiceActivity) {
        val list = choice.findViewById<RecyclerView>(R.id.activity_user_info_choice_recycler)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertTrue(MeTabScreens.tap(list.findViewHolderForAdapterPosition(0)!!.itemView))
        assertTrue(MeTabScreens.tap(choice.findViewById<View>(R.id.top_right_text_btn)))
    }

    @Test
    fun userEditsTheProfileAndReadsItBackFromTheServer() {
        val store = server.store()
        val ann = synchronized(store) { store.create().also { it.nickname = "Ann"; store.openSession(it) } }
        ann.sex = 1
        ann.birthday = "1999-01-01"
        UserLoginInfo.getInstance().run {
            uid = ann.uid
            token = ann.token()
            sex = ann.sex
            setLogin(true)
        }
        val home = MeTabScreens.openMeTab()
        var edit = openEditor(home)
        assertEquals("Ann", edit.value(R.id.activity_basic_userinfo_ubikv_name))
        // The form scrolls: its save button, below the screen's foot, has its room.
        assertTrue(edit.findViewById<View>(R.id.top_right_text_btn).let { it.isShown && it.height > 0 })

        // A photo picked for the album's add tile is uploaded.
        val album = edit.findViewById<RecyclerView>(R.id.activity_userinfo_edit_pictures)
        runUntil { (album.adapter?.itemCount ?: 0) > 0 }
        album.measure(0, 0)
        album.layout(0, 0, 1000, 1000)
        val shown = ShadowDialog.getShownDialogs().size
        assertTrue(MeTabScreens.tap(album.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.activity_edit_picture_item_icon)))
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertNotNull(pick)
        val photo = File(app.cacheDir, "album.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The editor's loading dialog shows until the upload is done (the home screen's own dialogs can show meanwhile).
        var upload: Dialog? = null
        runUntil {
            upload = ShadowDialog.getShownDialogs().drop(shown).firstOrNull { it is LoadingDialog }
            upload?.isShowing == false
        }
        assertNotNull(upload)
        assertFalse(upload!!.isShowing)

        edit.edit(R.id.activity_basic_userinfo_ubikv_name, UpdateNickNameActivity::class.java) {
            it.findViewById<EditText>(R.id.activity_update_nickname_et_nickname).setText("Annie")
            MeTabScreens.tap(it.findViewById<View>(R.id.top_right_text_btn))
        }
        edit.edit(R.id.activity_basic_userinfo_ubikv_sign, IntroduceOneselfActivity::class.java) {
            it.findViewById<EditText>(R.id.introduceEditText).setText("I like the sea")
            MeTabScreens.tap(it.findViewById<View>(R.id.top_right_text_btn))
        }
        edit.edit(R.id.activity_userinfo_language, UserInfoChoiceActivity::class.java, ::pickFirst)
        edit.edit(R.id.activity_basic_userinfo_ubikv_occupation, UserInfoChoiceActivity::class.java, ::pickFirst)
        assertTrue(MeTabScreens.tap(edit.findViewById<View>(R.id.activity_basic_userinfo_ubikv_birthday)))
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(1995, 5, 20)
        assertTrue(MeTabScreens.tap(date.getButton(DialogInterface.BUTTON_POSITIVE)))
        runUntil { edit.value(R.id.activity_basic_userinfo_ubikv_birthday) == "1995-06-20" }
        assertEquals("Annie", edit.value(R.id.activity_basic_userinfo_ubikv_name))
        assertEquals("IT", edit.value(R.id.activity_basic_userinfo_ubikv_occupation))

        // Saving sends the album.
        assertTrue(MeTabScreens.tap(edit.findViewById<View>(R.id.top_right_text_btn)))
        runUntil { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals(1, ann.photos.size)
        assertTrue(ann.photos[0].startsWith("image/" + ann.uid + "/"))

        // Opened again, the editor reads every change back from the server.
        edit = openEditor(home)
        assertEquals("Annie", edit.value(R.id.activity_basic_userinfo_ubikv_name))
        assertEquals("I like the sea", edit.value(R.id.activity_basic_userinfo_ubikv_sign))
        assertEquals("1995-06-20", edit.value(R.id.activity_basic_userinfo_ubikv_birthday))
        assertEquals("IT", edit.value(R.id.activity_basic_userinfo_ubikv_occupation))
        assertTrue(edit.findViewById<TextView>(R.id.activity_userinfo_value).text.startsWith("English"))
        runUntil { (edit.findViewById<RecyclerView>(R.id.activity_userinfo_edit_pictures).adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, edit.findViewById<RecyclerView>(R.id.activity_userinfo_edit_pictures).adapter!!.itemCount)
        assertEquals(listOf("en"), ann.languages)
        assertEquals(1, ann.trade)
    }
}
