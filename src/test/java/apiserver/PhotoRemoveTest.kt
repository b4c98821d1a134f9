package apiserver

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.my.activity.EditUserActivity

/**
 * A user with two photos on the server removes the first in the profile editor (its tile's menu,
 * delete) and saves; the server keeps the other one, and the editor opened again shows it alone.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoRemoveTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** The editor from the Me tab, with its album drawn once the server's photos are in. */
    private fun album(home: HomeActivity, tiles: Int): Pair<EditUserActivity, RecyclerView> {
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.my_edit)))
        val edit = next(EditUserActivity::class.java)
        val album = edit.findViewById<RecyclerView>(R.id.activity_userinfo_edit_pictures)
        runUntil { album.adapter?.itemCount == tiles }
        assertEquals(tiles, album.adapter!!.itemCount)
        runUntil { album.childCount == tiles }
        assertTrue(album.childCount == tiles && album.getChildAt(0).isShown && album.getChildAt(0).height > 0)
        return edit to album
    }

    @Test
    fun userRemovesAPhotoAndTheServerKeepsTheRest() {
        val ann = MeTabScreens.signIn(server, 0)
        val keys = listOf("image/${ann.uid}/a.jpg", "image/${ann.uid}/b.jpg")
        synchronized(server.store()) { ann.photos.addAll(keys) }
        val home = MeTabScreens.openMeTab()
        runUntil { home.findViewById<View>(R.id.my_edit) != null }

        // Two photos and the add tile; the first photo's menu deletes it.
        val (edit, album) = album(home, 3)
        assertTrue(MeTabScreens.tap(album.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.activity_edit_picture_item_icon)))
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.pick_delete)))
        assertEquals(2, album.adapter!!.itemCount)
        assertTrue(MeTabScreens.tap(edit.findViewById<View>(R.id.top_right_text_btn)))
        runUntil { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals(listOf(keys[1]), ann.photos)

        // Opened again, the editor shows the one photo the server holds.
        album(home, 2)
    }
}
