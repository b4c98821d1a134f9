package apiserver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import yx.glo.pala.R
import yx.glo.pala.component.find.activity.SearchUserActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.msg.activity.ContactListActivity
import yx.glo.pala.component.my.activity.UserInfoActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * A signed-in user finds another by name from the home screen's search, opens the profile from
 * the result (name, age, counts and photos from the server), follows and greets (likes) them;
 * the Me tab then counts one followed user and its following list shows them, and the other user,
 * signed in on the same screen, finds the first under fans.
 */
@RunWith(RobolectricTestRunner::class)
class SearchProfileFollowScreensTest {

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

    private fun signIn(a: Store.Account) = UserLoginInfo.getInstance().run {
        uid = a.uid
        token = a.token()
        sex = a.sex
        setLogin(true)
    }

    /** The names a relation list of the Me tab shows, opened from the layout [id]. */
    private fun relationNames(home: HomeActivity, id: Int): List<String> {
        home.findViewById<View>(R.id.home_bottom).let { MeTabScreens.tap((it as android.view.ViewGroup).getChildAt(4)) }
        runUntil { home.findViewById<View>(id) != null }
        assertTrue(MeTabScreens.tap(home.findViewById<View>(id)))
        val list = next(ContactListActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        var names = emptyList<String>()
        runUntil {
            names = (list.adapter as BaseQuickAdapter<*, *>?)?.data?.map { it.javaClass.getMethod("getNickname").invoke(it) as String } ?: emptyList()
            names.isNotEmpty()
        }
        return names
    }

    @Test
    fun userFindsAnotherOpensTheProfileFollowsAndSeesTheRelations() {
        val store = server.store()
        val (ann, bob) = synchronized(store) {
            listOf("Ann", "Bobby").map { name -> store.create().also { it.nickname = name; store.openSession(it) } }
        }
        ann.sex = 1
        bob.sex = 2
        bob.birthday = "2000-05-01"
        bob.photos.addAll(listOf("image/${bob.uid}/a.jpg", "image/${bob.uid}/b.jpg"))
        signIn(ann)

        // The app starts from its launcher (splash, start-up config, home), so the Me tab gets its
        // quick entries from the config and its header, which holds the relation entries, is shown.
        Robolectric.buildActivity(com.common.other.activity.start.StartActivity::class.java).setup()
        val home = next(HomeActivity::class.java)
        runUntil { home.findViewById<View>(R.id.home_top_search) != null }
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.home_top_search)))

        // The search by name shows Bob; his row opens the profile.
        val search = next(SearchUserActivity::class.java)
        val input = search.findViewById<EditText>(R.id.input)
        input.setText("bob")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<ListView>(R.id.search_list)
        runUntil { results.childCount > 0 }
        val row = results.getChildAt(0)
        assertEquals("Bobby", row.findViewById<TextView>(R.id.user_name).text.toString())
        assertTrue(MeTabScreens.tap(row.findViewById<View>(R.id.menu)))

        val profile = next(UserInfoActivity::class.java)
        val followers = profile.findViewById<TextView>(R.id.tv_follower)
        val name = profile.findViewById<TextView>(R.id.activity_userinfo_nickname)
        runUntil { followers.text.toString() == "0" && name.text.toString() == "Bobby" }
        assertEquals("Bobby", profile.findViewById<TextView>(R.id.activity_userinfo_nickname).text.toString())
        assertEquals("0", followers.text.toString())
        // His two photos: the gallery draws its first page, the thumbs below draw both.
        val thumbs = profile.findViewById<RecyclerView>(R.id.activity_userinfo_picture_point)
        runUntil { thumbs.childCount == 2 }
        assertEquals(2, thumbs.childCount)
        val page = profile.findViewById<RecyclerView>(R.id.activity_userinfo_viewpager).getChildAt(0)
        val thumb = thumbs.getChildAt(1).findViewById<View>(R.id.item_userinfo_thumb_image)
        assertTrue(page.isShown && page.height > 0 && thumb.isShown && thumb.height > 0)

        // Follow, then say hi (the like the server keeps).
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_follow_btn)))
        runUntil { followers.text.toString() == "1" }
        assertEquals("1", followers.text.toString())
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_im_btn)))
        runUntil { synchronized(store) { ann.likes.contains(bob.uid) } }
        assertEquals(setOf(bob.uid), ann.follows)
        assertEquals(setOf(bob.uid), ann.likes)

        // Ann's Me tab: her following list holds Bob.
        assertEquals(listOf("Bobby"), relationNames(home, R.id.my_follow_layout))
        // Bob, signed in on this phone, finds Ann among his fans.
        signIn(bob)
        assertEquals(listOf("Ann"), relationNames(home, R.id.my_fans_layout))
    }
}
