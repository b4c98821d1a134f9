package apiserver

import android.Manifest
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.MeTabScreens.next
import apiserver.MeTabScreens.runUntil
import app.dialogs.ConfirmDialog2
import app.pala.component.newpay.AppPayDialogActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import yx.glo.pala.R
import yx.glo.pala.component.home.dialog.ObtainResultDialog
import yx.glo.pala.component.home.dialog.ObtainTaskAwardDialog
import yx.glo.pala.component.home.dialog.SignInNewResultDialog
import yx.glo.pala.component.vip.VipSubscriptionActivity2
import yx.glo.pala.data.bean.NimDialogResultInfo
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import java.time.Duration

/**
 * A VIP takes the VIP centre's daily reward, which the server puts in the bag, once a day; the
 * award of a task the server offers (its custom dialog) is claimed into the bag; a call the server
 * ends for want of coins (tip 203) ends on the caller's side with the recharge prompt.
 */
@RunWith(RobolectricTestRunner::class)
class DailyRewardsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        AgoraAVChatManager.getInstance().reset()
        ApiServer.stop()
    }

    private inline fun <reified T : Dialog> shown(): List<T> = ShadowDialog.getShownDialogs().filterIsInstance<T>()

    @Test
    fun vipDailyRewardIsTakenOnceADay() {
        val ann = MeTabScreens.signIn(server, 0)
        ann.vip = 1
        ann.vipUntil = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        val home = MeTabScreens.openMeTab()
        val card = home.findViewById<View>(R.id.my_member)
        // The card shows before the server's VIP info, which gives it its action.
        runUntil { card.hasOnClickListeners() }
        assertTrue(card.hasOnClickListeners())
        MeTabScreens.tap(card)
        val vip = next(VipSubscriptionActivity2::class.java)
        val take = vip.findViewById<View>(R.id.vipDailyBt)
        // The button is enabled from its layout on; the centre's answer brings the daily list
        // and, with it, the button's action and state.
        val list = vip.findViewById<RecyclerView>(R.id.vip_daily_rv)
        runUntil { list.adapter!!.itemCount > 0 }
        assertTrue(take.isEnabled)
        // Each refresh binds the row to take again: its light keeps one turn, not one more each time.
        val refresh = { list.adapter!!.notifyDataSetChanged(); list.measure(0, 0); list.layout(0, 0, 1000, 400) }
        val turns = { ReflectionHelpers.callStaticMethod<Int>(ValueAnimator::class.java, "getCurrentAnimationsCount") }
        refresh()
        val running = turns()
        refresh()
        assertEquals(running, turns())
        ShadowToast.reset()
        ShadowToast.reset()
        assertTrue(MeTabScreens.tap(take))
        runUntil { shown<SignInNewResultDialog>().isNotEmpty() }
        assertEquals("toast: " + MeTabScreens.toast(), 1, shown<SignInNewResultDialog>().size)
        val rewards = shown<SignInNewResultDialog>().single().findViewById<RecyclerView>(R.id.dialogDailyRv).adapter
            as BaseQuickAdapter<NewRewardResponse.CombinedReward, *>
        assertEquals(listOf("Match card"), rewards.data.map { it.desc })
        assertEquals(1, server.store().inBag(ann, 100))
        assertFalse(take.isEnabled)

        // The centre again, the same day: the reward is taken, and asking again is refused. The
        // card drops a tap within half a second of the one before (the app's clock is the looper's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        MeTabScreens.tap(card)
        val again = next(VipSubscriptionActivity2::class.java)
        val daily = again.findViewById<RecyclerView>(R.id.vip_daily_rv)
        runUntil { daily.adapter!!.itemCount > 0 }
        assertFalse(again.findViewById<View>(R.id.vipDailyBt).isEnabled)
        daily.measure(0, 0)
        daily.layout(0, 0, 1000, 400)
        ShadowToast.reset()
        MeTabScreens.tap(daily.findViewHolderForAdapterPosition(0)!!.itemView)
        runUntil { MeTabScreens.toast() != null }
        assertEquals("You took today's reward already", MeTabScreens.toast())
        assertEquals(1, server.store().inBag(ann, 100))
    }

    @Test
    fun aTaskAwardIsClaimedIntoTheBag() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 1)
        val bob = ChatScreens.user(store, "Bob", 2)
        ChatScreens.signIn(ann)
        ChatScreens.openChat(bob)

        store.finishTask(ann, 1)
        runUntil { shown<ObtainTaskAwardDialog>().isNotEmpty() }
        val offer = shown<ObtainTaskAwardDialog>().single()
        assertEquals("Your first video call", offer.findViewById<TextView>(R.id.tv_title).text.toString())
        MeTabScreens.tap(offer.findViewById<View>(R.id.bt_go))
        var list: RecyclerView? = null
        runUntil { list = shown<ObtainResultDialog>().firstOrNull()?.findViewById(R.id.rv_goods); list?.adapter != null }
        val goods = list!!.adapter as BaseQuickAdapter<NimDialogResultInfo.GoodsInfo, *>
        assertEquals(listOf("Match card"), goods.data.map { it.goodsName })
        assertFalse(offer.isShowing)
        assertEquals(1, store.inBag(ann, 100))
    }

    @Test
    fun aCallEndedForWantOfCoinsOpensTheRechargePrompt() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 1)
        val bob = ChatScreens.user(store, "Bob", 2)
        ann.coins = 100
        ChatScreens.signIn(ann)
        val chat = ChatScreens.openChat(bob)
        val fragment = chat.supportFragmentManager.findFragmentById(R.id.message_fragment_container) as MessageFragment
        runUntil { fragment.energyData != null }
        MeTabScreens.tap(chat.findViewById<View>(R.id.im_bottom_video_btn))
        runUntil { store.calls().isNotEmpty() && AgoraAVChatManager.getInstance().isRtId(store.calls()[0].rtId) }
        val call = store.calls().single()

        store.endCallForCoins(call)
        var prompt: Intent? = null
        runUntil { prompt = prompt ?: ChatScreens.started(AppPayDialogActivity::class.java); prompt != null }
        assertNotNull(prompt)
        assertEquals("ended", call.state)
        assertFalse(AgoraAVChatManager.getInstance().isRtId(call.rtId))
    }

    @Test
    fun aCallEndedWithTheServersWordsOffersPayThatOpensTheRechargePrompt() {
        val store = server.store()
        val ann = ChatScreens.user(store, "Ann", 1)
        val bob = ChatScreens.user(store, "Bob", 2)
        ann.coins = 100
        ChatScreens.signIn(ann)
        val chat = ChatScreens.openChat(bob)
        val fragment = chat.supportFragmentManager.findFragmentById(R.id.message_fragment_container) as MessageFragment
        runUntil { fragment.energyData != null }
        MeTabScreens.tap(chat.findViewById<View>(R.id.im_bottom_video_btn))
        runUntil { store.calls().isNotEmpty() && AgoraAVChatManager.getInstance().isRtId(store.calls()[0].rtId) }
        val call = store.calls().single()

        // Tip 203 of another type than 1 shows the server's words with a pay button.
        CallRoutes.send(CallRoutes.SYSTEM, "${call.caller}", 203,
            mapOf("tuid" to call.callee, "rt_id" to call.rtId, "msg" to "Recharge to talk on", "type" to 2))
        var dialog: ConfirmDialog2? = null
        runUntil { dialog = shown<ConfirmDialog2>().firstOrNull { it.isShowing }; dialog != null }
        val payText = RuntimeEnvironment.getApplication().getString(R.string.pay)
        MeTabScreens.tap(textViews(dialog!!.window!!.decorView).single { it.text.toString() == payText })
        var prompt: Intent? = null
        runUntil { prompt = prompt ?: ChatScreens.started(AppPayDialogActivity::class.java); prompt != null }
        assertNotNull(prompt)
        assertFalse(dialog!!.isShowing)
    }

    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }
}
