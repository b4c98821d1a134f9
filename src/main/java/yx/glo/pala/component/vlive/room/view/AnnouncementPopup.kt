/*
 * Shows a live room announcement's title and body in a full-width, wrap-height popup that takes
 * focus and dismisses when touched outside. The text is bound once at construction, so a changed
 * announcement needs a new popup.
 */
package yx.glo.pala.component.vlive.room.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.ui.binding.PopAnnouncementBinding
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceContent

class AnnouncementPopup(
    context: Context,
    private val content: LiveRoomAnnounceContent?,
    actionListener: PopupActionListener?
) : PopupWindow() {

    private val binding: PopAnnouncementBinding? =
        PopAnnouncementBinding.inflate(LayoutInflater.from(context))


    init {
        contentView = binding?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        height = WindowManager.LayoutParams.WRAP_CONTENT;
        animationStyle = 0;
        isFocusable = true;
        isClippingEnabled = false;
        isOutsideTouchable = true;

        bindContent()
    }

    private fun bindContent() {
        binding?.apply {
            // A null content leaves both text views empty.
            titleText.text = content?.title
            contentText.text = content?.content
        }
    }
}
