package apiserver

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glo.pala.component.video.VideoPlayNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity
import yx.glo.pala.component.my.activity.UserInfoActivity
import yx.glo.pala.data.bean.picsel.LocalMedia
import java.io.File
import navigation.RoomNavigator

/**
 * A video picked from the album for a moment, from the profile's publish menu: the publish
 * screen's video opens the video player, which plays it and shows its length.
 */
@RunWith(RobolectricTestRunner::class)
class MomentVideoPlayTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /** The album (the system picker the screen started) hands back the clip. */
    private fun pickClip(from: Activity, clip: File) {
        var pick = shadowOf(from).nextStartedActivityForResult
        while (pick != null && pick.intent.component != null) pick = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
    }

    @Test
    fun pickedVideoPlaysFromTheMomentToPublish() {
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val ann = ChatScreens.user(server.store(), "Ann", 2)
        ChatScreens.signIn(ann)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The profile's publish menu, its video entry, the album.
        RoomNavigator.openUserProfile(from, ann.uid, "")
        val profile = MeTabScreens.next(UserInfoActivity::class.java)
        assertTrue(MeTabScreens.tap(profile.findViewById<View>(R.id.activity_userinfo_public_btn)))
        assertTrue(MeTabScreens.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.sweet_circle_select_video)))
        pickClip(profile, clip)
        val publish = MeTabScreens.next(DynamicPublicActivity::class.java)
        ShadowDialog.getLatestDialog()?.dismiss()
        val picked = (publish.intent.getSerializableExtra("EXTRA_MEDIA_LIST") as List<*>)[0] as LocalMedia
        // The phone reads the picked file as a 20 s video.
        ShadowMediaMetadataRetriever.addMetadata(picked.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000")
        val grid = publish.findViewById<RecyclerView>(R.id.dynamic_public_imgs_recyclerview)
        val adapter = grid.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        ChatScreens.runUntil { grid.findViewHolderForAdapterPosition(adapter.headerLayoutCount) != null }
        assertTrue(MeTabScreens.tap(grid.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView))
        val player = MeTabScreens.next(VideoPlayNewActivity::class.java)
        val time = player.findViewById<TextView>(R.id.player_time)
        ChatScreens.runUntil { time.text.endsWith("/00:20") }
        assertTrue(time.text.toString(), time.text.endsWith("/00:20"))
    }
}
