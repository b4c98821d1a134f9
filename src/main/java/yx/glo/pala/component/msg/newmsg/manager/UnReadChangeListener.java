package yx.glo.pala.component.msg.newmsg.manager;

import androidx.annotation.NonNull;

/**
 * Hears each change of the unread counts (registered with the new message manager).
 */
public interface UnReadChangeListener {
    void onUnReadChange(@NonNull UnReadState unReadState);
}
