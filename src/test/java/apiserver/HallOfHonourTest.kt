package apiserver

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import com.common.other.view.HonorProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.my.activity.HallOfHonorActivity

/**
 * The hall of honour shows what the server holds: the gifts Bob received light both charm medals;
 * Ann's light the first, and Bob following her lights her first popularity medal. Ann opens the
 * hall from the Me tab's entry: Bob first and she second on the podium with their scores, her own
 * score and rank, and her medals lit out of the server's four, under their two honours.
 */
@RunWith(RobolectricTestRunner::class)
class HallOfHonourTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun theHallOpenedFromTheMeTabShowsTheRanksAndMedalsTheServerHolds() {
        val server = ApiServer.start()
        val store = server.store()
        val bob = synchronized(store) { store.create() }.apply { nickname = "Bob" }
        val ann = MeTabScreens.signIn(server, 0)
        synchronized(store) {
            bob.beans = 1500
            ann.beans = 150
            bob.follows.add(ann.uid)
        }
        val home = MeTabScreens.openMeTab()
        assertTrue(MeTabScreens.tap(MeTabScreens.meRow(home, "Hall of honour")))

        val hall = next(HallOfHonorActivity::class.java)
        fun text(id: Int) = hall.findViewById<TextView>(id).text.toString()
        runUntil { text(R.id.hall_of_honor_top1_name) == "Bob" }
        assertEquals("Bob", text(R.id.hall_of_honor_top1_name))
        assertEquals("60", text(R.id.hall_of_honor_top1_num))
        assertEquals("Ann", text(R.id.hall_of_honor_top2_name))
        assertEquals("20", text(R.id.hall_of_honor_top2_num))
        assertEquals("20", text(R.id.hall_of_honor_rank_num))
        assertEquals("2", text(R.id.hall_of_honor_rank_total_num))
        assertEquals("(2/4)", text(R.id.hall_of_honor_icon_honor_num))
        val honours = hall.findViewById<RecyclerView>(R.id.hall_of_honor_medal_rec)
        honours.measure(0, 0)
        honours.layout(0, 0, 1080, 4000)
        assertEquals(listOf("Charm", "Popularity"), (0 until honours.adapter!!.itemCount).map {
            honours.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<TextView>(R.id.hall_of_honor_medal_title).text.toString()
        })
    }

    @Test
    fun aMedalCardOpenWhenTheScreenIsRecreatedComesBackWithItsMedal() {
        val server = ApiServer.start()
        MeTabScreens.signIn(server, 0)
        val hall = Robolectric.buildActivity(HallOfHonorActivity::class.java).setup()
        val honours = hall.get().findViewById<RecyclerView>(R.id.hall_of_honor_medal_rec)
        runUntil { (honours.adapter?.itemCount ?: 0) > 0 }
        honours.measure(0, 0)
        honours.layout(0, 0, 1080, 4000)
        val medals = honours.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.hall_of_honor_rec)
        medals.measure(0, 0)
        medals.layout(0, 0, 1080, 1000)
        MeTabScreens.tap(medals.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.adapter_honor_medal_bg))
        fun medalName(a: FragmentActivity) = (a.supportFragmentManager.findFragmentByTag("dialog") as? DialogFragment)
            ?.dialog?.findViewById<TextView>(R.id.dialog_honor_model_activity_model_img_text)?.text?.toString()
        runUntil { !medalName(hall.get()).isNullOrEmpty() }
        val name = medalName(hall.get())
        assertTrue(!name.isNullOrEmpty())

        // The screen turns: the system re-creates the activity and the card on it.
        hall.recreate()
        runUntil { medalName(hall.get()) == name }
        assertEquals(name, medalName(hall.get()))
    }

    /** A medal's progress bar taken off the screen while it places its count label leaves the app up. */
    @Test
    fun aProgressBarTakenOffWhileItPlacesItsCountLeavesTheAppUp() {
        val bar = barOnAScreen()
        val root = bar.parent as FrameLayout

        bar.setHonorProgress(50, "1/2", true)
        root.post { root.removeView(bar) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(bar.parent)
    }

    /** A medal's progress bar taken off the screen and put back shows the progress it is given. */
    @Test
    fun aProgressBarPutBackOnTheScreenShowsTheProgressItIsGiven() {
        val bar = barOnAScreen()
        val root = bar.parent as FrameLayout
        root.removeView(bar)
        root.addView(bar)

        bar.setHonorProgress(70, "7/10", false)
        assertEquals(70, bar.findViewById<ProgressBar>(R.id.honor_progress_bar).progress)
    }

    /** A medal's progress bar on an empty screen. */
    private fun barOnAScreen(): HonorProgressBar {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        return HonorProgressBar(activity).also { root.addView(it) }
    }
}
