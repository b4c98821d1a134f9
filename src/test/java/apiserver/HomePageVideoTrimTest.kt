package apiserver

import android.app.Activity
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.common.other.player.SimpleLocalVideoPlayView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.activity.VideoTrimActivity
import yx.glo.pala.component.my.activity.HomePageVideoActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration

/**
 * The Me tab's home page video: a picked clip under 15 s gets the app's tip; a longer one goes to
 * the trim screen, whose trimmed clip comes back, is uploaded and sent, and the server holds it.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageVideoTrimTest {

    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ApiServer.start()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
    }

    /**
     * The album hands back a clip (a content URI), which the picker copies into the app's cache
     * under a name made of the moment, so no name is known before: once the picker opens the clip,
     * the phone's media read that copy as a video of [millis] whose one track holds the clip's bytes.
     */
    private fun pick(screen: Activity, clip: ByteArray, millis: Long) {
        val dir = File(app.cacheDir, "picture_photo")
        val before = dir.listFiles()?.toSet() ?: emptySet()
        val uri = Uri.parse("content://media/picker/0/video/$millis")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) {
            val copy = dir.listFiles()!!.first { it !in before }.path
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "$millis")
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(copy), MediaFormat.createVideoFormat("video/avc", 320, 240), clip)
            ByteArrayInputStream(clip)
        }
        var pick = shadowOf(screen).nextStartedActivityForResult
        while (pick != null && pick.intent.component != null) pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The trim screen for a clip of [millis] whose file holds no track. */
    private fun trimScreen(name: String, millis: Long): ActivityController<VideoTrimActivity> {
        val clip = File(app.cacheDir, "$name.mp4").apply { writeBytes(ByteArray(4096)) }
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "$millis")
        return Robolectric.buildActivity(VideoTrimActivity::class.java,
            Intent(app, VideoTrimActivity::class.java).putExtra("path", clip.path))
    }

    /** Presses [hand] at x 0 and moves it to each of [xs] in turn. */
    private fun drag(hand: View, vararg xs: Float) {
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f) + xs.map { MotionEvent.ACTION_MOVE to it }) {
            shadowOf(Looper.getMainLooper()).idle()
            hand.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }
    }

    @Test
    fun aLongClipIsTrimmedAndUploaded() {
        val ann = MeTabScreens.signIn(server, 0)
        synchronized(server.store()) { server.store().faceVerified[ann.uid] = 1 }
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(MeTabScreens.meRow(home, "Home page video")))
        val screen = next(HomePageVideoActivity::class.java)
        val thumb = screen.findViewById<View>(R.id.activity_home_page_video)
        val clip = ByteArray(4096) { it.toByte() }

        assertTrue(MeTabScreens.tap(thumb))
        pick(screen, clip, 8_000)
        runUntil { MeTabScreens.toast() == screen.getString(R.string.home_video_15s_tip) }
        assertEquals(screen.getString(R.string.home_video_15s_tip), MeTabScreens.toast())

        assertTrue(MeTabScreens.tap(thumb))
        pick(screen, clip, 20_000)
        val trim = next(VideoTrimActivity::class.java)
        assertEquals(View.VISIBLE, trim.findViewById<View>(R.id.activity_video_length_tips).visibility)
        assertTrue(MeTabScreens.tap(trim.findViewById<View>(R.id.activity_video_trim_ok)))
        runUntil { trim.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(trim).resultCode)
        val trimmed = File(shadowOf(trim).resultIntent.getStringExtra("path")!!)
        assertEquals(clip.size.toLong(), trimmed.length())
        shadowOf(screen).receiveResult(trim.intent, Activity.RESULT_OK, shadowOf(trim).resultIntent)

        // The app drops a tap within half a second of the last (the Me tab's row here; its clock
        // is the looper's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(MeTabScreens.tap(screen.findViewById<View>(R.id.activity_home_page_video_btn)))
        runUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(ann.homepageVideo, ann.homepageVideo.startsWith("image/${ann.uid}/"))
    }

    /** A clip with no track to copy: the trim fails, the screen stays, and its playback can go on. */
    @Test
    fun aFailedTrimLetsPlaybackResume() {
        val trim = trimScreen("untrimmable", 20_000).setup().get()
        val player = trim.findViewById<SimpleLocalVideoPlayView>(R.id.texture_view)
        runUntil { player.isPlaying() }
        assertTrue(MeTabScreens.tap(trim.findViewById<View>(R.id.activity_video_trim_ok)))
        runUntil { MeTabScreens.toast()?.startsWith("Video clip fail") == true }
        assertTrue(!player.isPlaying() && !trim.isFinishing)
        // A drag of the left hand ends: playback goes on.
        val hand = trim.findViewById<View>(R.id.activity_video_trim_hand_left)
        MeTabScreens.tapIn(hand, hand)
        assertTrue(player.isPlaying())
    }

    /** A long clip: a drag of the right hand at the strip's end keeps the whole 15.5 s window. */
    @Test
    fun theRightHandAtTheEndKeepsTheWholeWindow() {
        val trim = trimScreen("long", 20_000).setup().get()
        val hand = trim.findViewById<View>(R.id.activity_video_trim_hand_right)
        drag(hand, 40f)
        assertEquals(15_500L, ReflectionHelpers.getField<Long>(trim, "selectedEndMs"))
    }

    /** A clip under five seconds: a drag of a hand keeps it on the strip and the selection at 0. */
    @Test
    fun aShortClipKeepsItsHandsOnTheStrip() {
        val trim = trimScreen("short", 3_000).setup().get()
        val hand = trim.findViewById<View>(R.id.activity_video_trim_hand_left)
        drag(hand, 40f, 80f)
        assertEquals(0f, hand.x)
        assertEquals(0L, ReflectionHelpers.getField<Long>(trim, "selectedBeginMs"))
    }

    /** The trim screen closed: its playhead updates stop with it. */
    @Test
    fun closingTheTrimScreenStopsItsPlayheadUpdates() {
        val trim = trimScreen("closed", 20_000).setup().pause().stop().destroy().get()
        val handler = ReflectionHelpers.getField<Handler>(trim, "handler")
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(trim, "progressUpdater")))
    }
}
