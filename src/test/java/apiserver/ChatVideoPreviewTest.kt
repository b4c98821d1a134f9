package apiserver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.bramerel.picker.ui.VideoPreViewActivity
import com.maitang.demo.PreviewVideoView
import com.netease.nimlib.ImStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.thirds.nim.business.session.activity.P2PChatNewCustomerServiceActivity
import java.io.File

/**
 * From the Me tab, the customer-service chat's video button opens the system picker; the picked
 * video goes out as a video message, and tapping it in the chat opens the picker's preview, which
 * plays it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatVideoPreviewTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun pickedVideoPlaysInThePreview() {
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val ann = ChatScreens.user(server.store(), "Ann", 1)
        ChatScreens.signIn(ann)
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(home.findViewById<View>(R.id.rl_nobel_kefu)))
        val chat = next(P2PChatNewCustomerServiceActivity::class.java)
        val list = chat.findViewById<RecyclerView>(R.id.messageListView)
        runUntil { chat.findViewById<View>(R.id.btn_video).isShown }

        assertTrue(MeTabScreens.tap(chat.findViewById<View>(R.id.btn_video)))
        var pick = shadowOf(chat).nextStartedActivityForResult
        while (pick != null && pick.intent.component != null) pick = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        val service = "" + server.store().customerService().uid
        runUntil { ImStore.get().messagesOf(service, "" + ann.uid).size == 1 }
        assertEquals(1, ImStore.get().messagesOf(service, "" + ann.uid).size)

        runUntil { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        val row = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
        assertTrue(MeTabScreens.tap(row.findViewById<View>(R.id.message_item_content)))
        val preview = next(VideoPreViewActivity::class.java)
        // The picker's copy of the clip.
        assertEquals(clip.length(), File(preview.intent.getStringExtra("videoPath")!!).length())
        val video = preview.findViewById<PreviewVideoView>(com.bramerel.picker.PhotoIds.video_view)
        runUntil { video.isPlaying && video.currentPosition > 0 }
        assertTrue(video.isPlaying && video.currentPosition > 0)
        assertEquals(10_000, video.duration)
    }
}
