package yx.glo.pala.component.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's edit state: whether messages are being picked (to delete them) and the messages
 * picked so far. The screen clears both when it closes.
 */
public class SessionMsgState {

    public static final List<IMMessage> messages = new ArrayList<>();

    public static boolean sessionActive = false;

    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }
}
