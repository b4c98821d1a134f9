package apiserver

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import agora.AgoraConfig
import app.jump.JumpHelper
import com.common.other.seatview.BaseSeatView
import com.common.other.vlive.RoomPlayerLayout
import com.mt.http.net.OkHttpClientManager
import com.netease.nimlib.ImStore
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.R
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.adapter.RoomMsgAdapterNew
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager
import yx.glo.pala.component.vlive.helper.RoomMsgHandler
import yx.glo.pala.component.vlive.fragment.explore.LiveExploreFragmentNew
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher
import yx.glo.pala.data.bean.http.chatroom.MsgBody
import yx.glo.pala.data.bean.http.pay.SignConf
import yx.glo.pala.data.bean.http.pay.SignConfSet
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * What the live room tests share: the signed-in user's way into a room, as host (the prepare
 * screen) or as viewer (the live tab's list), until the room screen shows the room and has
 * entered its chat room; and what the room screen shows.
 */
object LiveRoomScreens {

    fun allowDevices() {
        AgoraConfig.updateFromSignConf(SignConfSet(SignConf("app-id-of-this-run", "", null), null))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The signed-in [host] goes live from the prepare screen under the name it offers. */
    fun goLive(host: Store.Account): LiveOnActivity {
        allowDevices()
        countRoomInfos()
        val info = LiveRoomManager.getInstance().chatBaseRoomInfo
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JumpHelper.startLivePrepare(WeakReference<Context>(from))
        val prepare = Robolectric.buildActivity(LivePrepareActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        MeTabScreens.runUntil { (prepare.findViewById<EditText>(R.id.liveAudioPrePare_nameEdit)?.length() ?: 0) > 0 }
        MeTabScreens.tap(prepare.findViewById<View>(R.id.tolive_btn))
        return entered(MeTabScreens.next(LiveOnActivity::class.java), host, "" + host.uid, info)
    }

    /** Bob and Ann, users of a new API stand-in, Bob's room, and the room screen on this device. */
    class Party(val store: Store, val bob: Store.Account, val ann: Store.Account, val room: Store.LiveRoom, val screen: LiveOnActivity)

    /** Bob, signed in on this device, goes live; Ann is a user of the server. */
    fun bobHosts(): Party {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(bob)
        val screen = goLive(bob)
        return Party(store, bob, ann, store.liveRoom(bob.uid), screen)
    }

    /** Bob's device plays his part; Ann, signed in on this device after [before], watches his room. */
    fun annWatches(before: (Store, Store.Account) -> Unit = { _, _ -> }): Party {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        before(store, ann)
        ChatScreens.signIn(ann)
        return Party(store, bob, ann, room, joinFromLiveTab(ann, room))
    }

    /** The signed-in [viewer] opens the first room of the home screen's live tab. */
    fun joinFromLiveTab(viewer: Store.Account, room: Store.LiveRoom): LiveOnActivity {
        allowDevices()
        countRoomInfos()
        val info = LiveRoomManager.getInstance().chatBaseRoomInfo
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MeTabScreens.tap(home.findViewById<LinearLayout>(R.id.home_bottom).getChildAt(1))
        var list: RecyclerView? = null
        MeTabScreens.runUntil {
            list = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<LiveExploreFragmentNew>().firstOrNull { it.isResumed }
                ?.view?.findViewById(R.id.live_recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0 && list?.visibility == View.VISIBLE
        }
        list!!.measure(0, 0)
        list!!.layout(0, 0, 1080, 2000)
        MeTabScreens.tap(list!!.findViewHolderForAdapterPosition(0)!!.itemView)
        return entered(MeTabScreens.next(LiveOnActivity::class.java), viewer, "" + room.host, info)
    }

    /** The server's answers with a room's info, and those the room screens got (each redraws the seats). */
    private val answered = AtomicInteger()
    private var landed = 0
    private var counted: ApiServer? = null
    private var since = 0 to 0
    private val landing = object : RoomMsgHandler {
        override fun getObserSeqId() = 100

        override fun onHandleMsg(msg: MsgBody<*>?, type: LiveRoomMsgDispatcher.LiveRoomMsgType?): Boolean {
            if (type == LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_SEAT_UPDATE_MSG) landed++
            return false
        }
    }

    private fun countRoomInfos() {
        val server = ApiServer.get()
        if (counted !== server) {
            val path = Wire.path("CHAT_ROOM_USER_INFO_PATH")
            val info = server.route(path)
            server.route(path) { c -> info.answer(c).also { if (it.json()["result"] == ApiServer.OK) answered.incrementAndGet() } }
            counted = server
        }
        since = answered.get() to landed
        LiveRoomChatManager.getInstance().presenter.dispatchAction(landing)
    }

    /**
     * The room screen is up, in the room's chat room, with the room's info from the server (not [before], an earlier room's);
     * the screen asks for it more than once (when its page shows, and again when the room's data is in), and each answer
     * puts its seats into LiveRoomManager: none may still be on its way, or it would put older seats back after a change.
     */
    private fun entered(screen: LiveOnActivity, user: Store.Account, roomId: String, before: Any?): LiveOnActivity {
        val (answers, landings) = since
        fun settled(): Boolean {
            return !asking() && landed > landings && landed - landings >= answered.get() - answers &&
                LiveRoomManager.getInstance().chatBaseRoomInfo.let { it != null && it !== before }
        }
        MeTabScreens.runUntil { screen.findViewById<View>(R.id.live_room_top) != null && ("" + user.uid) in ImStore.get().roomMembers(roomId) }
        MeTabScreens.runUntil { settled() && shadowOf(Looper.getMainLooper()).idle().let { settled() } }
        assertTrue("the room screen should enter the room's chat room", ("" + user.uid) in ImStore.get().roomMembers(roomId))
        assertTrue("the room screen should have the room's info from the server", settled())
        return screen
    }

    /** Whether a request of the app to the server is on its way. */
    private fun asking() = OkHttpClientManager.INSTANCE.mClient.dispatcher.let { it.runningCalls() + it.queuedCalls() }
        .any { it.request().url.toString().startsWith(ApiServer.get().url()) }

    /** The texts of the room's message list. */
    fun messages(screen: Activity): List<String> =
        (screen.findViewById<RecyclerView>(R.id.live_room_msgs).adapter as RoomMsgAdapterNew).data.map { it.msg }

    /** The name of the sender of a text in the room's message list is tapped (her card opens). */
    fun tapSender(screen: Activity, name: String) {
        val list = screen.findViewById<RecyclerView>(R.id.live_room_msgs)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.room_msg_item_nickname)?.text?.toString() == name }
        assertTrue(MeTabScreens.tap(row.findViewById<View>(R.id.room_msg_item_nickname)))
    }

    /** The room's bottom bar opens its menu, where the item named by [title] is tapped. */
    fun tapMenu(screen: Activity, title: Int) {
        // A switch item (speaker, camera, ears back) leaves the menu open: the next item is tapped in it.
        val open = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        if (open?.isShowing != true || open.contentView.findViewById<View>(R.id.pw_room_menu_recyclerview) == null)
            MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_menu))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(R.id.pw_room_menu_recyclerview)
        // The menu asks the server for the user's role as it opens and rebuilds its rows with the
        // answer; a row taken before that is stale (its click finds no position, or another item's):
        // the row is taken once no answer is on its way and the rows are drawn anew.
        fun settled() = !asking() && !menu.hasPendingAdapterUpdates()
        var item: View? = null
        MeTabScreens.runUntil {
            item = if (!(settled() && run { shadowOf(Looper.getMainLooper()).idle(); settled() })) null
                else (0 until menu.childCount).map { menu.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.item_room_menu_text).text.toString() == screen.getString(title) }
            item?.isShown == true && item!!.width > 0
        }
        assertTrue(MeTabScreens.tap(item!!))
    }

    /** The room's bottom bar opens its input, where [text] is typed and sent. */
    fun send(screen: Activity, text: String) {
        MeTabScreens.tap(screen.findViewById<View>(R.id.room_main_input))
        val input = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        input.findViewById<EditText>(R.id.live_conversation_send_input).setText(text)
        MeTabScreens.tap(input.findViewById<View>(R.id.live_conversation_send_btn))
    }

    /** The room's seat of this index (2 on; the host's is the top bar's). */
    fun seat(screen: Activity, index: Int): BaseSeatView? =
        screen.findViewById<RoomPlayerLayout>(R.id.live_room_seats).seatManagerLayout.liveSeatViews?.values
            ?.firstOrNull { it.getSeatInfo()?.index == index }

    /** The index of the seat that shows [user], 0 when none does. */
    fun seatOf(screen: Activity, user: Store.Account): Int =
        screen.findViewById<RoomPlayerLayout>(R.id.live_room_seats).seatManagerLayout.liveSeatViews?.values
            ?.firstOrNull { it.getSeatInfo()?.user?.uid == "" + user.uid }?.getSeatInfo()?.index ?: 0

    /** A finger taps the middle of the seat of this index. */
    fun tapSeat(screen: Activity, index: Int) {
        MeTabScreens.runUntil { (seat(screen, index)?.width ?: 0) > 0 }
        MeTabScreens.tapIn(screen.findViewById<RoomPlayerLayout>(R.id.live_room_seats), seat(screen, index)!!)
    }
}
