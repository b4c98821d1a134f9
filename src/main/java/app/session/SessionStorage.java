package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat kit's own small store of per-session values (such as a draft), kept in the app's
 * preferences under the session's account.
 */
public class SessionStorage {

    private static final String PREFS = "nim_session_storage";

    private final SharedPreferences prefs;

    public SessionStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
