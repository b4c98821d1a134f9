package sessionmodule;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * What the parts of one chat (message list, input panel, actions) share: the screen, the other
 * side's account (also its session id), the session type and the screen's proxy that sends and
 * opens things for them.
 */
public class SessionContext {

    public final Activity activity;
    public final String account;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final LivePrepareContract proxy;

    public SessionContext(Activity activity, String account, SessionTypeEnum sessionType, LivePrepareContract proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionId = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
