package translate;

import app.events2.LiveDataStore;

/**
 * Tells the open chat screens that the translation setting of a chat changed (after the server
 * took it), through the app's live data channel "translate_changed".
 */
public class TranslateManager {

    public static final String KEY_CHANGED = "translate_changed";

    public static void refresh() {
        LiveDataStore.getInstance().getLiveData(KEY_CHANGED).postValue(Boolean.TRUE);
    }
}
