package apiserver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowToast
import yx.glo.pala.R
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity
import yx.glo.pala.component.my.activity.NewReportActivity
import yx.glo.pala.data.bean.UserLoginInfo
import java.time.Duration

/**
 * From a chat's settings a user reports the other user: sending with no reason picked shows the
 * app's message and sends nothing; with one of the server's reasons and a text, the server keeps
 * the report and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSendTest {

    private lateinit var server: ApiServer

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

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_content)?.text?.toString()

    @Test
    fun reportWithAReasonIsKeptAndOneWithoutIsRefused() {
        val (ann, bob) = listOf("Ann", "Bob").map { name ->
            synchronized(server.store()) { server.store().create() }.also { it.nickname = name; it.sex = 1 }
        }
        server.store().openSession(ann)
        val me = UserLoginInfo.getInstance()
        me.setUid(ann.uid)
        me.setToken(ann.token())
        me.setSex(ann.sex)
        me.setLogin(true)

        val chatSettings = Robolectric.buildActivity(MsgChatSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MsgChatSettingActivity::class.java)
                .putExtra("account", "" + bob.uid).putExtra("nickname", "Bob")).setup().get()
        assertTrue(MeTabScreens.tap(chatSettings.findViewById<View>(R.id.chat_settings_report)))
        val intent = shadowOf(chatSettings).nextStartedActivity
        assertEquals(NewReportActivity::class.java.name, intent.component?.className)
        val report = Robolectric.buildActivity(NewReportActivity::class.java, intent).setup().get()

        val reasons = report.findViewById<RecyclerView>(R.id.rv_report)
        runUntil { (reasons.adapter?.itemCount ?: 0) == server.store().reportReasons.size }
        assertEquals(server.store().reportReasons.size, reasons.adapter!!.itemCount)

        // No reason picked: the app's message, nothing sent.
        assertTrue(MeTabScreens.tap(report.findViewById<View>(R.id.bt_post_report)))
        assertEquals(report.getString(R.string.report_select_tips), toast())
        assertTrue(server.store().userReports().isEmpty())

        // The screen draws its title bar on top, the reasons and the add-picture tile; the second reason and a text.
        assertEquals(0, report.findViewById<View>(R.id.topBar).top)
        runUntil { reasons.childCount == reasons.adapter!!.itemCount }
        val second = reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_content)
        assertEquals(server.store().reportReasons[2], second.text.toString())
        assertTrue(second.isShown && second.height > 0)
        assertTrue(report.findViewById<RecyclerView>(R.id.rv_report_img).getChildAt(0).findViewById<View>(R.id.iv_img_add).let { it.isShown && it.height > 0 })
        assertTrue(MeTabScreens.tap(reasons.findViewHolderForAdapterPosition(1)!!.itemView))
        report.findViewById<EditText>(R.id.et_report_content).setText("Asks for money")
        assertTrue(MeTabScreens.tap(report.findViewById<View>(R.id.bt_post_report)))
        runUntil { report.isFinishing }
        assertTrue(report.isFinishing)
        assertEquals(report.getString(R.string.report_success), toast())
        val sent = server.store().userReports().single()
        assertEquals(ann.uid, sent.from)
        assertEquals(bob.uid, sent.touid)
        assertEquals(2, sent.rid)
        assertEquals("Asks for money", sent.content)
    }
}
