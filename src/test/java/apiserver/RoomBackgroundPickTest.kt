package apiserver

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.jump.JumpHelper
import dialog.CallDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity
import java.lang.ref.WeakReference

/**
 * Ann prepares her voice room and taps the room background button: the picker lists the
 * backgrounds the server offers by name; picking one closes the picker.
 */
@RunWith(RobolectricTestRunner::class)
class RoomBackgroundPickTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun thePickerListsTheServersBackgrounds() {
        MeTabScreens.signIn(ApiServer.start(), 0)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JumpHelper.startLivePrepare(WeakReference(from))
        val prepare = Robolectric.buildActivity(LivePrepareActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        MeTabScreens.runUntil { (prepare.findViewById<EditText>(R.id.liveAudioPrePare_nameEdit)?.length() ?: 0) > 0 }
        assertTrue(MeTabScreens.tap(prepare.findViewById<android.view.View>(R.id.tolive_room_bg_btn)))

        var picker: CallDialog? = null
        var page: RecyclerView? = null
        MeTabScreens.runUntil {
            picker = prepare.supportFragmentManager.fragments.filterIsInstance<CallDialog>().firstOrNull()
            page = picker?.view?.findViewById<ViewPager>(R.id.vp_content)?.getChildAt(0) as? RecyclerView
            page != null
        }
        val bgs = page!!
        bgs.measure(0, 0)
        bgs.layout(0, 0, 1080, 1000)
        val item = bgs.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Stage", item.findViewById<TextView>(R.id.bg_name).text.toString())
        assertTrue(MeTabScreens.tap(item))
        MeTabScreens.runUntil { picker!!.isRemoving || !picker!!.isAdded }
        assertTrue(!picker!!.isAdded || picker!!.isRemoving)
    }
}
