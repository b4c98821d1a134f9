package manager;

import app.events2.LiveDataStore;

/**
 * Spreads intimacy news through the app: a level-up shown to the user is posted on the app's
 * shared event channel under {@link #EVENT_LEVEL_UP}, for the screens that show the level.
 */
public class IntimacyManager {

    public static final String EVENT_LEVEL_UP = "intimacy_level_up";

    private static volatile IntimacyManager instance;

    private IntimacyManager() {
    }

    public static IntimacyManager getInstance() {
        if (instance == null) {
            synchronized (IntimacyManager.class) {
                if (instance == null) {
                    instance = new IntimacyManager();
                }
            }
        }
        return instance;
    }

    public void notifyLevelUp() {
        LiveDataStore.getInstance().getSingleEvent(EVENT_LEVEL_UP).postValue(true);
    }
}
