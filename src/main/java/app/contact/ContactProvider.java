package app.contact;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat does when the sender's avatar of a message is tapped or long pressed.
 */
public interface ContactProvider {

    void onAvatarClick(Context context, IMMessage message);

    void onAvatarLongClick(Context context, IMMessage message);
}
