package apiserver

import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.common.other.vlive.LiveRoomTopLayout
import yx.glo.pala.R

/**
 * Bob is live in his voice room; Ann opens it from the live tab. Her room shows the top bar with
 * the room's name and Bob's seat (the host's, in the top bar) with his mic open. An empty text from the room's input sends nothing
 * (the app's toast); her text and one from Bob's device both show in her room's messages.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTextTest {
    @After
    fun tearDown() {
        ApiServer.stop()
    }

    @Test
    fun textsOfBothShowInTheRoom() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            val top = screen.findViewById<LiveRoomTopLayout>(R.id.live_room_top).topLayout
            assertEquals("Bob's party", top.audioViewBinding.tvRoomTitle.text.toString())
            // An audio room's host sits in the top bar: Bob's seat shows his mic open.
            assertEquals(View.GONE, top.audioViewBinding.ivMicStatus.visibility)

            LiveRoomScreens.send(screen, "  ")
            assertEquals("消息内容不能为空", MeTabScreens.toast())
            LiveRoomScreens.send(screen, "Hello Bob")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).contains("Hello Bob") }
            store.roomText(bob, room, "Hi Ann")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).contains("Hi Ann") }
            assertEquals(listOf("Hello Bob", "Hi Ann"), LiveRoomScreens.messages(screen))
        } finally {
            screen.finishActivity()
        }
    }

    /** A text in the room starts with a placeholder that lines up the badges after it: it is not seen. */
    @Test
    fun aTextsPlaceholderIsNotSeen() {
        val store = ApiServer.start().store()
        val bob = ChatScreens.user(store, "Bob", 2)
        val room = store.goLive(bob, "Bob's party", 2)
        val ann = ChatScreens.user(store, "Ann", 1)
        ChatScreens.signIn(ann)
        val screen = LiveRoomScreens.joinFromLiveTab(ann, room)
        try {
            store.roomText(bob, room, "Hi Ann")
            MeTabScreens.runUntil { LiveRoomScreens.messages(screen).contains("Hi Ann") }
            val list = screen.findViewById<RecyclerView>(R.id.live_room_msgs)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            // The text itself is in the row's text or, for a row that shows it as HTML, beside it.
            val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                .first { r -> listOf(R.id.room_msg_item_text, R.id.room_msg_item_text_h5).any { r.findViewById<TextView>(it).text.contains("Hi Ann") } }
            val text = row.findViewById<TextView>(R.id.room_msg_item_text).text as Spanned
            assertEquals('i', text[0])
            assertEquals(listOf(0), text.getSpans(0, 1, ForegroundColorSpan::class.java).map { Color.alpha(it.foregroundColor) })
        } finally {
            screen.finishActivity()
        }
    }
}
